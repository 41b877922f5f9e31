/*
 * Binds the activity_fake_launcher layout, whose only bound view is its ConstraintLayout root.
 * inflate builds the tree, attaches it to the parent only when asked, and passes the root to bind.
 * bind does no child lookups, so it cannot fail on a missing id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;

public final class ActivityFakeLauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityFakeLauncher2;

  private ActivityFakeLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFakeLauncher2) {
    this.rootView = rootView;
    this.activityFakeLauncher2 = activityFakeLauncher2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFakeLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fake_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFakeLauncherBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check turns one into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // activityFakeLauncher2 is the root view itself, so both fields of the binding refer to the
    // same object, and the cast requires that root to be a ConstraintLayout.
    ConstraintLayout activityFakeLauncher2 = (ConstraintLayout) rootView;

    return new ActivityFakeLauncherBinding((ConstraintLayout) rootView, activityFakeLauncher2);
  }
}
