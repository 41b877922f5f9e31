/*
 * Binds the item_permission layout, a ConstraintLayout root with two image views and three text
 * views beneath it. Both inflate methods end in bind, which casts the root, then looks up the five
 * children in order. It returns a binding only when all of them exist, otherwise throwing with the
 * first missing id. The root view serves both as getRoot's result and as the ctrWrapper field.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind sets this to the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivIconFeature;

  @NonNull
  public final ImageView ivOnOff;

  @NonNull
  public final TextView tvDescriptionFeature;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNameFeature;

  private ItemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull ImageView ivIconFeature,
      @NonNull ImageView ivOnOff, @NonNull TextView tvDescriptionFeature,
      @NonNull TextView tvGuide, @NonNull TextView tvNameFeature) {
    this.rootView = rootView;
    this.ctrWrapper = ctrWrapper;
    this.ivIconFeature = ivIconFeature;
    this.ivOnOff = ivOnOff;
    this.tvDescriptionFeature = tvDescriptionFeature;
    this.tvGuide = tvGuide;
    this.tvNameFeature = tvNameFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take the parent's layout params; attaching is
    // done by hand. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with a missing-id message.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.iv_on_off;
      ImageView ivOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOnOff == null) {
        break missingId;
      }

      id = R.id.tv_description_feature;
      TextView tvDescriptionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFeature == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_name_feature;
      TextView tvNameFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFeature == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as ctrWrapper.
      return new ItemPermissionBinding((ConstraintLayout) rootView, ctrWrapper, ivIconFeature,
          ivOnOff, tvDescriptionFeature, tvGuide, tvNameFeature);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
