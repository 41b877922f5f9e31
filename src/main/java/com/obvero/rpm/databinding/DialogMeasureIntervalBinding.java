/*
 * Binds the dialog_measure_interval layout, exposing its single KFormInput as edtInterval and its
 * ConstraintLayout root through getRoot. Instances come only from bind, either directly or through
 * inflate, and bind fails at once if the input view is absent.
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

public final class DialogMeasureIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KFormInput edtInterval;

  private DialogMeasureIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull KFormInput edtInterval) {
    this.rootView = rootView;
    this.edtInterval = edtInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeasureIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeasureIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point. Passing false means the
    // layout's own root comes back, so bind always receives that root even when the view is
    // attached.
    View root = inflater.inflate(R.layout.dialog_measure_interval, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeasureIntervalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With only one required view, any failure in this block reports the edtInterval resource name
    // in the thrown NullPointerException.
    missingId: {
      id = R.id.edtInterval;
      KFormInput edtInterval = ViewBindings.findChildViewById(rootView, id);
      if (edtInterval == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogMeasureIntervalBinding((ConstraintLayout) rootView, edtInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
