/*
 * Binds the item_skin_color layout: a LinearLayout root holding a colour image and a name text.
 * inflate builds the tree and passes its root to bind. bind finds imvColor, takes the root as
 * lnlSkinColor, then finds tvName, throwing with the resource name of the first missing id.
 * rootView and lnlSkinColor end up the same object.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSkinColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imvColor;

  @NonNull
  public final LinearLayout lnlSkinColor;

  @NonNull
  public final TextView tvName;

  private ItemSkinColorBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imvColor, @NonNull LinearLayout lnlSkinColor,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imvColor = imvColor;
    this.lnlSkinColor = lnlSkinColor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent when asked, so getRoot is always the layout root;
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_skin_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imvColor;
      ShapeableImageView imvColor = ViewBindings.findChildViewById(rootView, id);
      if (imvColor == null) {
        break missingId;
      }

      // The cast runs after imvColor is found, so a missing imvColor is reported before a root of
      // the wrong type throws ClassCastException.
      LinearLayout lnlSkinColor = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root fills rootView and lnlSkinColor.
      return new ItemSkinColorBinding((LinearLayout) rootView, imvColor, lnlSkinColor, tvName);
    }
    // id is whichever of imvColor or tvName was searched last and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
