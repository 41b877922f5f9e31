/*
 * Binds the item_ecg_overview layout, whose root is a CardView, to typed references for two
 * ShapeableImageView children and two TextView children. Callers use either inflate overload, or
 * pass an already inflated view to bind. bind looks up each child by id in a fixed order and
 * returns a new binding whose fields never change afterwards. Any missing child stops the lookup
 * and raises an exception naming that child's resource id.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * This class holds the {@link CardView} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemEcgOverviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imvFace;

  @NonNull
  public final ShapeableImageView imvType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  private ItemEcgOverviewBinding(@NonNull CardView rootView, @NonNull ShapeableImageView imvFace,
      @NonNull ShapeableImageView imvType, @NonNull TextView tvDate, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvFace = imvFace;
    this.imvType = imvType;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only afterwards, so the view handed to
    // bind is the layout root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ecg_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgOverviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    // Each lookup sets id before it searches, so a break leaves id equal to the child that was not
    // found. The checks run imvFace, imvType, tv_date, tv_time, and the first absence skips the
    // rest.
    missingId: {
      id = R.id.imvFace;
      ShapeableImageView imvFace = ViewBindings.findChildViewById(rootView, id);
      if (imvFace == null) {
        break missingId;
      }

      id = R.id.imvType;
      ShapeableImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // No field here reuses the root, so this cast serves only getRoot. A root that is not a
      // CardView throws ClassCastException at this point, after all four children were found.
      return new ItemEcgOverviewBinding((CardView) rootView, imvFace, imvType, tvDate, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
