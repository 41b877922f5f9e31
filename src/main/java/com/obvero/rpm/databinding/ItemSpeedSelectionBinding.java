/*
 * Binds the item_speed_selection layout: a ConstraintLayout root holding a selection icon and a
 * speed name text. inflate builds the tree and passes its root to bind. bind finds iv_selection,
 * takes the root as parentLayout, then finds tvSpeedName. It throws with the first missing id's
 * resource name. parentLayout and rootView are the same object, and the two child ids mix
 * underscore and camel-case styles.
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

public final class ItemSpeedSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvSpeedName;

  private ItemSpeedSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelection, @NonNull ConstraintLayout parentLayout,
      @NonNull TextView tvSpeedName) {
    this.rootView = rootView;
    this.ivSelection = ivSelection;
    this.parentLayout = parentLayout;
    this.tvSpeedName = tvSpeedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only when asked, so getRoot returns the layout root;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_speed_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeedSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_selection;
      // The lookup covers descendants of rootView, and a null result ends binding here.
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      // The cast follows the first lookup, so a missing iv_selection is reported before a root of
      // another type throws ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvSpeedName;
      TextView tvSpeedName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedName == null) {
        break missingId;
      }

      // The root goes into both rootView and parentLayout.
      return new ItemSpeedSelectionBinding((ConstraintLayout) rootView, ivSelection, parentLayout,
          tvSpeedName);
    }
    // id is iv_selection or tvSpeedName, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
