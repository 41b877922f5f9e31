/*
 * Binds the fragment_remote_scheduler_detail layout, whose root is a NestedScrollView, and exposes
 * twelve members. They are plain views (text views, an ImageView and LinearLayouts) plus three
 * nested bindings for the daily, monthly and weekly repeat layouts. inflate creates the tree from
 * the resource and delegates to bind. bind looks up each ID in alphabetical order and binds each
 * repeat view through its own binding class as it reaches it. The object is built only after every
 * lookup succeeds; otherwise bind throws a NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentRemoteSchedulerDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LinearLayout llReminderBefore;

  /**
   * llRepeatDaily, llRepeatMonthly and llRepeatWeekly hold bindings rather than LinearLayouts,
   * unlike llRepeatLayout; their root views are reached through getRoot().
   */
  @NonNull
  public final LayoutRemoteRepeatDailyBinding llRepeatDaily;

  @NonNull
  public final LinearLayout llRepeatLayout;

  @NonNull
  public final LayoutRemoteRepeatMonthlyBinding llRepeatMonthly;

  @NonNull
  public final LayoutRemoteRepeatWeeklyBinding llRepeatWeekly;

  @NonNull
  public final LinearLayout llScheduleNote;

  /**
   * Four text fields are AppCompatTextView, while tvTitleSchedule is a plain TextView; each
   * assignment in bind requires the found view to be an instance of its declared type.
   */
  @NonNull
  public final AppCompatTextView tvDateSchedule;

  @NonNull
  public final AppCompatTextView tvReminderScheduler;

  @NonNull
  public final AppCompatTextView tvScheduleNote;

  @NonNull
  public final AppCompatTextView tvTimeSchedule;

  @NonNull
  public final TextView tvTitleSchedule;

  private FragmentRemoteSchedulerDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivRing, @NonNull LinearLayout llReminderBefore,
      @NonNull LayoutRemoteRepeatDailyBinding llRepeatDaily, @NonNull LinearLayout llRepeatLayout,
      @NonNull LayoutRemoteRepeatMonthlyBinding llRepeatMonthly,
      @NonNull LayoutRemoteRepeatWeeklyBinding llRepeatWeekly,
      @NonNull LinearLayout llScheduleNote, @NonNull AppCompatTextView tvDateSchedule,
      @NonNull AppCompatTextView tvReminderScheduler, @NonNull AppCompatTextView tvScheduleNote,
      @NonNull AppCompatTextView tvTimeSchedule, @NonNull TextView tvTitleSchedule) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.llReminderBefore = llReminderBefore;
    this.llRepeatDaily = llRepeatDaily;
    this.llRepeatLayout = llRepeatLayout;
    this.llRepeatMonthly = llRepeatMonthly;
    this.llRepeatWeekly = llRepeatWeekly;
    this.llScheduleNote = llScheduleNote;
    this.tvDateSchedule = tvDateSchedule;
    this.tvReminderScheduler = tvReminderScheduler;
    this.tvScheduleNote = tvScheduleNote;
    this.tvTimeSchedule = tvTimeSchedule;
    this.tvTitleSchedule = tvTitleSchedule;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so the returned view is the layout's
    // NestedScrollView root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_remote_scheduler_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSchedulerDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id set to the ID just tried, and the final throw uses
    // it to name the view.
    missingId: {
      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.ll_reminder_before;
      LinearLayout llReminderBefore = ViewBindings.findChildViewById(rootView, id);
      if (llReminderBefore == null) {
        break missingId;
      }

      // The daily repeat view is taken as a generic View because only its binding class, not its
      // concrete type, is needed here.
      id = R.id.ll_repeat_daily;
      View llRepeatDaily = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatDaily == null) {
        break missingId;
      }
      // This nested bind runs before ll_repeat_layout is checked, so an error inside the daily
      // repeat layout is reported ahead of any later missing ID in this layout.
      LayoutRemoteRepeatDailyBinding binding_llRepeatDaily = LayoutRemoteRepeatDailyBinding.bind(llRepeatDaily);

      id = R.id.ll_repeat_layout;
      LinearLayout llRepeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatLayout == null) {
        break missingId;
      }

      id = R.id.ll_repeat_monthly;
      View llRepeatMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatMonthly == null) {
        break missingId;
      }
      LayoutRemoteRepeatMonthlyBinding binding_llRepeatMonthly = LayoutRemoteRepeatMonthlyBinding.bind(llRepeatMonthly);

      // Example: if the weekly view is missing, iv_ring through ll_repeat_monthly succeed, daily
      // and monthly are already bound, and the throw names ll_repeat_weekly.
      id = R.id.ll_repeat_weekly;
      View llRepeatWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatWeekly == null) {
        break missingId;
      }
      LayoutRemoteRepeatWeeklyBinding binding_llRepeatWeekly = LayoutRemoteRepeatWeeklyBinding.bind(llRepeatWeekly);

      id = R.id.ll_schedule_note;
      LinearLayout llScheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleNote == null) {
        break missingId;
      }

      id = R.id.tv_date_schedule;
      AppCompatTextView tvDateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSchedule == null) {
        break missingId;
      }

      id = R.id.tv_reminder_scheduler;
      AppCompatTextView tvReminderScheduler = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderScheduler == null) {
        break missingId;
      }

      id = R.id.tv_schedule_note;
      AppCompatTextView tvScheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNote == null) {
        break missingId;
      }

      id = R.id.tv_time_schedule;
      AppCompatTextView tvTimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSchedule == null) {
        break missingId;
      }

      id = R.id.tv_title_schedule;
      TextView tvTitleSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSchedule == null) {
        break missingId;
      }

      // The constructor receives the three binding objects, not the raw repeat views, alongside
      // the plain views in field order.
      return new FragmentRemoteSchedulerDetailBinding((NestedScrollView) rootView, ivRing,
          llReminderBefore, binding_llRepeatDaily, llRepeatLayout, binding_llRepeatMonthly,
          binding_llRepeatWeekly, llScheduleNote, tvDateSchedule, tvReminderScheduler,
          tvScheduleNote, tvTimeSchedule, tvTitleSchedule);
    }
    // getResourceName yields a package-qualified name such as package:id/tv_title_schedule, so the
    // error shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
