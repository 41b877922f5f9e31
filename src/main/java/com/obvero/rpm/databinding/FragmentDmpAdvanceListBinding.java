/*
 * Binds the fragment_dmp_advance_list layout, whose ConstraintLayout root holds an ImageView, a
 * ProgressBar, an ExtendRecyclerView, a TextView and an included layout. inflate builds the view
 * tree, and bind looks up each child by id before calling the private constructor. Unlike the
 * plain view fields, llBottomBar is exposed as a nested ItemHomeVaBinding built from the included
 * view.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDmpAdvanceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final ProgressBar dlLoading;

  /**
   * Holds a nested binding for the included layout, not the raw View found under ll_bottom_bar.
   */
  @NonNull
  public final ItemHomeVaBinding llBottomBar;

  @NonNull
  public final ExtendRecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  private FragmentDmpAdvanceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull ProgressBar dlLoading,
      @NonNull ItemHomeVaBinding llBottomBar, @NonNull ExtendRecyclerView rvList,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.dlLoading = dlLoading;
    this.llBottomBar = llBottomBar;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpAdvanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpAdvanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params from parent
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_dmp_advance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpAdvanceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.dl_loading;
      ProgressBar dlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dlLoading == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      // Looked up as a plain View because it is wrapped in its own binding next; only its presence
      // is checked here.
      View llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }
      // The included view is bound before rv_list is looked up, so this step runs even if a later
      // child turns out to be missing.
      ItemHomeVaBinding binding_llBottomBar = ItemHomeVaBinding.bind(llBottomBar);

      id = R.id.rv_list;
      ExtendRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentDmpAdvanceListBinding((ConstraintLayout) rootView, animLoading, dlLoading,
          binding_llBottomBar, rvList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
