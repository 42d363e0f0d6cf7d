/*
 * Produces SaveImageIntoDirUseCase objects that need only an Android Context: get fetches the
 * context from its provider on every call and passes it to newInstance, which calls the
 * constructor.
 */
package com.dalneria.domain.usecases;

import android.content.Context;

import javax.inject.Provider;

public final class SaveImageIntoDirUseCase_Factory implements Provider<SaveImageIntoDirUseCase> {
  private final Provider<Context> contextProvider;

  public SaveImageIntoDirUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveImageIntoDirUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static SaveImageIntoDirUseCase_Factory create(Provider<Context> contextProvider) {
    return new SaveImageIntoDirUseCase_Factory(contextProvider);
  }

  public static SaveImageIntoDirUseCase newInstance(Context context) {
    return new SaveImageIntoDirUseCase(context);
  }
}
