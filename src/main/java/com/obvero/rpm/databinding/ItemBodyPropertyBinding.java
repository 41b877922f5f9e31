/*
 * Binds the item_body_property layout, a LinearLayout root with two ImageViews and two TextViews,
 * to typed fields. inflate loads the layout, optionally attaches it, and hands the root to bind.
 * bind resolves the four children by id in a fixed order, throws on the first one it cannot find,
 * and otherwise builds the binding through the private constructor.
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

import com.obvero.rpm.R;

public final class ItemBodyPropertyBinding implements ViewBinding {
  /**
   * This is the same object bind receives; the cast in bind requires the layout's root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLevelType;

  @NonNull
  public final TextView tvFatKey;

  @NonNull
  public final TextView tvFatName;

  private ItemBodyPropertyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLevelType, @NonNull TextView tvFatKey, @NonNull TextView tvFatName) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.ivLevelType = ivLevelType;
    this.tvFatKey = tvFatKey;
    this.tvFatName = tvFatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBodyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBodyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false here and addView below, root stays the inflated item rather than
    // parent, which inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.item_body_property, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBodyPropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so after a break id still holds the id that
      // failed, and the throw below reports it.
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_type;
      ImageView ivLevelType = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelType == null) {
        break missingId;
      }

      id = R.id.tv_fat_key;
      TextView tvFatKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFatKey == null) {
        break missingId;
      }

      id = R.id.tv_fat_name;
      TextView tvFatName = ViewBindings.findChildViewById(rootView, id);
      if (tvFatName == null) {
        break missingId;
      }

      return new ItemBodyPropertyBinding((LinearLayout) rootView, ivLevel, ivLevelType, tvFatKey,
          tvFatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
