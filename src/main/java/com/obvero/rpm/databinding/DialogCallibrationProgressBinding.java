/*
 * Inflates or wraps a calibration-progress dialog layout and holds its RelativeLayout root plus an
 * image, a skip button and count and message texts. Both inflate overloads end in bind, which
 * resolves the four children by id in order. bind throws at the first id it cannot find, so every
 * field of a returned holder is set.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class DialogCallibrationProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain ImageView, so any view with this id that is not an ImageView makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ImageView animationView;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewMessage;

  private DialogCallibrationProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animationView, @NonNull MaterialButton buttonSkip,
      @NonNull TextView textViewCount, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonSkip = buttonSkip;
    this.textViewCount = textViewCount;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallibrationProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallibrationProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment happens below and requires a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.dialog_callibration_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallibrationProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each break skips the return and reaches the throw with id still naming the failed lookup.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_skip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root must be a RelativeLayout for the cast
      // to pass.
      return new DialogCallibrationProgressBinding((RelativeLayout) rootView, animationView,
          buttonSkip, textViewCount, textViewMessage);
    }
    // For example, a missing textView_count leaves id at R.id.textView_count, so the message names
    // that id in the form package:id/textView_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
