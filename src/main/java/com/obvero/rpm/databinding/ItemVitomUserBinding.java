/*
 * Binds a CardView item holding a ShapeableImageView user image, an inner LinearLayout and two
 * text views for birthday and name. The three-argument inflate creates the card, adds it to parent
 * only when asked, and hands it to bind; the one-argument form does the same with no parent. bind
 * fetches the four children one after another and returns a holder only when all exist, otherwise
 * it throws naming the first absent id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemVitomUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imvUser;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  /**
   * Private; every argument has already been checked non-null by bind.
   */
  private ItemVitomUserBinding(@NonNull CardView rootView, @NonNull ShapeableImageView imvUser,
      @NonNull LinearLayout llParent, @NonNull TextView tvBirthday, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imvUser = imvUser;
    this.llParent = llParent;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Same CardView bind was given, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVitomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the card as the returned view; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_vitom_user, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVitomUserBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookup order sets which id is reported: if imvUser and tvName are both absent, the message
      // names imvUser.
      id = R.id.imvUser;
      ShapeableImageView imvUser = ViewBindings.findChildViewById(rootView, id);
      if (imvUser == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root passed to bind is not a CardView.
      return new ItemVitomUserBinding((CardView) rootView, imvUser, llParent, tvBirthday, tvName);
    }
    // Converts the id held at the break into its package:id/entry name, for example ending in
    // id/ll_parent when only that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
