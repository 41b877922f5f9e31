/*
 * Base for MainActivity that injects its dependencies once the activity's context becomes
 * available. The activity's own component is cast to MainActivity_GeneratedInjector, which does
 * the field injection.
 */
package com.obvero.rpm.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseAuthActivity {

  /**
   * Guard flag so the fields are injected at most once, however many times inject runs.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for this callback because the constructor runs before any context or
    // component exists.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Sets the flag before casting, so a cast that fails is not retried on a later call.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .injectMainActivity((MainActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
