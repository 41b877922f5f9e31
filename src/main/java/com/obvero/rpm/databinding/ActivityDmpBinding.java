/*
 * Binds the activity_dmp layout to its ConstraintLayout root, an ll_system_msg child wrapped in
 * LayoutSystemVpnBinding, and a nav_host_fragment container. inflate creates the views, adds the
 * root to the parent only when attachToParent is true, then calls bind. bind checks ll_system_msg
 * before nav_host_fragment and throws a NullPointerException for the first one absent. So if both
 * are missing, the message names ll_system_msg.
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

public final class ActivityDmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSystemVpnBinding llSystemMsg;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityDmpBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching happens in the
    // next step. That step dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDmpBinding bind(@NonNull View rootView) {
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

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityDmpBinding((ConstraintLayout) rootView, binding_llSystemMsg,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
