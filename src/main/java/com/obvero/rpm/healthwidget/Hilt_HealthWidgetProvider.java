/*
 * Hilt base for HealthWidgetProvider: onReceive injects through the application's generated
 * component and then lets AppWidgetProvider dispatch the broadcast, so the widget callbacks see
 * injected fields.
 */
package com.obvero.rpm.healthwidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated base that injects HealthWidgetProvider on the first broadcast it receives, before its
 * own onReceive code runs.
 */
public abstract class Hilt_HealthWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  /**
   * Double-checked with a volatile flag and a lock, so injection runs once. The flag is set only
   * after injection succeeds, so a throwing injection is retried on the next broadcast.
   */
  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((HealthWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectHealthWidgetProvider(UnsafeCasts.<HealthWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
