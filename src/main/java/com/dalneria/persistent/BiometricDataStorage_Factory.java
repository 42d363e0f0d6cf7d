/*
 * Builds BiometricDataStorage from a PrefsBase key-value store and a Moshi instance. The two
 * providers are kept at construction and resolved only when get() runs, then passed to newInstance
 * in that fixed order.
 */
package com.dalneria.persistent;

import com.squareup.moshi.Moshi;

import app.prefs2.PrefsBase;

import javax.inject.Provider;

public final class BiometricDataStorage_Factory implements Provider<BiometricDataStorage> {
  private final Provider<PrefsBase> keyValueStorageProvider;

  private final Provider<Moshi> moshiProvider;

  public BiometricDataStorage_Factory(Provider<PrefsBase> keyValueStorageProvider,
      Provider<Moshi> moshiProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public BiometricDataStorage get() {
    // Both providers are queried on every call, key-value storage first and Moshi second, and each
    // call yields a new storage object.
    return newInstance(keyValueStorageProvider.get(), moshiProvider.get());
  }

  public static BiometricDataStorage_Factory create(
      Provider<PrefsBase> keyValueStorageProvider, Provider<Moshi> moshiProvider) {
    return new BiometricDataStorage_Factory(keyValueStorageProvider, moshiProvider);
  }

  /**
   * Callers that already hold both dependencies can use this to skip the Provider wrappers.
   */
  public static BiometricDataStorage newInstance(PrefsBase keyValueStorage, Moshi moshi) {
    return new BiometricDataStorage(keyValueStorage, moshi);
  }
}
