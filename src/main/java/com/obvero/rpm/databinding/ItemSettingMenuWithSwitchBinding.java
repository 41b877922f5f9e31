/*
 * Binds the item_setting_menu_with_switch layout: a ConstraintLayout root holding a feature icon,
 * an on/off SwitchMaterial and a description text. inflate builds the tree and hands its root to
 * bind. bind treats the root as ctrWrapper, then finds the three children by id in order. The
 * first missing child stops the search, and an exception names it. rootView and ctrWrapper are the
 * same object.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemSettingMenuWithSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivIconFeature;

  @NonNull
  public final SwitchMaterial swOnOff;

  @NonNull
  public final TextView tvDescriptionFeature;

  private ItemSettingMenuWithSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull ImageView ivIconFeature,
      @NonNull SwitchMaterial swOnOff, @NonNull TextView tvDescriptionFeature) {
    this.rootView = rootView;
    this.ctrWrapper = ctrWrapper;
    this.ivIconFeature = ivIconFeature;
    this.swOnOff = swOnOff;
    this.tvDescriptionFeature = tvDescriptionFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingMenuWithSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingMenuWithSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and calls addView itself, so the returned root is the layout root; a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_menu_with_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingMenuWithSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The wrapper is the root, not a child; a root of another type throws ClassCastException
      // here, before any lookup.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.sw_on_off;
      // The generic lookup needs no explicit cast, but a non-SwitchMaterial view under this id
      // throws ClassCastException at this assignment.
      SwitchMaterial swOnOff = ViewBindings.findChildViewById(rootView, id);
      if (swOnOff == null) {
        break missingId;
      }

      id = R.id.tv_description_feature;
      TextView tvDescriptionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFeature == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemSettingMenuWithSwitchBinding((ConstraintLayout) rootView, ctrWrapper,
          ivIconFeature, swOnOff, tvDescriptionFeature);
    }
    // Only a failed lookup reaches this point, and id names that lookup, so the message is always
    // the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
