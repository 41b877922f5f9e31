/*
 * Wraps the schedule event row: a `LinearLayout` root holding an alarm icon and three text views.
 * `inflate` expands `R.layout.item_schedule_event` and passes the root to `bind`. `bind` resolves
 * the children in a fixed order and only then calls the private constructor. The first missing
 * child ends it with a `NullPointerException` naming that ID.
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

public final class ItemScheduleEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  /**
   * Same object as the root: `bind` stores the cast root rather than finding it by ID.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTimeStartEnd;

  @NonNull
  public final TextView tvTitle;

  private ItemScheduleEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull LinearLayout parentLayout, @NonNull TextView tvNote,
      @NonNull TextView tvTimeStartEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.parentLayout = parentLayout;
    this.tvNote = tvNote;
    this.tvTimeStartEnd = tvTimeStartEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed always, so the parent only supplies layout params; `addView` below attaches
    // and throws if `attachToParent` is true with no parent.
    View root = inflater.inflate(R.layout.item_schedule_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` first, so a break leaves the first missing ID in it. Example:
    // `iv_alarm` and `tv_note` are found but `tv_time_start_end` is not, so the message names it
    // and `tv_title` is never looked up.
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      // The cast sits after the alarm lookup, so a missing `iv_alarm` is reported before a wrong
      // root type, which would throw `ClassCastException` here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_time_start_end;
      TextView tvTimeStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStartEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemScheduleEventBinding((LinearLayout) rootView, ivAlarm, parentLayout, tvNote,
          tvTimeStartEnd, tvTitle);
    }
    // Reached only by a break; the resource name identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
