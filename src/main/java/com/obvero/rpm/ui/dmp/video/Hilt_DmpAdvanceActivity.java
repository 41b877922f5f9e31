/*
 * Hooks DmpAdvanceActivity into Hilt: the constructor registers a listener that calls inject as
 * soon as the activity has a context.
 */
package com.obvero.rpm.ui.dmp.video;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DmpAdvanceActivity extends BaseAuthActivity {
  private boolean injected = false;

  Hilt_DmpAdvanceActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns without injecting twice. The
      // next line casts the activity to reach its component and uses that component as the
      // activity's injector.
      injected = true;
      ((DmpAdvanceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDmpAdvanceActivity((DmpAdvanceActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
