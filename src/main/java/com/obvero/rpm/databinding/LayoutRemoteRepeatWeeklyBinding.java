/*
 * Binds a repeat-weekly layout rooted at a LinearLayout to ten children found by id. These are
 * seven TextViews btn_day_0 through btn_day_6, a LinearLayout, and two AppCompatTextViews that
 * share the ids tv_endDate and tv_interval with the daily repeat binding. inflate turns the layout
 * resource into views and passes the root to bind. bind resolves every child in a fixed order,
 * then either returns a complete binding or throws naming the first id that failed.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutRemoteRepeatWeeklyBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first of seven views, btnDay0 through btnDay6, found by the consecutive ids
   * btn_day_0 to btn_day_6.
   */
  @NonNull
  public final TextView btnDay0;

  @NonNull
  public final TextView btnDay1;

  @NonNull
  public final TextView btnDay2;

  @NonNull
  public final TextView btnDay3;

  @NonNull
  public final TextView btnDay4;

  @NonNull
  public final TextView btnDay5;

  @NonNull
  public final TextView btnDay6;

  @NonNull
  public final LinearLayout llRepeatWeekly;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvInterval;

  /**
   * The constructor is private, so an instance always comes from bind, with all ten references
   * checked.
   */
  private LayoutRemoteRepeatWeeklyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDay0, @NonNull TextView btnDay1, @NonNull TextView btnDay2,
      @NonNull TextView btnDay3, @NonNull TextView btnDay4, @NonNull TextView btnDay5,
      @NonNull TextView btnDay6, @NonNull LinearLayout llRepeatWeekly,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvInterval) {
    this.rootView = rootView;
    this.btnDay0 = btnDay0;
    this.btnDay1 = btnDay1;
    this.btnDay2 = btnDay2;
    this.btnDay3 = btnDay3;
    this.btnDay4 = btnDay4;
    this.btnDay5 = btnDay5;
    this.btnDay6 = btnDay6;
    this.llRepeatWeekly = llRepeatWeekly;
    this.tvEndDate = tvEndDate;
    this.tvInterval = tvInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteRepeatWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here. If attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_remote_repeat_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteRepeatWeeklyBinding bind(@NonNull View rootView) {
    // id always equals the resource id of the lookup just attempted, so after a break it names the
    // failing child.
    int id;
    // Any null lookup breaks out of this block to the exception. The seven day views are checked
    // before the other three.
    missingId: {
      id = R.id.btn_day_0;
      // findChildViewById returns null both when no descendant has the id and when rootView has no
      // children to search.
      TextView btnDay0 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay0 == null) {
        break missingId;
      }

      id = R.id.btn_day_1;
      TextView btnDay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay1 == null) {
        break missingId;
      }

      id = R.id.btn_day_2;
      TextView btnDay2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay2 == null) {
        break missingId;
      }

      id = R.id.btn_day_3;
      TextView btnDay3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay3 == null) {
        break missingId;
      }

      id = R.id.btn_day_4;
      TextView btnDay4 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay4 == null) {
        break missingId;
      }

      id = R.id.btn_day_5;
      TextView btnDay5 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay5 == null) {
        break missingId;
      }

      id = R.id.btn_day_6;
      TextView btnDay6 = ViewBindings.findChildViewById(rootView, id);
      if (btnDay6 == null) {
        break missingId;
      }

      id = R.id.ll_repeat_weekly;
      LinearLayout llRepeatWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatWeekly == null) {
        break missingId;
      }

      id = R.id.tv_endDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutRemoteRepeatWeeklyBinding((LinearLayout) rootView, btnDay0, btnDay1, btnDay2,
          btnDay3, btnDay4, btnDay5, btnDay6, llRepeatWeekly, tvEndDate, tvInterval);
    }
    // For example, if btn_day_0 through btn_day_3 resolve but btn_day_4 does not, id is
    // R.id.btn_day_4. The remaining five lookups never run, and the message names btn_day_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
