/*
 * Binds the item_setting_menu layout: a ConstraintLayout root with a feature icon, a second image
 * view and a description text. inflate creates the view tree and passes its root to bind. bind
 * casts the root, looks up the three children by id, and throws with the resource name of the
 * first missing id. ctrWrapper is never looked up; it is the root itself, so it and rootView hold
 * the same object.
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

public final class ItemSettingMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivIconFeature;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final TextView tvDescriptionFeature;

  private ItemSettingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull ImageView ivIconFeature,
      @NonNull ImageView ivNarrow, @NonNull TextView tvDescriptionFeature) {
    this.rootView = rootView;
    this.ctrWrapper = ctrWrapper;
    this.ivIconFeature = ivIconFeature;
    this.ivNarrow = ivNarrow;
    this.tvDescriptionFeature = tvDescriptionFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent afterwards, so the binding's root is always
    // the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any id is
      // assigned.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.tv_description_feature;
      TextView tvDescriptionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFeature == null) {
        break missingId;
      }

      // All three children were found; the root fills both rootView and ctrWrapper.
      return new ItemSettingMenuBinding((ConstraintLayout) rootView, ctrWrapper, ivIconFeature,
          ivNarrow, tvDescriptionFeature);
    }
    // id still holds the lookup that failed, and resolving it to a name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
