/*
 * Wraps a layout whose root is itself a RecyclerView, so the rv field and getRoot return the same
 * view. The inflate overloads turn the layout resource into a view and pass it to bind. bind only
 * null-checks and casts the root and does no child lookup, so it cannot fail on an id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;

public final class LayoutMeasureVitalsignWidgetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private LayoutMeasureVitalsignWidgetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureVitalsignWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureVitalsignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply the root's layout parameters, while attachment
    // stays under the flag below.
    View root = inflater.inflate(R.layout.layout_measure_vitalsign_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureVitalsignWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root view is not a RecyclerView.
    RecyclerView rv = (RecyclerView) rootView;

    return new LayoutMeasureVitalsignWidgetBinding((RecyclerView) rootView, rv);
  }
}
