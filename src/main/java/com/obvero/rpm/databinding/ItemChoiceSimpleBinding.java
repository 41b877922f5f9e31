/*
 * Binds the item_choice_simple layout, a ConstraintLayout root holding the imvSelected image and
 * the tvUnitName text. inflate loads the layout, optionally attaches it, and hands the root to
 * bind. bind looks up the two children in order, takes the root itself as parentLayout, and throws
 * with the name of the first missing id.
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

public final class ItemChoiceSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvSelected;

  /**
   * This is the same object as rootView; bind casts the root once for this field and again for the
   * constructor's root argument.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvUnitName;

  private ItemChoiceSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvSelected, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.imvSelected = imvSelected;
    this.parentLayout = parentLayout;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below, so root stays
    // the inflated row; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_choice_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imvSelected;
      ImageView imvSelected = ViewBindings.findChildViewById(rootView, id);
      if (imvSelected == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing imvSelected is reported before a wrong
      // root type is detected, and a wrong root type is detected before tvUnitName is checked.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvUnitName;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      return new ItemChoiceSimpleBinding((ConstraintLayout) rootView, imvSelected, parentLayout,
          tvUnitName);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
