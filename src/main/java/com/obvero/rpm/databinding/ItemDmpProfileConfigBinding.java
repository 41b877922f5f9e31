/*
 * Binds the item_dmp_profile_config layout: a ConstraintLayout root, also exposed as parentLayout,
 * with edit and speak icons, a progress bar and two name texts. inflate builds the tree and passes
 * the root to bind. bind resolves five children and takes the root alias along the way, then
 * constructs the binding or throws with the first missing id.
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

public final class ItemDmpProfileConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Alias of rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final TextView tvDmpName;

  @NonNull
  public final TextView tvProfileName;

  private ItemDmpProfileConfigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSpeak, @NonNull ConstraintLayout parentLayout,
      @NonNull ProgressBar prLoading, @NonNull TextView tvDmpName,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivSpeak = ivSpeak;
    this.parentLayout = parentLayout;
    this.prLoading = prLoading;
    this.tvDmpName = tvDmpName;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmpProfileConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmpProfileConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root. The optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dmp_profile_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmpProfileConfigBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the iv_edit
      // and iv_speak checks and then fails here with ClassCastException, while a missing iv_edit
      // is still reported first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pr_loading;
      ProgressBar prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.tvDmpName;
      TextView tvDmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvDmpName == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. Both casts yield the same object, so
      // parentLayout and getRoot refer to one view.
      return new ItemDmpProfileConfigBinding((ConstraintLayout) rootView, ivEdit, ivSpeak,
          parentLayout, prLoading, tvDmpName, tvProfileName);
    }
    // For example, with tvDmpName missing, id is R.id.tvDmpName and tvProfileName was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
