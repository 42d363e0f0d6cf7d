/*
 * Builds Authenticator instances from four injected dependencies: a Moshi instance, a
 * BiometricProvider, a CryptographyManager and a PrefsBase store. The constructor and create only
 * store the providers. get pulls one value from each provider per call and hands them to
 * newInstance in constructor order.
 */
package com.dalneria.security.authentication;

import com.squareup.moshi.Moshi;

import com.dalneria.security.biometrics.BiometricProvider;
import com.dalneria.security.cryptography.CryptographyManager;

import app.prefs2.PrefsBase;

import javax.inject.Provider;

public final class Authenticator_Factory implements Provider<Authenticator> {
  private final Provider<Moshi> moshiProvider;

  private final Provider<BiometricProvider> biometricProvider;

  private final Provider<CryptographyManager> cryptographyManagerProvider;

  /**
   * The PrefsBase provider feeds the keyValueStorage constructor argument.
   */
  private final Provider<PrefsBase> keyValueStorageProvider;

  public Authenticator_Factory(Provider<Moshi> moshiProvider,
      Provider<BiometricProvider> biometricProvider,
      Provider<CryptographyManager> cryptographyManagerProvider,
      Provider<PrefsBase> keyValueStorageProvider) {
    this.moshiProvider = moshiProvider;
    this.biometricProvider = biometricProvider;
    this.cryptographyManagerProvider = cryptographyManagerProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  @Override
  public Authenticator get() {
    // Each call yields a new Authenticator. The dependencies it receives may still be shared if
    // their providers are scoped. If a provider throws, the providers after it in this list are
    // not queried.
    return newInstance(moshiProvider.get(), biometricProvider.get(), cryptographyManagerProvider.get(), keyValueStorageProvider.get());
  }

  public static Authenticator_Factory create(Provider<Moshi> moshiProvider,
      Provider<BiometricProvider> biometricProvider,
      Provider<CryptographyManager> cryptographyManagerProvider,
      Provider<PrefsBase> keyValueStorageProvider) {
    return new Authenticator_Factory(moshiProvider, biometricProvider, cryptographyManagerProvider, keyValueStorageProvider);
  }

  public static Authenticator newInstance(Moshi moshi, BiometricProvider biometricProvider,
      CryptographyManager cryptographyManager, PrefsBase keyValueStorage) {
    return new Authenticator(moshi, biometricProvider, cryptographyManager, keyValueStorage);
  }
}
