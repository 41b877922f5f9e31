/*
 * Wraps the item_vs_value_new layout, a MaterialCardView holding an icon and two text views, so
 * callers reach those views through typed fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, which finds the children and builds the
 * binding. bind can also be called directly on a tree inflated elsewhere. A missing child, or a
 * root of another type, fails at once rather than leaving a field null.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemVsValueNewBinding implements ViewBinding {
  /**
   * The same object as cvContainer, because the layout's root is itself the container; getRoot
   * returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ItemVsValueNewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvContainer, @NonNull ImageView imvIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.imvIcon = imvIcon;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVsValueNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVsValueNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params, while attaching separately
    // keeps the returned view the layout's own root, which bind needs. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vs_value_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVsValueNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a MaterialCardView throws ClassCastException here, before any child is
      // checked.
      MaterialCardView cvContainer = (MaterialCardView) rootView;

      // The checks run in this order, so if imvIcon and tvTitle are both absent the error names
      // imvIcon.
      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemVsValueNewBinding((MaterialCardView) rootView, cvContainer, imvIcon, tvTitle,
          tvValue);
    }
    // id still holds the identifier that failed; getResourceName turns it into a "package:id/name"
    // string, such as one ending in id/tv_value when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
