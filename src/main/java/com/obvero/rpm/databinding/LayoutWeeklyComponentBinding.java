/*
 * Wraps the weekly repeat layout: seven day views btnDay0 to btnDay6, a container, a SwitchCompat
 * and a message text, all found beneath a LinearLayout root. Each inflate overload reads the
 * layout and calls bind. Bind looks up the ten children in declaration order, stops at the first
 * absent one and throws with its resource name. The resulting object holds fixed references and
 * does nothing with the views beyond holding them.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutWeeklyComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The day views are numbered 0 to 6 and found under ids btn_day_0 to btn_day_6; this class gives
   * the numbers no further meaning.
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

  /**
   * Typed as SwitchCompat, so the view under sw_repeat must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat swRepeat;

  @NonNull
  public final TextView tvMsgRepeat;

  /**
   * Private, so instances come only from bind after all ten lookups have passed.
   */
  private LayoutWeeklyComponentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDay0,
      @NonNull TextView btnDay1, @NonNull TextView btnDay2, @NonNull TextView btnDay3,
      @NonNull TextView btnDay4, @NonNull TextView btnDay5, @NonNull TextView btnDay6,
      @NonNull LinearLayout llRepeatWeekly, @NonNull SwitchCompat swRepeat,
      @NonNull TextView tvMsgRepeat) {
    this.rootView = rootView;
    this.btnDay0 = btnDay0;
    this.btnDay1 = btnDay1;
    this.btnDay2 = btnDay2;
    this.btnDay3 = btnDay3;
    this.btnDay4 = btnDay4;
    this.btnDay5 = btnDay5;
    this.btnDay6 = btnDay6;
    this.llRepeatWeekly = llRepeatWeekly;
    this.swRepeat = swRepeat;
    this.tvMsgRepeat = tvMsgRepeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeeklyComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeeklyComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while false keeps the returned view as the layout
    // root; a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_weekly_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeeklyComponentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so if both btn_day_3 and sw_repeat are absent, the exception
      // names btn_day_3 because that break happens first.
      id = R.id.btn_day_0;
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

      id = R.id.sw_repeat;
      SwitchCompat swRepeat = ViewBindings.findChildViewById(rootView, id);
      if (swRepeat == null) {
        break missingId;
      }

      id = R.id.tv_msg_repeat;
      TextView tvMsgRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRepeat == null) {
        break missingId;
      }

      // Reached only with ten non-null views; the root must be a LinearLayout for this cast to
      // succeed.
      return new LayoutWeeklyComponentBinding((LinearLayout) rootView, btnDay0, btnDay1, btnDay2,
          btnDay3, btnDay4, btnDay5, btnDay6, llRepeatWeekly, swRepeat, tvMsgRepeat);
    }
    // id is the value set just before the failing lookup, and its resource name is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
