/*
 * Holds the health_widget layout's LinearLayout root with its Button, TextView and GridView,
 * resolved once by bind so callers use fields instead of repeated lookups. inflate builds the tree
 * and calls bind. bind throws a NullPointerException naming the first of btn_autopilot, empty_view
 * and gr_vs that cannot be found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class HealthWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAutopilot;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final GridView grVs;

  private HealthWidgetBinding(@NonNull LinearLayout rootView, @NonNull Button btnAutopilot,
      @NonNull TextView emptyView, @NonNull GridView grVs) {
    this.rootView = rootView;
    this.btnAutopilot = btnAutopilot;
    this.emptyView = emptyView;
    this.grVs = grVs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView, so the returned
    // view stays the LinearLayout that bind expects; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.health_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthWidgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_autopilot;
      Button btnAutopilot = ViewBindings.findChildViewById(rootView, id);
      if (btnAutopilot == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.gr_vs;
      GridView grVs = ViewBindings.findChildViewById(rootView, id);
      if (grVs == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new HealthWidgetBinding((LinearLayout) rootView, btnAutopilot, emptyView, grVs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
