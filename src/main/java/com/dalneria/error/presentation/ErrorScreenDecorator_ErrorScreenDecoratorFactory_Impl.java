/*
 * Implements ErrorScreenDecoratorFactory by forwarding each create call, with its ErrorScreenArgs,
 * to ErrorScreenDecorator_Factory.get, which pairs the runtime args with provider-supplied
 * dependencies.
 */
package com.dalneria.error.presentation;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ErrorScreenDecorator_ErrorScreenDecoratorFactory_Impl implements ErrorScreenDecorator.ErrorScreenDecoratorFactory {
  private final ErrorScreenDecorator_Factory delegateFactory;

  public ErrorScreenDecorator_ErrorScreenDecoratorFactory_Impl(
      ErrorScreenDecorator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ErrorScreenDecorator create(ErrorScreenArgs args) {
    return delegateFactory.get(args);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every get on the returned provider yields that same
   * object.
   */
  public static Provider<ErrorScreenDecorator.ErrorScreenDecoratorFactory> create(
      ErrorScreenDecorator_Factory delegateFactory) {
    return InstanceFactory.create(new ErrorScreenDecorator_ErrorScreenDecoratorFactory_Impl(delegateFactory));
  }
}
