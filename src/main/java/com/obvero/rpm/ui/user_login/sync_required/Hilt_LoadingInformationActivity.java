/*
 * Injects a LoadingInformationActivity's dependencies from its Hilt component once, when the
 * activity's context first becomes available. The constructor registers that listener and inject
 * does the work.
 */
package com.obvero.rpm.ui.user_login.sync_required;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoadingInformationActivity extends BaseAuthActivity {
  /**
   * Set before the component call so any later inject call, from the listener or a subclass,
   * returns at once.
   */
  private boolean injected = false;

  Hilt_LoadingInformationActivity() {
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
      // Treats this activity as a component holder and passes the activity to its component's
      // injectLoadingInformationActivity.
      injected = true;
      ((LoadingInformationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLoadingInformationActivity(UnsafeCasts.<LoadingInformationActivity>unsafeCast(this));
    }
  }
}
