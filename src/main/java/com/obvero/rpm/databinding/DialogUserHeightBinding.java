/*
 * Binds the dialog_user_height layout, exposing its single KFormInput as kfiHeight and the
 * ConstraintLayout root through getRoot. inflate and bind follow the same flow: inflate,
 * optionally attach, then resolve the one required child or throw.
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

import com.obvero.coreui.kforminput.KFormInput;
import com.obvero.rpm.R;

public final class DialogUserHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a KFormInput from the coreui package; reading or validating its value is left to the
   * caller.
   */
  @NonNull
  public final KFormInput kfiHeight;

  private DialogUserHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull KFormInput kfiHeight) {
    this.rootView = rootView;
    this.kfiHeight = kfiHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns this layout's root; the parent, if
    // any, only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_user_height, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserHeightBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Only kfiHeight is required, so a failure in this block always reports that id.
    missingId: {
      id = R.id.kfiHeight;
      KFormInput kfiHeight = ViewBindings.findChildViewById(rootView, id);
      if (kfiHeight == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException before any missing-view check matters.
      return new DialogUserHeightBinding((ConstraintLayout) rootView, kfiHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
