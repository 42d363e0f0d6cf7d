/*
 * Turns a FirebaseApp into its FirebaseDatabase by delegating to the FirebaseModule singleton,
 * with the app taken from a Provider on each get() call. No result is cached here, so repeated
 * get() calls each ask the module again, and a null database makes the Dagger precondition check
 * throw.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseDatabaseFactory implements Provider<FirebaseDatabase> {
  private final Provider<FirebaseApp> firebaseAppProvider;

  public FirebaseModule_ProvideFirebaseDatabaseFactory(Provider<FirebaseApp> firebaseAppProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
  }

  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase(firebaseAppProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseDatabaseFactory create(
      Provider<FirebaseApp> firebaseAppProvider) {
    return new FirebaseModule_ProvideFirebaseDatabaseFactory(firebaseAppProvider);
  }

  public static FirebaseDatabase provideFirebaseDatabase(FirebaseApp firebaseApp) {
    FirebaseDatabase database = FirebaseModule.INSTANCE.provideFirebaseDatabase(firebaseApp);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
