/*
 * Adapts VerificationWrapper_Factory to the VerificationWrapperFactory interface: create forwards
 * all seven arguments to the delegate's get, and the static create wraps one fixed adapter
 * instance in a Provider.
 */
package com.dalneria.verification;

import dagger.internal.InstanceFactory;

import java.util.Locale;

import javax.inject.Provider;

public final class VerificationWrapper_VerificationWrapperFactory_Impl implements VerificationWrapper.VerificationWrapperFactory {
  private final VerificationWrapper_Factory delegateFactory;

  public VerificationWrapper_VerificationWrapperFactory_Impl(
      VerificationWrapper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VerificationWrapper create(String baseUrl, String token, String sessionUrl,
      Locale locale, int themeRes, int animTypeEnter, Object viewProvider) {
    return delegateFactory.get(baseUrl, token, sessionUrl, locale, themeRes, animTypeEnter, viewProvider);
  }

  public static Provider<VerificationWrapper.VerificationWrapperFactory> create(
      VerificationWrapper_Factory delegateFactory) {
    // InstanceFactory's provider returns this same adapter on every get, so all callers share one
    // delegate.
    return InstanceFactory.create(new VerificationWrapper_VerificationWrapperFactory_Impl(delegateFactory));
  }
}
