/*
 * Binds an item layout whose LinearLayout root holds one TextView, btn_item. inflate passes the
 * tree to bind, which needs that TextView present and the root to be a LinearLayout.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutJsRating1gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnItem;

  /**
   * Only bind creates instances, after finding btn_item.
   */
  private LayoutJsRating1gBinding(@NonNull LinearLayout rootView, @NonNull TextView btnItem) {
    this.rootView = rootView;
    this.btnItem = btnItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsRating1gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsRating1gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_js_rating_1g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsRating1gBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, id can only be R.id.btn_item when the block is left.
    missingId: {
      id = R.id.btn_item;
      TextView btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutJsRating1gBinding((LinearLayout) rootView, btnItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
