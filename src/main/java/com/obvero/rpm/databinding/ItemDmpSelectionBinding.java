/*
 * Binds the item_dmp_selection layout: a MaterialCardView root, also exposed as cardView, holding
 * a wrapper ConstraintLayout and a name text. inflate builds the tree and passes its root to bind,
 * which resolves the two children or throws naming the one that is absent.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDmpSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root into both.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final TextView tvName;

  private ItemDmpSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmpSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmpSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the card, not parent. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_dmp_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmpSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a MaterialCardView fails with ClassCastException before any lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ctr_wrapper;
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDmpSelectionBinding((MaterialCardView) rootView, cardView, ctrWrapper, tvName);
    }
    // ctr_wrapper is searched before tv_name, so if both are missing only ctr_wrapper is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
