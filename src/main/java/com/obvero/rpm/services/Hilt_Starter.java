/*
 * Hilt base for Starter: its onReceive does nothing but inject once from the generated component
 * reached through the broadcast's Context, ahead of the subclass's own handling after super.
 */
package com.obvero.rpm.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base that injects Starter on the first broadcast it receives, before its own onReceive
 * code runs.
 */
public abstract class Hilt_Starter extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  /**
   * Double-checked under injectedLock. injected turns true only after the injector call returns,
   * so an exception leaves the receiver open to another try.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((Starter_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectStarter(UnsafeCasts.<Starter>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
