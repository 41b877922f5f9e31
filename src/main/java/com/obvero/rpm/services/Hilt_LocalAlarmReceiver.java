/*
 * Hilt base for LocalAlarmReceiver: onReceive only performs one-time field injection from the
 * application's generated component. A subclass that calls super.onReceive first has its fields
 * set before its own handling.
 */
package com.obvero.rpm.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base that injects LocalAlarmReceiver on the first broadcast it receives, before its own
 * onReceive code runs.
 */
public abstract class Hilt_LocalAlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  /**
   * The volatile flag is tested before and inside the lock and set after injection, so concurrent
   * broadcasts inject once and a failed attempt is retried.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((LocalAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectLocalAlarmReceiver(UnsafeCasts.<LocalAlarmReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
