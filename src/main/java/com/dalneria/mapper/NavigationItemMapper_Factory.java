/*
 * Supplies dependency-free NavigationItemMapper objects: create() hands out one shared factory,
 * yet get() still builds a new mapper on every call.
 */
package com.dalneria.mapper;

import javax.inject.Provider;

public final class NavigationItemMapper_Factory implements Provider<NavigationItemMapper> {
  @Override
  public NavigationItemMapper get() {
    return newInstance();
  }

  public static NavigationItemMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NavigationItemMapper newInstance() {
    return new NavigationItemMapper();
  }

  /**
   * INSTANCE is built on the first getInstance() call, when the JVM initialises this holder class,
   * and class-initialisation locking keeps it a single object across threads.
   */
  public static final class InstanceHolder {
    private static final NavigationItemMapper_Factory INSTANCE = new NavigationItemMapper_Factory();

    private InstanceHolder() {}

    public static NavigationItemMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
