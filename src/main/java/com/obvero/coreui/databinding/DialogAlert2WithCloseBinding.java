/*
 * Holds typed references to the root and seven required child views of the
 * dialog_alert2_with_close layout. Either inflate overload builds the view tree from that layout
 * and passes its root to bind, and bind can also be called on a tree built elsewhere. bind looks
 * each child up by id in a fixed order and reaches the private constructor only when all seven are
 * found, so every public field of a returned instance is non-null. The references are final and
 * set once.
 */
package com.obvero.coreui.databinding;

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

import com.obvero.coreui.R;
import com.google.android.material.button.MaterialButton;

public final class DialogAlert2WithCloseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout, so a tree whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private DialogAlert2WithCloseBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive,
      @NonNull ImageView imvIcon, @NonNull TextView textViewHighlightMessage,
      @NonNull TextView textViewMessage, @NonNull TextView textViewSubMessage,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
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
    // A null parent means the root gets no parent-based layout parameters and stays unattached, so
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlert2WithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters match it; attaching is done on the
    // next line, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert2_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlert2WithCloseBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is set before each lookup so that after a break it still holds the failing id; if
    // button_positive and imvIcon are both absent, the block breaks at button_positive and only
    // that one is reported.
    missingId: {
      id = R.id.button_negative;
      // findChildViewById is generic, so a view that has this id but is not a MaterialButton fails
      // with ClassCastException here instead of taking the break.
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

      return new DialogAlert2WithCloseBinding((LinearLayout) rootView,
              buttonNegative, buttonPositive, imvIcon, textViewHighlightMessage, textViewMessage,
              textViewSubMessage, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
