/*
 * Base class for DmpActivity that injects its dependencies once the activity's context becomes
 * available. It casts itself to a component holder to get the component, then to DmpActivity to
 * inject it.
 */
package com.obvero.rpm.ui.dmp;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DmpActivity extends BaseAuthActivity {
  private boolean injected = false;

  Hilt_DmpActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered in the constructor so that it is in place before the activity
    // receives its context.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
      });
  }

  @Override
  protected void inject() {
    // The injected flag makes inject run only once, even if both the listener and a direct call to
    // inject() reach it.
    if (!injected) {
      injected = true;
      ((DmpActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectDmpActivity(((DmpActivity) (UnsafeCasts.<Object>unsafeCast(this))));
    }
  }
}
