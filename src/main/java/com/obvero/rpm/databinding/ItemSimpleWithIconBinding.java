/*
 * Binds the item_simple_with_icon layout: a CardView root holding two ShapeableImageViews, a
 * LinearLayout container and title and subtitle texts. inflate creates the tree and passes the
 * root to bind. bind searches for all five children by their camel-case ids, in field order. It
 * returns a binding only if every one is present; otherwise it throws with the resource name of
 * the first id not found. Unlike the card bindings above, the root is not exposed as a separate
 * field and is reached only through getRoot.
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

public final class ItemSimpleWithIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imvStatus;

  @NonNull
  public final ShapeableImageView imvUser;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSimpleWithIconBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imvStatus, @NonNull ShapeableImageView imvUser,
      @NonNull LinearLayout lnlContainer, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvStatus = imvStatus;
    this.imvUser = imvUser;
    this.lnlContainer = lnlContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually, so the binding wraps the layout root
    // rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_simple_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleWithIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that lookup, and the code below
    // turns it into the error.
    missingId: {
      id = R.id.imvStatus;
      // A view of a different type under this id throws ClassCastException at the assignment, not
      // the missing-view error.
      ShapeableImageView imvStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvStatus == null) {
        break missingId;
      }

      id = R.id.imvUser;
      ShapeableImageView imvUser = ViewBindings.findChildViewById(rootView, id);
      if (imvUser == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all five children are found, so a wrong root type
      // shows up as ClassCastException here, not as a missing view.
      return new ItemSimpleWithIconBinding((CardView) rootView, imvStatus, imvUser, lnlContainer,
          tvSubTitle, tvTitle);
    }
    // getResourceName maps the failed id to its package:type/name form; a missing tvSubTitle gives
    // a name ending in id/tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
