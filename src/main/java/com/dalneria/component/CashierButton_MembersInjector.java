/*
 * Dagger member injector for CashierButton. It holds a provider of StringRepository, and
 * injectMembers takes one value from that provider on each call. It writes that value into the
 * button's stringRepository field through the static helper. Callers can also use the helper
 * directly to set a repository they choose.
 */
package com.dalneria.component;

import app.strings.StringRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CashierButton_MembersInjector implements MembersInjector<CashierButton> {
  private final Provider<StringRepository> stringRepositoryProvider;

  public CashierButton_MembersInjector(Provider<StringRepository> stringRepositoryProvider) {
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static MembersInjector<CashierButton> create(
      Provider<StringRepository> stringRepositoryProvider) {
    return new CashierButton_MembersInjector(stringRepositoryProvider);
  }

  @Override
  public void injectMembers(CashierButton instance) {
    // Calls get on the provider each time, so whether two buttons share a repository depends on
    // how that provider is scoped.
    injectStringRepository(instance, stringRepositoryProvider.get());
  }

  public static void injectStringRepository(CashierButton instance,
      StringRepository stringRepository) {
    instance.stringRepository = stringRepository;
  }
}
