/*
 * Binds a measurement progress layout rooted at a LinearLayout, holding typed references to nine
 * child views found by id. Callers get an instance from inflate, which turns the layout resource
 * into views and hands the root to bind, or they call bind directly on a view that is already
 * inflated. bind checks every child before building the object, so a returned binding never holds
 * a null field. If any lookup fails, bind throws instead.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LayoutMeausreMiniProgressBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to LinearLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStartStop;

  @NonNull
  public final LinearLayout llContinuousMeasurement;

  @NonNull
  public final LinearLayout llDurationInfo;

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

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked.
   */
  private LayoutMeausreMiniProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStartStop, @NonNull LinearLayout llContinuousMeasurement,
      @NonNull LinearLayout llDurationInfo, @NonNull ConstraintLayout llProgressFrame,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull SwitchMaterial swContinuousMeasurement, @NonNull TextView tvDuration,
      @NonNull TextView tvProcess, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStartStop = ivStartStop;
    this.llContinuousMeasurement = llContinuousMeasurement;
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
  public static LayoutMeausreMiniProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeausreMiniProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation rather than by the inflater, so a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_meausre_mini_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeausreMiniProgressBinding bind(@NonNull View rootView) {
    // id always holds the resource id currently being looked up, so after a break it names the
    // child that failed.
    int id;
    // Each lookup that returns null breaks out of this labeled block. Reaching the return inside
    // it means all nine children resolved.
    missingId: {
      id = R.id.iv_start_stop;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id, which is the only case that triggers a break.
      ImageView ivStartStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStop == null) {
        break missingId;
      }

      id = R.id.llContinuousMeasurement;
      LinearLayout llContinuousMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (llContinuousMeasurement == null) {
        break missingId;
      }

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

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // after every child has been found.
      return new LayoutMeausreMiniProgressBinding((LinearLayout) rootView, ivStartStop,
          llContinuousMeasurement, llDurationInfo, llProgressFrame, progressBar,
          swContinuousMeasurement, tvDuration, tvProcess, tvTitle);
    }
    // For example, if progress_bar is not found but the four ids before it resolve, id still
    // equals R.id.progress_bar here. The message then ends with that id's full resource name.
    // Lookups run in a fixed order, so when several ids are absent only the first in that order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
