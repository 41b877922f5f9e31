/*
 * Binds an item whose root is a ConstraintLayout holding edit, pause and speak icons plus language
 * and voice name text views. Both inflate overloads funnel into bind, which looks up five children
 * in order and takes parentLayout straight from the root. A holder is built only when all five
 * lookups succeed; otherwise bind throws a NullPointerException naming the first id not found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemVoiceConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Refers to the same ConstraintLayout object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView tvVoiceName;

  /**
   * Private; rootView and parentLayout arrive as the same object from bind.
   */
  private ItemVoiceConfigBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPause, @NonNull ImageView ivSpeak,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView tvLanguageName,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivPause = ivPause;
    this.ivSpeak = ivSpeak;
    this.parentLayout = parentLayout;
    this.tvLanguageName = tvLanguageName;
    this.tvVoiceName = tvVoiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so root stays the item root and bind never
    // receives the parent.
    View root = inflater.inflate(R.layout.item_voice_config, parent, false);
    if (attachToParent) {
      // On this path parent must be non-null or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceConfigBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The three image lookups run first, so with iv_pause and tvVoiceName both absent the error
      // names iv_pause.
      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // The root is cast rather than looked up; this cast runs only after the three icons are
      // found, so a root of another type throws ClassCastException here, while a missing icon
      // throws the missing-view error first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvLanguageName;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.tvVoiceName;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as parentLayout.
      return new ItemVoiceConfigBinding((ConstraintLayout) rootView, ivEdit, ivPause, ivSpeak,
          parentLayout, tvLanguageName, tvVoiceName);
    }
    // Reports the last id assigned before the break, such as the package:id/tvLanguageName
    // resource name when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
