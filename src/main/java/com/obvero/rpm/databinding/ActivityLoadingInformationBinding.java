/*
 * Binds the activity_loading_information layout to its ConstraintLayout root, a FrameLayout with
 * id fragment, and an ll_system_msg child wrapped in LayoutSystemVpnBinding. inflate builds the
 * tree, attaches it to a parent only when asked, then calls bind. bind checks fragment first and
 * ll_system_msg second, and throws a NullPointerException naming the first one absent. So if both
 * are missing, the message names fragment.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ActivityLoadingInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LayoutSystemVpnBinding llSystemMsg;

  private ActivityLoadingInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragment, @NonNull LayoutSystemVpnBinding llSystemMsg) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.llSystemMsg = llSystemMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by hand next. That requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loading_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingInformationBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ll_system_msg;
      View llSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSystemMsg == null) {
        break missingId;
      }
      LayoutSystemVpnBinding binding_llSystemMsg = LayoutSystemVpnBinding.bind(llSystemMsg);

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityLoadingInformationBinding((ConstraintLayout) rootView, fragment,
          binding_llSystemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
