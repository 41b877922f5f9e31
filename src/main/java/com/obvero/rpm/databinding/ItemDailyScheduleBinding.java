/*
 * Binds a daily schedule row whose LinearLayout root holds a title text and an ExtendRecyclerView.
 * inflate builds the row from R.layout.item_daily_schedule and passes the root to bind. bind finds
 * both children by id and throws with the name of the first one that is absent, so a constructed
 * instance never holds a null view.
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
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class ItemDailyScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, because bind sets it with a cast and not with an id
   * lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ExtendRecyclerView rcDailySchedule;

  @NonNull
  public final TextView tvTitle;

  private ItemDailyScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull ExtendRecyclerView rcDailySchedule,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.rcDailySchedule = rcDailySchedule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The manual addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_daily_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyScheduleBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException before any lookup runs.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.rc_daily_schedule;
      ExtendRecyclerView rcDailySchedule = ViewBindings.findChildViewById(rootView, id);
      if (rcDailySchedule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDailyScheduleBinding((LinearLayout) rootView, parentLayout, rcDailySchedule,
          tvTitle);
    }
    // The lookups run in a fixed order. If rc_daily_schedule is absent, the title is never
    // searched for, and the message names rc_daily_schedule even when tv_title is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
