/*
 * Wraps the item_log_book_time_range layout, a CardView root that is also exposed as cardView,
 * holding a wrapper layout, a line, a title and three buttons for weekly, biweekly and monthly.
 * inflate creates the tree and calls bind, which casts the root, looks up the six children by id
 * in a fixed order and builds the instance. The first missing child makes bind throw a
 * NullPointerException naming that id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemLogBookTimeRangeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as getRoot's result; bind passes the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final View line;

  /**
   * Declared as Button despite the tv prefix, so the lookup returns it typed as Button.
   */
  @NonNull
  public final Button tvBiweekly;

  @NonNull
  public final Button tvMonthly;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button tvWeekly;

  private ItemLogBookTimeRangeBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull View line, @NonNull Button tvBiweekly,
      @NonNull Button tvMonthly, @NonNull TextView tvTitle, @NonNull Button tvWeekly) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.line = line;
    this.tvBiweekly = tvBiweekly;
    this.tvMonthly = tvMonthly;
    this.tvTitle = tvTitle;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the card detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_time_range, parent, false);
    // The inflater never attaches, so attaching is done here; true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookTimeRangeBinding bind(@NonNull View rootView) {
    // The root view doubles as the card.
    CardView cardView = (CardView) rootView;

    // The cast above runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException before children are searched.
    int id;
    // Lookups go ctr_wrapper, line, tv_biweekly, tv_monthly, tv_title, tv_weekly; with tv_monthly
    // and tv_weekly both absent the message names tv_monthly.
    missingId: {
      id = R.id.ctr_wrapper;
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_biweekly;
      Button tvBiweekly = ViewBindings.findChildViewById(rootView, id);
      if (tvBiweekly == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      Button tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      Button tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      return new ItemLogBookTimeRangeBinding((CardView) rootView, cardView, ctrWrapper, line,
          tvBiweekly, tvMonthly, tvTitle, tvWeekly);
    }
    // Converts the id of the first missing child to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
