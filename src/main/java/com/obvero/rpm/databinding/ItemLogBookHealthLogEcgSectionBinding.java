/*
 * Binds the item_log_book_health_log_ecg_section layout, a LinearLayout wrapping an
 * ECGLineChartWithZoomControl chart, to a typed field. The inflate overloads inflate the layout,
 * attach it to the parent only on request, and pass the root to bind.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ECGLineChartWithZoomControl;

public final class ItemLogBookHealthLogEcgSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ECGLineChartWithZoomControl cvChart;

  private ItemLogBookHealthLogEcgSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ECGLineChartWithZoomControl cvChart) {
    this.rootView = rootView;
    this.cvChart = cvChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookHealthLogEcgSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookHealthLogEcgSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_health_log_ecg_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookHealthLogEcgSectionBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block. The null check and the exception sit
    // inline, and they name cvChart when the chart is missing.
    int id = R.id.cvChart;
    ECGLineChartWithZoomControl cvChart = ViewBindings.findChildViewById(rootView, id);
    if (cvChart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, and other root types throw ClassCastException after the
    // chart lookup succeeds.
    return new ItemLogBookHealthLogEcgSectionBinding((LinearLayout) rootView, cvChart);
  }
}
