/*
 * Builds CryptographyManagerImpl instances whose only dependency is a Logger. get fetches the
 * logger from its provider each time and passes it to newInstance.
 */
package com.dalneria.security.cryptography;

import app.logging.Logger;

import javax.inject.Provider;

public final class CryptographyManagerImpl_Factory implements Provider<CryptographyManagerImpl> {
  private final Provider<Logger> loggerProvider;

  public CryptographyManagerImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CryptographyManagerImpl get() {
    return newInstance(loggerProvider.get());
  }

  public static CryptographyManagerImpl_Factory create(Provider<Logger> loggerProvider) {
    return new CryptographyManagerImpl_Factory(loggerProvider);
  }

  public static CryptographyManagerImpl newInstance(Logger logger) {
    // A new instance is made on every call; any reuse has to come from a scope on the binding that
    // uses this factory.
    return new CryptographyManagerImpl(logger);
  }
}
