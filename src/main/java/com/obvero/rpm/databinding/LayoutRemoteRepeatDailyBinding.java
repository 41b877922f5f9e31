/*
 * Binds a repeat-daily layout rooted at a LinearLayout to two AppCompatTextView children,
 * tv_endDate and tv_interval. inflate creates the views from the layout resource and passes the
 * root to bind. bind finds both children by id, and throws if either cannot be found.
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

public final class LayoutRemoteRepeatDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvEndDate;

  @NonNull
  public final AppCompatTextView tvInterval;

  private LayoutRemoteRepeatDailyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvEndDate, @NonNull AppCompatTextView tvInterval) {
    this.rootView = rootView;
    this.tvEndDate = tvEndDate;
    this.tvInterval = tvInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container contributes layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteRepeatDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_remote_repeat_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteRepeatDailyBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception can name it.
    int id;
    missingId: {
      id = R.id.tv_endDate;
      AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      // tv_endDate is checked first, so if both ids are absent the error names tv_endDate.
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      AppCompatTextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      return new LayoutRemoteRepeatDailyBinding((LinearLayout) rootView, tvEndDate, tvInterval);
    }
    // For example, if tv_endDate resolves but tv_interval does not, id is R.id.tv_interval, and
    // the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
