/*
 * Wraps the month-title layout: a `LinearLayout` root and one title `TextView`. `inflate` expands
 * `R.layout.item_schedule_month_title` and passes the root to `bind`. `bind` casts the root and
 * looks up `tv_title`, throwing a `NullPointerException` naming that ID if it is not found.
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

public final class ItemScheduleMonthTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, taken from the cast in `bind`, so it is the same view `getRoot` returns.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView tvTitle;

  private ItemScheduleMonthTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMonthTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflation from attaching; the parent only gives layout params, and `addView`
    // below attaches when `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_schedule_month_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMonthTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a `LinearLayout` throws `ClassCastException` here, ahead of the lookup.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemScheduleMonthTitleBinding((LinearLayout) rootView, bg, tvTitle);
    }
    // Only `tv_title` can be missing, so the message always names `R.id.tv_title`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
