/*
 * Wraps the views of the item_session_video_dmp layout in typed, non-null fields, so callers reach
 * the wrapper, four image views and the name text without repeated lookups. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up each required child by id in a
 * fixed order and builds the binding only when all six are found. Otherwise it throws, naming the
 * first id that was not found. The root is itself the card, so rootView and cardView hold the same
 * object.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSessionVideoDmpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final ImageView ivPending;

  @NonNull
  public final ImageView ivSyncFail;

  @NonNull
  public final TextView tvName;

  private ItemSessionVideoDmpBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull ImageView ivCompleted, @NonNull ImageView ivDocument, @NonNull ImageView ivPending,
      @NonNull ImageView ivSyncFail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.ivCompleted = ivCompleted;
    this.ivDocument = ivDocument;
    this.ivPending = ivPending;
    this.ivSyncFail = ivSyncFail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionVideoDmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionVideoDmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so the binding's root is the layout
    // root rather than the parent, while parent still supplies layout params. When attachToParent
    // is true, parent must be non-null or addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.item_session_video_dmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionVideoDmpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // After a break, id holds the id whose lookup failed, because each step assigns it just before
    // searching.
    int id;
    // Labeled block: any failed lookup breaks to the throw below and skips the constructor.
    missingId: {
      id = R.id.ctr_wrapper;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at the assignment instead of returning null.
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.iv_completed;
      ImageView ivCompleted = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted == null) {
        break missingId;
      }

      id = R.id.iv_document;
      ImageView ivDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivDocument == null) {
        break missingId;
      }

      id = R.id.iv_pending;
      ImageView ivPending = ViewBindings.findChildViewById(rootView, id);
      if (ivPending == null) {
        break missingId;
      }

      id = R.id.iv_sync_fail;
      ImageView ivSyncFail = ViewBindings.findChildViewById(rootView, id);
      if (ivSyncFail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView is cast again for the root field.
      return new ItemSessionVideoDmpBinding((MaterialCardView) rootView, cardView, ctrWrapper,
          ivCompleted, ivDocument, ivPending, ivSyncFail, tvName);
    }
    // getResourceName turns the int id into its full package:type/name form, so a failed
    // iv_pending lookup yields a message ending in id/iv_pending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
