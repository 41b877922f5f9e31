/*
 * Binds the activity_main layout to typed fields. Both inflate methods build the view tree and
 * pass it to bind, which looks up each required child by ID and calls the private constructor only
 * after all are found, so every public field is non-null. The root ConstraintLayout is kept twice,
 * as the private rootView returned by getRoot and as the public container field. The ll_system_msg
 * child is not stored as a raw view but wrapped in a LayoutSystemVpnBinding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LayoutSystemVpnBinding llSystemMsg;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LayoutSystemVpnBinding llSystemMsg,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.container = container;
    this.llSystemMsg = llSystemMsg;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // left to the addView below, so attachToParent alone decides whether the view joins the
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed, and the
    // first missing child in lookup order is the one reported.
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_system_msg;
      View llSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSystemMsg == null) {
        break missingId;
      }
      // The nested binding is built here, before nav_host_fragment is looked up, so any exception
      // from LayoutSystemVpnBinding.bind surfaces ahead of later missing-ID checks.
      LayoutSystemVpnBinding binding_llSystemMsg = LayoutSystemVpnBinding.bind(llSystemMsg);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, binding_llSystemMsg,
          navHostFragment, navView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing nav_view
    // is reported with a name ending in id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
