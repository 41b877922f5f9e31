/*
 * Binds the dialog_set_launcher layout, whose root is a LinearLayout, exposing an ImageView,
 * cancel and OK MaterialButtons, a CheckBox and a message TextView. inflate creates the tree and
 * passes it to bind. bind looks up all five children before calling the private constructor, so a
 * returned binding never has a null field. getRoot gives callers the LinearLayout to set as dialog
 * content.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSetLauncherBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ImageView; bind would need a matching change if the layout used another view
   * class for animation_view.
   */
  @NonNull
  public final ImageView animationView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonOk;

  /**
   * Only the view reference is held here; reading or saving its checked state is up to the caller.
   */
  @NonNull
  public final CheckBox cbSkipRequestAgain;

  @NonNull
  public final TextView textViewMessage;

  private DialogSetLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animationView, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonOk, @NonNull CheckBox cbSkipRequestAgain,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.cbSkipRequestAgain = cbSkipRequestAgain;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's root view rather than the parent, so bind always
    // receives the root of this layout.
    View root = inflater.inflate(R.layout.dialog_set_launcher, parent, false);
    // When this is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLauncherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Five lookups in field order. A missing button_ok, for example, leaves id at R.id.button_ok,
    // and the checkbox and message lookups are skipped.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.cb_skip_request_again;
      CheckBox cbSkipRequestAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipRequestAgain == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type ends in ClassCastException,
      // not the missing-view error.
      return new DialogSetLauncherBinding((LinearLayout) rootView, animationView, buttonCancel,
          buttonOk, cbSkipRequestAgain, textViewMessage);
    }
    // id here is always the last one assigned before the break, that is, the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
