/*
 * Binds the item_log_book_dmp layout, whose root is a MaterialCardView, to typed fields for a
 * wrapper, status icon, divider line and four text views for name, session, time and type.
 * Inflation never attaches the view during inflate itself. It adds the root to the parent only
 * when attachToParent is set and then hands it to bind. bind takes the card from the root and then
 * looks up seven children one after another. If any of them is absent, it throws a
 * NullPointerException naming the first missing id, so a returned binding always holds all nine
 * references.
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

public final class ItemLogBookDmpBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This points at the root card itself, so writes through cardView and through getRoot() affect
   * the same view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDmpName;

  @NonNull
  public final TextView tvDmpSession;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemLogBookDmpBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull ImageView ivStatus, @NonNull View line, @NonNull TextView tvDmpName,
      @NonNull TextView tvDmpSession, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.ivStatus = ivStatus;
    this.line = line;
    this.tvDmpName = tvDmpName;
    this.tvDmpSession = tvDmpSession;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookDmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookDmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card root and not the
    // parent, which bind's cast depends on.
    View root = inflater.inflate(R.layout.item_log_book_dmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookDmpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a MaterialCardView throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ctr_wrapper;
      // Each lookup stores its id in id before searching, so a break leaves id pointing at the
      // view that could not be found.
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // If tv_dmp_name is missing, the three text lookups after it are skipped, and the message
      // names only this first gap even if later views are also absent.
      id = R.id.tv_dmp_name;
      TextView tvDmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvDmpName == null) {
        break missingId;
      }

      id = R.id.tv_dmp_session;
      TextView tvDmpSession = ViewBindings.findChildViewById(rootView, id);
      if (tvDmpSession == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so both card references end up as the same
      // instance.
      return new ItemLogBookDmpBinding((MaterialCardView) rootView, cardView, ctrWrapper, ivStatus,
          line, tvDmpName, tvDmpSession, tvTime, tvType);
    }
    // The resource name gives the readable form of the failing id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
