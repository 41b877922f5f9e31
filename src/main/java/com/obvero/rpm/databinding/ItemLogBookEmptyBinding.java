/*
 * Binds the item_log_book_empty layout, a LinearLayout root holding an icon and a text view, to
 * typed fields. The inflate overloads inflate without attaching, add the root to the parent on
 * request, and delegate to bind. bind finds the icon, takes the root itself as the layout field,
 * and then finds the text. It throws a NullPointerException naming whichever of the two ids is
 * missing first.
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

public final class ItemLogBookEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  /**
   * This is the root view itself and not a child, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final TextView tvEmpty;

  private ItemLogBookEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout llEmptyLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llEmptyLayout = llEmptyLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so if both children are missing, the message names
      // iv_empty_icon.
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a non-LinearLayout root is reported as
      // ClassCastException only after the icon has been found.
      LinearLayout llEmptyLayout = (LinearLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ItemLogBookEmptyBinding((LinearLayout) rootView, ivEmptyIcon, llEmptyLayout,
          tvEmpty);
    }
    // This is reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
