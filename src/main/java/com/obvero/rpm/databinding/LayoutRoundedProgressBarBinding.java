/*
 * Binds a rounded progress bar layout rooted at a ConstraintLayout. Two children are found by id:
 * a ProgressTextOverlay and a ProgressBar. The root itself is exposed a second time as
 * roundedProgressBarLayout. inflate creates the views from the layout resource and passes the root
 * to bind, which throws if either child cannot be found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.roundedprogressbar.ProgressTextOverlay;

public final class LayoutRoundedProgressBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressTextOverlay progressTextOverlay;

  @NonNull
  public final ProgressBar roundedProgressBar;

  /**
   * This field refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout roundedProgressBarLayout;

  private LayoutRoundedProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressTextOverlay progressTextOverlay,
      @NonNull ProgressBar roundedProgressBar,
      @NonNull ConstraintLayout roundedProgressBarLayout) {
    this.rootView = rootView;
    this.progressTextOverlay = progressTextOverlay;
    this.roundedProgressBar = roundedProgressBar;
    this.roundedProgressBarLayout = roundedProgressBarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoundedProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoundedProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_rounded_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoundedProgressBarBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the exception below can name the failing child.
    int id;
    // A null from either lookup exits this block. Only the root cast follows, and it needs no
    // lookup.
    missingId: {
      id = R.id.progress_text_overlay;
      ProgressTextOverlay progressTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressTextOverlay == null) {
        break missingId;
      }

      id = R.id.rounded_progress_bar;
      ProgressBar roundedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundedProgressBar == null) {
        break missingId;
      }

      // No lookup is needed for this field, because it is the root cast again. A
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout roundedProgressBarLayout = (ConstraintLayout) rootView;

      return new LayoutRoundedProgressBarBinding((ConstraintLayout) rootView, progressTextOverlay,
          roundedProgressBar, roundedProgressBarLayout);
    }
    // For example, if progress_text_overlay resolves but rounded_progress_bar does not, id is
    // R.id.rounded_progress_bar, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
