/*
 * Binds the measuring status layout, a RelativeLayout root holding one text view, to a typed
 * field. With a single child to resolve, bind checks it directly instead of using a labeled block.
 * If that child is absent, bind throws with the tvMeasureStatus id's resource name.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class MeasuringStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMeasureStatus;

  private MeasuringStatusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvMeasureStatus) {
    this.rootView = rootView;
    this.tvMeasureStatus = tvMeasureStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasuringStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasuringStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps the layout root as the result;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.measuring_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasuringStatusLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup, the failure branch already knows the id and does not need to track it
    // across steps.
    int id = R.id.tvMeasureStatus;
    TextView tvMeasureStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvMeasureStatus == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when the text view exists; the root must be a RelativeLayout for the cast.
    return new MeasuringStatusLayoutBinding((RelativeLayout) rootView, tvMeasureStatus);
  }
}
