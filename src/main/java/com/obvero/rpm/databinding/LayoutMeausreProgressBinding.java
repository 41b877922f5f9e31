/*
 * Binds a measurement progress layout rooted at a LinearLayout to typed references for its eight
 * id-named children, among them a SwitchCompat and a LinearProgressIndicator. inflate builds the
 * view tree from the layout resource and forwards the root to bind. bind resolves the children in
 * a fixed order and either returns a fully populated binding or throws naming the first id it
 * could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LayoutMeausreProgressBinding implements ViewBinding {
  /**
   * This is the same object bind was given, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDurationInfo;

  @NonNull
  public final ConstraintLayout llProgressFrame;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final SwitchCompat swContinuousMeasurement;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance passes through bind's null checks first.
   */
  private LayoutMeausreProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDurationInfo, @NonNull ConstraintLayout llProgressFrame,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull SwitchCompat swContinuousMeasurement, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llDurationInfo = llDurationInfo;
    this.llProgressFrame = llProgressFrame;
    this.progressBar = progressBar;
    this.swContinuousMeasurement = swContinuousMeasurement;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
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
    // This overload inflates with no parent and no attachment, so the root's own layout parameters
    // from the resource are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeausreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The flag below decides attachment, and
    // it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_meausre_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeausreProgressBinding bind(@NonNull View rootView) {
    // The last id assigned before a break identifies the child that could not be found.
    int id;
    // A null result from any lookup jumps past the return to the exception below. The order of
    // these lookups decides which id is reported first.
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

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swContinuousMeasurement;
      // The found view must actually be a SwitchCompat. Otherwise the assignment fails with
      // ClassCastException rather than the missing-view exception.
      SwitchCompat swContinuousMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (swContinuousMeasurement == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationLabel;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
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

      // This cast requires the layout root to be a LinearLayout.
      return new LayoutMeausreProgressBinding((LinearLayout) rootView, llDurationInfo,
          llProgressFrame, progressBar, swContinuousMeasurement, tvDuration, tvDurationLabel,
          tvProcess, tvTitle);
    }
    // For example, if tvDurationLabel is not found after the five ids before it resolve, id equals
    // R.id.tvDurationLabel. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
