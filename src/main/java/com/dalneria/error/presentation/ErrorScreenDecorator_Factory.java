package com.dalneria.error.presentation;

import app.config.AppConfig;

import app.strings.StringRepository;

import javax.inject.Provider;

/**
 * Not a Provider. ErrorScreenArgs comes from the caller at runtime, so get takes it as a
 * parameter, while the string repository and config still come from providers on each call.
 */
public final class ErrorScreenDecorator_Factory {
  private final Provider<StringRepository> stringRepoProvider;

  private final Provider<AppConfig> buildConfigProvider;

  public ErrorScreenDecorator_Factory(Provider<StringRepository> stringRepoProvider,
      Provider<AppConfig> buildConfigProvider) {
    this.stringRepoProvider = stringRepoProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static ErrorScreenDecorator_Factory create(Provider<StringRepository> stringRepoProvider,
      Provider<AppConfig> buildConfigProvider) {
    return new ErrorScreenDecorator_Factory(stringRepoProvider, buildConfigProvider);
  }

  public static ErrorScreenDecorator newInstance(StringRepository stringRepo, AppConfig buildConfig,
      ErrorScreenArgs args) {
    return new ErrorScreenDecorator(stringRepo, buildConfig, args);
  }

  public ErrorScreenDecorator get(ErrorScreenArgs args) {
    return newInstance(stringRepoProvider.get(), buildConfigProvider.get(), args);
  }
}
