/*
 * Binds the layout_device_setting_menu layout to typed fields. It uses the same child ids and
 * field set as the preview-menu binding, but inflates its own layout. The inflate overloads build
 * the tree and hand its root to bind, which looks up the children under that root in a fixed
 * order. A missing child ends in a NullPointerException that names the first absent id, and a root
 * that is not a ConstraintLayout ends in ClassCastException. Callers then reach the icon, the
 * second image and the name text through the fields rather than through lookups.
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

public final class LayoutDeviceSettingMenuBinding implements ViewBinding {
  /**
   * Shares its instance with ctrWrapper, because the root is the wrapper.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView imvOperatorIcon;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final TextView tvOperatorName;

  private LayoutDeviceSettingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull ImageView imvOperatorIcon,
      @NonNull ImageView ivNarrow, @NonNull TextView tvOperatorName) {
    this.rootView = rootView;
    this.ctrWrapper = ctrWrapper;
    this.imvOperatorIcon = imvOperatorIcon;
    this.ivNarrow = ivNarrow;
    this.tvOperatorName = tvOperatorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither measured against a container nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned view this
    // layout's root, whatever the parent is; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceSettingMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of the wrong type throws ClassCastException here, ahead of the child checks.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      // The order fixes which id is reported: if imvOperatorIcon and tvOperatorName are both
      // absent, the message names imvOperatorIcon.
      id = R.id.imvOperatorIcon;
      ImageView imvOperatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvOperatorIcon == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.tvOperatorName;
      TextView tvOperatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorName == null) {
        break missingId;
      }

      return new LayoutDeviceSettingMenuBinding((ConstraintLayout) rootView, ctrWrapper,
          imvOperatorIcon, ivNarrow, tvOperatorName);
    }
    // id keeps the value of the lookup that failed, and the resource name gives a readable
    // "package:id/name" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
