/*
 * Base for FragmentFactoryActivity that injects its dependencies once the activity's context
 * becomes available. The activity's own component is cast to
 * FragmentFactoryActivity_GeneratedInjector, which does the actual field injection.
 */
package com.obvero.rpm.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvero.rpm.ui.base.BaseAuthActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FragmentFactoryActivity extends BaseAuthActivity {

  /**
   * Guard flag so the fields are injected at most once, however many times inject runs.
   */
  private boolean injected = false;

  Hilt_FragmentFactoryActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred to this callback because the constructor runs before the activity has
    // a context or a component to draw from.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Both casts assume this object is a GeneratedComponentManagerHolder and a
    // FragmentFactoryActivity; if either is false, a ClassCastException is thrown after the flag
    // is already set.
    if (!injected) {
      injected = true;
      ((FragmentFactoryActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .injectFragmentFactoryActivity((FragmentFactoryActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
