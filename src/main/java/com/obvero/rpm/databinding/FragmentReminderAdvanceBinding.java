/*
 * Binds the fragment_reminder_advance layout, whose LinearLayout root holds a MaterialButton, a
 * LinearLayout, two ProgressBars and a RecyclerView. inflate builds the tree from the resource and
 * delegates to bind. bind resolves the five IDs in a fixed order and returns a binding only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first ID that is
 * missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReminderAdvanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * loadingBar and loadingMoreBar are separate ProgressBar instances under different IDs, so each
   * can be shown or hidden on its own.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar loadingMoreBar;

  @NonNull
  public final RecyclerView rcReminders;

  private FragmentReminderAdvanceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAdd, @NonNull LinearLayout llNoData,
      @NonNull ProgressBar loadingBar, @NonNull ProgressBar loadingMoreBar,
      @NonNull RecyclerView rcReminders) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.llNoData = llNoData;
    this.loadingBar = loadingBar;
    this.loadingMoreBar = loadingMoreBar;
    this.rcReminders = rcReminders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderAdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_reminder_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderAdvanceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_add, ll_no_data, loadingBar, loadingMoreBar, rc_reminders; for example,
    // if only loadingMoreBar is missing, the first three lookups succeed and the thrown message
    // names loadingMoreBar.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loadingMoreBar;
      ProgressBar loadingMoreBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingMoreBar == null) {
        break missingId;
      }

      id = R.id.rc_reminders;
      RecyclerView rcReminders = ViewBindings.findChildViewById(rootView, id);
      if (rcReminders == null) {
        break missingId;
      }

      return new FragmentReminderAdvanceBinding((LinearLayout) rootView, btnAdd, llNoData,
          loadingBar, loadingMoreBar, rcReminders);
    }
    // id here is the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
