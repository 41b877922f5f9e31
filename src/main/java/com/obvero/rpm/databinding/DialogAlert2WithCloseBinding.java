/*
 * Inflates or wraps an alert dialog layout and gathers its root LinearLayout and eight child views
 * into one holder. The inflate overloads funnel into bind, which looks up each child by id in a
 * fixed order. bind aborts at the first missing id and raises an exception naming it, so a holder
 * that exists has all eight fields filled. Dialog code reads the title, message, sub-message and
 * highlight texts, the icon, the animation and both buttons through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

/**
 * Immutable after construction; each field points at a view inside the layout returned by getRoot.
 */
public final class DialogAlert2WithCloseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView textViewHighlightMessage;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSubMessage;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only through bind, after all eight lookups have succeeded.
   */
  private DialogAlert2WithCloseBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton buttonNegative,
      @NonNull MaterialButton buttonPositive, @NonNull ImageView imvIcon,
      @NonNull TextView textViewHighlightMessage, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSubMessage, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imvIcon = imvIcon;
    this.textViewHighlightMessage = textViewHighlightMessage;
    this.textViewMessage = textViewMessage;
    this.textViewSubMessage = textViewSubMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlert2WithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlert2WithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.dialog_alert2_with_close, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlert2WithCloseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this block jumps straight to the throw, carrying the id of the view that was
    // not found.
    missingId: {
      id = R.id.animation_view;
      // The assignment is generic; a view with this id but another class gives ClassCastException
      // here.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_negative;
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.textView_highlight_message;
      TextView textViewHighlightMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighlightMessage == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_sub_message;
      TextView textViewSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubMessage == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast fails.
      return new DialogAlert2WithCloseBinding((LinearLayout) rootView, animationView,
          buttonNegative, buttonPositive, imvIcon, textViewHighlightMessage, textViewMessage,
          textViewSubMessage, textViewTitle);
    }
    // id holds the last id tried; for example, a missing textView_title gives a message ending in
    // a name of the form package:id/textView_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
