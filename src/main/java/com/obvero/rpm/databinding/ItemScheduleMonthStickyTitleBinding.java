/*
 * Wraps the sticky month-title layout, a `LinearLayout` root with one title `TextView`. `inflate`
 * expands `R.layout.item_schedule_month_sticky_title` and hands the root to `bind`. `bind` casts
 * the root and requires `tv_title`, throwing a `NullPointerException` naming that ID when it is
 * missing.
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

public final class ItemScheduleMonthStickyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, set from the cast in `bind`, so it equals `getRoot()`.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView tvTitle;

  private ItemScheduleMonthStickyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bg, @NonNull TextView tvTitle) {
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
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleMonthStickyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only provides layout params, and the `addView`
    // below attaches, failing if `attachToParent` is true with a null parent.
    View root = inflater.inflate(R.layout.item_schedule_month_sticky_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleMonthStickyTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws `ClassCastException` before `tv_title`
      // is looked up.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemScheduleMonthStickyTitleBinding((LinearLayout) rootView, bg, tvTitle);
    }
    // With a single lookup, `id` is always `R.id.tv_title` when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
