/*
 * Binds the layout_ecg_with_zoom_control layout, a ConstraintLayout holding an ECGLineChart, its
 * title text and two floating zoom buttons, to typed fields. The inflate overloads build the tree
 * and call bind with its root. bind finds the four children by id before checking the root. A
 * missing child throws a NullPointerException naming the first absent id. If every child is
 * present but the root is not a ConstraintLayout, it throws ClassCastException.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ECGLineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutEcgWithZoomControlBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; no field refers to the root under a separate name.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnZoomIn;

  @NonNull
  public final FloatingActionButton btnZoomOut;

  /**
   * Typed as the app's own chart widget, so callers can use its methods without a cast.
   */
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
    // No parent is given, so the root stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEcgWithZoomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflating with false keeps the returned view this layout's
    // root. With attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ecg_with_zoom_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEcgWithZoomControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is zoom in, zoom out, chart, then title; when several are missing, the
      // earliest is reported.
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
      // The generic lookup is cast to ECGLineChart on assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      ECGLineChart ecgLineChart = ViewBindings.findChildViewById(rootView, id);
      if (ecgLineChart == null) {
        break missingId;
      }

      id = R.id.tvNameChart;
      TextView tvNameChart = ViewBindings.findChildViewById(rootView, id);
      if (tvNameChart == null) {
        break missingId;
      }

      // The root is cast only here, after all four children are found.
      return new LayoutEcgWithZoomControlBinding((ConstraintLayout) rootView, btnZoomIn, btnZoomOut,
          ecgLineChart, tvNameChart);
    }
    // id is the last id tried; for example, a missing tvNameChart puts that text view's resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
