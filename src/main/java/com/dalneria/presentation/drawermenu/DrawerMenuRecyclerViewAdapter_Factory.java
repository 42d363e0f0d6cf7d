/*
 * Supplies DrawerMenuRecyclerViewAdapter instances, which need no dependencies. create returns the
 * one shared factory held in InstanceHolder, while every get call builds a new adapter through
 * newInstance.
 */
package com.dalneria.presentation.drawermenu;

import javax.inject.Provider;

public final class DrawerMenuRecyclerViewAdapter_Factory implements Provider<DrawerMenuRecyclerViewAdapter> {
  @Override
  public DrawerMenuRecyclerViewAdapter get() {
    return newInstance();
  }

  public static DrawerMenuRecyclerViewAdapter_Factory create() {
    return InstanceHolder.instance();
  }

  public static DrawerMenuRecyclerViewAdapter newInstance() {
    return new DrawerMenuRecyclerViewAdapter();
  }

  public static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first loaded, so the shared factory is made lazily and
     * only once, without explicit locking.
     */
    private static final DrawerMenuRecyclerViewAdapter_Factory INSTANCE = new DrawerMenuRecyclerViewAdapter_Factory();

    private InstanceHolder() {
    }

    public static DrawerMenuRecyclerViewAdapter_Factory instance() {
      return INSTANCE;
    }
  }
}
