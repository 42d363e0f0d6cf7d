/*
 * Sets the StringRepository field on an existing SelectCageFragment. injectMembers fetches a value
 * from the provider and passes it to the static injectStringRepository, which does the plain field
 * write.
 */
package com.dalneria.selectcage.presentation;

import app.strings.StringRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SelectCageFragment_MembersInjector implements MembersInjector<SelectCageFragment> {
  private final Provider<StringRepository> stringRepositoryProvider;

  public SelectCageFragment_MembersInjector(
      Provider<StringRepository> stringRepositoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static MembersInjector<SelectCageFragment> create(
      Provider<StringRepository> stringRepositoryProvider) {
    return new SelectCageFragment_MembersInjector(stringRepositoryProvider);
  }

  @Override
  public void injectMembers(SelectCageFragment instance) {
    injectStringRepository(instance, stringRepositoryProvider.get());
  }

  public static void injectStringRepository(SelectCageFragment instance,
      StringRepository stringRepository) {
    // Overwrites any earlier value. The field must be reachable from this package for this write
    // to compile.
    instance.stringRepository = stringRepository;
  }
}
