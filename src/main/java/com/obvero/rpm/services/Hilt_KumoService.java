/*
 * Hilt base for KumoService, a LifecycleService: onCreate injects before calling super.onCreate.
 * The generated component comes from a ServiceComponentManager that componentManager() creates on
 * first use under a lock.
 */
package com.obvero.rpm.services;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base that injects KumoService when the service is created, before its own onCreate code
 * runs.
 */
public abstract class Hilt_KumoService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * A plain boolean set before injecting, so any later call to inject() does nothing, even if the
   * first attempt threw.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked outside and again inside the lock, with the field volatile, so only one manager is
    // created when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((KumoService_GeneratedInjector) this.generatedComponent()).injectKumoService(UnsafeCasts.<KumoService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }
}
