/*
 * Wraps the schedule date-title layout: a `LinearLayout` root and one title `TextView`. `inflate`
 * expands `R.layout.item_schedule_date_title` and passes the root to `bind`. `bind` casts the root
 * and requires `tv_title`, throwing a `NullPointerException` naming that ID if it is absent.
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

public final class ItemScheduleDateTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, assigned by `bind` from the cast, so it is the same view `getRoot` returns.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView tvTitle;

  private ItemScheduleDateTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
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
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only lends layout params, and `addView` below attaches
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_schedule_date_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleDateTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a `LinearLayout` fails here with `ClassCastException` before the title
      // lookup.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemScheduleDateTitleBinding((LinearLayout) rootView, bg, tvTitle);
    }
    // Only `tv_title` is looked up, so `id` is always `R.id.tv_title` at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
