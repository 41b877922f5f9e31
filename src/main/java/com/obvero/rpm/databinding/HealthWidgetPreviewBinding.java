/*
 * Wraps the health_widget_preview layout, a LinearLayout root with one required Button, in a
 * holder. inflate builds the tree, and bind looks up that single view and throws if it is not
 * there.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class HealthWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAutopilot;

  private HealthWidgetPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAutopilot) {
    this.rootView = rootView;
    this.btnAutopilot = btnAutopilot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthWidgetPreviewBinding bind(@NonNull View rootView) {
    // With one view there is no labeled block: the lookup and the failure check are inline. The
    // message names btn_autopilot, the same ID name that HealthWidgetBinding requires.
    int id = R.id.btn_autopilot;
    Button btnAutopilot = ViewBindings.findChildViewById(rootView, id);
    if (btnAutopilot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout for this cast.
    return new HealthWidgetPreviewBinding((LinearLayout) rootView, btnAutopilot);
  }
}
