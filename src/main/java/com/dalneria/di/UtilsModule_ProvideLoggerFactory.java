/*
 * Provides a Logger built by the UtilsModule instance passed at construction from a
 * LoggerRepository. get() fetches the repository from its Provider every time and forwards it to
 * the static provideLogger. It returns the module's result once Dagger's null check passes and
 * throws NullPointerException if the result is null.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import app.logging.Logger;
import app.logging.LoggerRepository;

import javax.inject.Provider;

public final class UtilsModule_ProvideLoggerFactory implements Provider<Logger> {
  private final UtilsModule module;

  private final Provider<LoggerRepository> loggerRepositoryProvider;

  public UtilsModule_ProvideLoggerFactory(UtilsModule module,
      Provider<LoggerRepository> loggerRepositoryProvider) {
    this.module = module;
    this.loggerRepositoryProvider = loggerRepositoryProvider;
  }

  @Override
  public Logger get() {
    // The repository is fetched before the module is called, so a failing repository provider
    // stops the call before any Logger is built.
    return provideLogger(module, loggerRepositoryProvider.get());
  }

  public static UtilsModule_ProvideLoggerFactory create(UtilsModule module,
      Provider<LoggerRepository> loggerRepositoryProvider) {
    return new UtilsModule_ProvideLoggerFactory(module, loggerRepositoryProvider);
  }

  public static Logger provideLogger(UtilsModule instance, LoggerRepository loggerRepository) {
    Logger logger = instance.provideLogger(loggerRepository);
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
