/*
 * Binds a repeat-monthly layout rooted at a LinearLayout to six children found by id: two
 * LinearLayouts and four AppCompatTextViews. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind looks the children up one by one in a fixed order. It returns
 * a binding with all six set, or throws naming the first id it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutRemoteRepeatMonthlyBinding implements ViewBinding {
  /**
   * This is the bound root, returned by getRoot and cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShowOnDay;

  @NonNull
  public final LinearLayout llWeekDay;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvInterval;

  @NonNull
  public final AppCompatTextView tvOnDay;

  @NonNull
  public final AppCompatTextView tvWeekDay;

  /**
   * The constructor is private and only bind calls it, after every child has been found.
   */
  private LayoutRemoteRepeatMonthlyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShowOnDay, @NonNull LinearLayout llWeekDay,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvInterval,
      @NonNull AppCompatTextView tvOnDay, @NonNull AppCompatTextView tvWeekDay) {
    this.rootView = rootView;
    this.llShowOnDay = llShowOnDay;
    this.llWeekDay = llWeekDay;
    this.tvEndDate = tvEndDate;
    this.tvInterval = tvInterval;
    this.tvOnDay = tvOnDay;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteRepeatMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by the flag below, not by the inflater. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_remote_repeat_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteRepeatMonthlyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path can report which child was not
    // found.
    int id;
    // A null from any lookup leaves this block. Only when all six resolve does the return run.
    missingId: {
      id = R.id.ll_show_on_day;
      // findChildViewById returns null when no descendant of rootView has the id, and that case
      // triggers the break.
      LinearLayout llShowOnDay = ViewBindings.findChildViewById(rootView, id);
      if (llShowOnDay == null) {
        break missingId;
      }

      id = R.id.ll_week_day;
      LinearLayout llWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (llWeekDay == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_on_day;
      AppCompatTextView tvOnDay = ViewBindings.findChildViewById(rootView, id);
      if (tvOnDay == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      AppCompatTextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutRemoteRepeatMonthlyBinding((LinearLayout) rootView, llShowOnDay, llWeekDay,
          tvEndDate, tvInterval, tvOnDay, tvWeekDay);
    }
    // For example, if ll_show_on_day and ll_week_day resolve but tv_end_date does not, id is
    // R.id.tv_end_date when control arrives here, and that id's resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
