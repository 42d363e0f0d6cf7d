/*
 * Supplies FirebaseRemoteConfig objects for injection. create returns one shared factory, which
 * the JVM builds on first access to the nested holder class, while get and newInstance construct a
 * new object on every call.
 */
package com.dalneria.firebase.remoteconfig;

import javax.inject.Provider;

public final class FirebaseRemoteConfig_Factory implements Provider<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return newInstance();
  }

  public static FirebaseRemoteConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig newInstance() {
    return new FirebaseRemoteConfig();
  }

  public static final class InstanceHolder {
    private static final FirebaseRemoteConfig_Factory INSTANCE = new FirebaseRemoteConfig_Factory();

    private InstanceHolder() {}
  }
}
