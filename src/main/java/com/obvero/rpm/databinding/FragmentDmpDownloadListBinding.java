/*
 * Binds the fragment_dmp_download_list layout: a ConstraintLayout root holding a MaterialButton
 * and an ExtendRecyclerView. The inflate overloads create the view tree, and bind checks both
 * children by id before the private constructor stores them.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentDmpDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClean;

  @NonNull
  public final ExtendRecyclerView rvList;

  private FragmentDmpDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClean, @NonNull ExtendRecyclerView rvList) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dmp_download_list, parent, false);
    // addView is called only when attaching is requested, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpDownloadListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // btn_clean is checked first, so if both children are missing the error names btn_clean.
    missingId: {
      id = R.id.btn_clean;
      MaterialButton btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.rv_list;
      ExtendRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point, so neither field is ever null; the root cast
      // requires a ConstraintLayout.
      return new FragmentDmpDownloadListBinding((ConstraintLayout) rootView, btnClean, rvList);
    }
    // getResourceName gives the full name of whichever id failed, and that name becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
