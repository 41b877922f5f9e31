/*
 * Gives typed access to the layout_ecg_with_zoom_control layout: a ConstraintLayout root with two
 * FloatingActionButtons, an ECGLineChart and a TextView, all required. inflate builds the tree and
 * passes the root to bind, which finds each child by id in order and only then calls the private
 * constructor. Every field is final and non-null, so a binding stays tied to one set of views.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;
import com.obvero.coreui.widgets.ECGLineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutEcgWithZoomControlBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout once all children are found, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnZoomIn;

  @NonNull
  public final FloatingActionButton btnZoomOut;

  @NonNull
  public final ECGLineChart ecgLineChart;

  @NonNull
  public final TextView tvNameChart;

  private LayoutEcgWithZoomControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnZoomIn, @NonNull FloatingActionButton btnZoomOut,
      @NonNull ECGLineChart ecgLineChart, @NonNull TextView tvNameChart) {
    this.rootView = rootView;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.ecgLineChart = ecgLineChart;
    this.tvNameChart = tvNameChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEcgWithZoomControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcgWithZoomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ecg_with_zoom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcgWithZoomControlBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnZoomIn;
      FloatingActionButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btnZoomOut;
      FloatingActionButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.ecgLineChart;
      // A view with this id but a class other than ECGLineChart fails with ClassCastException at
      // this assignment instead of breaking.
      ECGLineChart ecgLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ecgLineChart == null) {
        break missingId;
      }

      id = R.id.tvNameChart;
      TextView tvNameChart = ViewBindings.findChildViewById(rootView, id);
      if (tvNameChart == null) {
        break missingId;
      }

      return new LayoutEcgWithZoomControlBinding((ConstraintLayout) rootView, btnZoomIn, btnZoomOut,
          ecgLineChart, tvNameChart);
    }
    // id still holds the failing lookup; with btnZoomOut and tvNameChart both missing, btnZoomOut
    // is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
