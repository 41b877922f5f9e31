/*
 * Binds the layout_meausre_progress layout to typed fields: a LinearLayout root and seven required
 * children, namely two layouts, a LinearProgressIndicator, a SwitchMaterial and three TextViews.
 * inflate builds the tree and delegates to bind, which looks the children up by id in a fixed
 * order and constructs the binding only when all are present. The references are final and never
 * null, so code holding an instance can update its views without lookups or checks.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutMeausreProgressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDurationInfo;

  /**
   * Declared as ConstraintLayout, so the view with id llProgressFrame must be a ConstraintLayout
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final ConstraintLayout llProgressFrame;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final SwitchMaterial swContinuousMeasurement;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  private LayoutMeausreProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDurationInfo, @NonNull ConstraintLayout llProgressFrame,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull SwitchMaterial swContinuousMeasurement, @NonNull TextView tvDuration,
      @NonNull TextView tvProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDurationInfo = llDurationInfo;
    this.llProgressFrame = llProgressFrame;
    this.progressBar = progressBar;
    this.swContinuousMeasurement = swContinuousMeasurement;
    this.tvDuration = tvDuration;
    this.tvProcess = tvProcess;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeausreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-based layout parameters; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeausreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the layout root, not the parent, and
    // bind always receives that root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_meausre_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeausreProgressBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.llDurationInfo;
      LinearLayout llDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDurationInfo == null) {
        break missingId;
      }

      id = R.id.llProgressFrame;
      ConstraintLayout llProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (llProgressFrame == null) {
        break missingId;
      }

      // The id resource here is progress_bar while the field is progressBar; when this view is
      // missing, the message names progress_bar.
      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swContinuousMeasurement;
      SwitchMaterial swContinuousMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (swContinuousMeasurement == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutMeausreProgressBinding((LinearLayout) rootView, llDurationInfo,
          llProgressFrame, progressBar, swContinuousMeasurement, tvDuration, tvProcess, tvTitle);
    }
    // With several children absent, only the first in lookup order is named, e.g. llDurationInfo
    // when it and tvTitle are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
