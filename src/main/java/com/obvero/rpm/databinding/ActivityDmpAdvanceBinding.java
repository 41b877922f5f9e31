/*
 * Binds the activity_dmp_advance layout to typed fields: the ConstraintLayout root, the
 * ll_system_msg child wrapped in LayoutSystemVpnBinding, and the nav_host_fragment container.
 * inflate builds the view tree from the layout, attaches it to a parent only when asked, and hands
 * the root to bind. bind looks up each required child by id. On the first child it cannot find, it
 * throws a NullPointerException naming that id's resource name.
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

public final class ActivityDmpAdvanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSystemVpnBinding llSystemMsg;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityDmpAdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSystemVpnBinding llSystemMsg,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.llSystemMsg = llSystemMsg;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDmpAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmpAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters and the
    // root is added by hand below. Passing true for attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_dmp_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmpAdvanceBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.ll_system_msg;
      View llSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSystemMsg == null) {
        break missingId;
      }
      LayoutSystemVpnBinding binding_llSystemMsg = LayoutSystemVpnBinding.bind(llSystemMsg);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDmpAdvanceBinding((ConstraintLayout) rootView, binding_llSystemMsg,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
