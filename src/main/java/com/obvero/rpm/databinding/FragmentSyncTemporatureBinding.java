/*
 * Gives typed access to the views of the fragment_sync_temporature layout, including an included
 * sub-layout wrapped in its own ItemContourDeviceBinding. Inflation goes through inflate, which
 * always ends in bind. bind resolves seven ids in order and binds the include's children as soon
 * as its root is found. It builds the instance only when every lookup succeeds, and a missing view
 * makes it throw NullPointerException naming the id that failed.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncTemporatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  /**
   * Holds a nested binding rather than a raw View, and the included layout's own views are reached
   * through that object.
   */
  @NonNull
  public final ItemContourDeviceBinding includeLayout;

  @NonNull
  public final LinearLayout llLoadingText;

  @NonNull
  public final LinearLayout lnlHistory;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rcvRecord;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so only bind creates instances, after every view and the nested binding have been
   * resolved.
   */
  private FragmentSyncTemporatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvDeviceInfo, @NonNull ItemContourDeviceBinding includeLayout,
      @NonNull LinearLayout llLoadingText, @NonNull LinearLayout lnlHistory,
      @NonNull LinearProgressIndicator loadingProgressBar, @NonNull RecyclerView rcvRecord,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvDeviceInfo = cvDeviceInfo;
    this.includeLayout = includeLayout;
    this.llLoadingText = llLoadingText;
    this.lnlHistory = lnlHistory;
    this.loadingProgressBar = loadingProgressBar;
    this.rcvRecord = rcvRecord;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncTemporatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are built for the parent, but attaching happens only through addView. The
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sync_temporature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncTemporatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the break.
    int id;
    // A break from any lookup skips the return and jumps to the error path, so the constructor
    // only ever receives found views.
    missingId: {
      id = R.id.cvDeviceInfo;
      MaterialCardView cvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Only the include's root is checked here. Its own children are checked by
      // ItemContourDeviceBinding.bind on the next step.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, with that binding's message
      // rather than this method's. It happens before ll_loading_text and the later ids are looked
      // up.
      ItemContourDeviceBinding binding_includeLayout = ItemContourDeviceBinding.bind(includeLayout);

      id = R.id.ll_loading_text;
      LinearLayout llLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingText == null) {
        break missingId;
      }

      id = R.id.lnlHistory;
      LinearLayout lnlHistory = ViewBindings.findChildViewById(rootView, id);
      if (lnlHistory == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      LinearProgressIndicator loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rcvRecord;
      RecyclerView rcvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecord == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and otherwise throws
      // ClassCastException.
      return new FragmentSyncTemporatureBinding((ConstraintLayout) rootView, cvDeviceInfo,
          binding_includeLayout, llLoadingText, lnlHistory, loadingProgressBar, rcvRecord, tvStatus);
    }
    // id holds the first lookup that returned null, because later assignments never ran. If
    // lnlHistory and tvStatus are both missing, lnlHistory is named in the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
