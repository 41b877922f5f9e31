/*
 * Binds an item whose root is a ConstraintLayout holding a selection icon, a speak icon and
 * language and voice name text views. Both inflate overloads end in bind, which looks up four
 * children in order and takes parentLayout from the root itself. bind returns a holder only when
 * every lookup succeeds and otherwise throws a NullPointerException naming the first id that was
 * absent.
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

public final class ItemVoicePickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Same object as the root returned by getRoot, taken by cast in bind.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView tvVoiceName;

  /**
   * Private, so holders come only from bind with non-null, already found views.
   */
  private ItemVoicePickupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelection,
      @NonNull ImageView ivSpeak, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvLanguageName, @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.ivSelection = ivSelection;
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
  public static ItemVoicePickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoicePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachment off in the inflater call so the item root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.item_voice_pickup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoicePickupBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Order matters for reporting: with iv_selection and iv_speak both absent, only iv_selection
      // is named.
      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // Runs after both icon lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only once those icons are found.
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

      // rootView fills both the root and the parentLayout slot.
      return new ItemVoicePickupBinding((ConstraintLayout) rootView, ivSelection, ivSpeak,
          parentLayout, tvLanguageName, tvVoiceName);
    }
    // id holds the last value set before the break, so a missing voice name view yields a message
    // ending in the package:id/tvVoiceName resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
