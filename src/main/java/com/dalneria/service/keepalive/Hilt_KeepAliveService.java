/*
 * Gives the keep-alive service a lazily built ServiceComponentManager and fills the service's
 * fields from that component when the service is created: onCreate calls inject, which casts the
 * component to KeepAliveService_GeneratedInjector and hands it this service.
 */
package com.dalneria.service.keepalive;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_KeepAliveService extends Service implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerImpl();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerImpl().generatedComponent();
  }

  public void inject() {
    // The flag makes later calls do nothing, so fields keep what the first inject assigned.
    if (!injected) {
      injected = true;
      ((KeepAliveService_GeneratedInjector) generatedComponent()).injectKeepAliveService((KeepAliveService) this);
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManagerImpl() {
    if (componentManager == null) {
      // The volatile field lets later calls skip the lock, and the re-check inside it stops two
      // threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
