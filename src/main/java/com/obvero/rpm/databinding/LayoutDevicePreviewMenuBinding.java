/*
 * Binds the layout_device_preview_menu layout, a ConstraintLayout with an operator icon, a second
 * image and an operator name, to typed fields. The inflate overloads create the tree and pass its
 * root to bind, which resolves each child by id under that root and builds the binding. If a child
 * is missing, bind throws a NullPointerException naming the first missing id. If the root is not a
 * ConstraintLayout, it throws ClassCastException. Once construction finishes, every field refers
 * to a live view in that one tree.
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

public final class LayoutDevicePreviewMenuBinding implements ViewBinding {
  /**
   * The same instance as ctrWrapper; the wrapper id belongs to the root view itself.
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

  private LayoutDevicePreviewMenuBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDevicePreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevicePreviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is a separate step so
    // bind receives this layout's root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_device_preview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevicePreviewMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails before any child lookup runs.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.imvOperatorIcon;
      ImageView imvOperatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvOperatorIcon == null) {
        break missingId;
      }

      // The layout id iv_narrow is spelled differently from the field ivNarrow, so renaming the id
      // in the layout means changing this lookup too.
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

      return new LayoutDevicePreviewMenuBinding((ConstraintLayout) rootView, ctrWrapper,
          imvOperatorIcon, ivNarrow, tvOperatorName);
    }
    // Reached only through a break, with id naming the first failed lookup; for example, if
    // iv_narrow is absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
