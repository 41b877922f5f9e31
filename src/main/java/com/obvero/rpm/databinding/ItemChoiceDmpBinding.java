/*
 * Binds the item_choice_dmp layout, a CardView root holding the tvName text. inflate loads the
 * layout and optionally attaches it; then bind checks that tv_name exists below the root and
 * builds the binding. If tv_name is missing, bind throws a NullPointerException naming it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemChoiceDmpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView; bind fills both from a single cast of the root.
   */
  @NonNull
  public final CardView parentLayout;

  @NonNull
  public final TextView tvName;

  private ItemChoiceDmpBinding(@NonNull CardView rootView, @NonNull CardView parentLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceDmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; it must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_choice_dmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceDmpBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when tv_name is present.
    CardView parentLayout = (CardView) rootView;

    int id;
    // With only one child to check, the block can only be left with id set to R.id.tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemChoiceDmpBinding((CardView) rootView, parentLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
