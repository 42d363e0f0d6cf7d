/*
 * Fills the two injectable fields of an ErrorFragment: injectMembers resolves the
 * ErrorReasonDelegate provider, then the StringRepository provider, and assigns each through a
 * static helper that writes the field directly. The static helpers also let a caller set one field
 * on its own, for example with a test double, without going through a provider.
 */
package com.dalneria.error.presentation;

import app.strings.StringRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ErrorFragment_MembersInjector implements MembersInjector<ErrorFragment> {
  private final Provider<ErrorReasonDelegate> errorReasonDelegateProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  public ErrorFragment_MembersInjector(
      Provider<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.errorReasonDelegateProvider = errorReasonDelegateProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static MembersInjector<ErrorFragment> create(
      Provider<ErrorReasonDelegate> errorReasonDelegateProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new ErrorFragment_MembersInjector(errorReasonDelegateProvider, stringRepositoryProvider);
  }

  @Override
  public void injectMembers(ErrorFragment instance) {
    // The reason delegate is assigned before the string repository; if its provider throws,
    // neither field is set.
    injectErrorReasonDelegate(instance, errorReasonDelegateProvider.get());
    injectStringRepository(instance, stringRepositoryProvider.get());
  }

  public static void injectErrorReasonDelegate(ErrorFragment instance,
      ErrorReasonDelegate errorReasonDelegate) {
    instance.errorReasonDelegate = errorReasonDelegate;
  }

  public static void injectStringRepository(ErrorFragment instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
