/*
 * Gives typed access to the views of the fragment_sync_uni_scale layout. These include two
 * included sub-layouts, each wrapped in its own binding object. Both inflate overloads end in
 * bind, which resolves eleven ids in a fixed order. Each include is bound by its own binding's
 * bind as soon as its root view is found. An instance is built only when every lookup succeeds;
 * otherwise NullPointerException names the first id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncUniScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding for the include_layout view, through which that included layout's own views
   * are reached.
   */
  @NonNull
  public final ItemContourDeviceBinding includeLayout;

  /**
   * A second nested binding, for the include_layout_header view, built the same way as
   * includeLayout but with its own binding class.
   */
  @NonNull
  public final ItemHistoryWeightScaleHeaderBinding includeLayoutHeader;

  /**
   * A ConstraintLayout group that must exist in the layout; bind fails if it is absent.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout llLoadingText;

  @NonNull
  public final LinearLayout lnlHistory;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rcvRecord;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, with every view and both nested bindings already
   * resolved.
   */
  private FragmentSyncUniScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvDeviceInfo, @NonNull ImageView imageView,
      @NonNull ItemContourDeviceBinding includeLayout,
      @NonNull ItemHistoryWeightScaleHeaderBinding includeLayoutHeader,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout llLoadingText,
      @NonNull LinearLayout lnlHistory, @NonNull LinearProgressIndicator loadingProgressBar,
      @NonNull RecyclerView rcvRecord, @NonNull TextView tvMessage, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvDeviceInfo = cvDeviceInfo;
    this.imageView = imageView;
    this.includeLayout = includeLayout;
    this.includeLayoutHeader = includeLayoutHeader;
    this.layoutEmpty = layoutEmpty;
    this.llLoadingText = llLoadingText;
    this.lnlHistory = lnlHistory;
    this.loadingProgressBar = loadingProgressBar;
    this.rcvRecord = rcvRecord;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncUniScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and its XML layout parameters unresolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncUniScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView is called on the parent, so
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sync_uni_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncUniScaleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the break.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the error
    // path below, so the return runs only when all eleven ids resolved.
    missingId: {
      id = R.id.cvDeviceInfo;
      MaterialCardView cvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Only the root of the include is looked up here, and its children are left to
      // ItemContourDeviceBinding.bind.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from this line with that binding's own
      // message, before include_layout_header and later ids are tried.
      ItemContourDeviceBinding binding_includeLayout = ItemContourDeviceBinding.bind(includeLayout);

      id = R.id.include_layout_header;
      // The same two-step pattern as include_layout: first find the include's root, then bind its
      // children.
      View includeLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutHeader == null) {
        break missingId;
      }
      // A failure inside the header binding surfaces here, ahead of the layout_empty lookup and
      // the remaining lookups.
      ItemHistoryWeightScaleHeaderBinding binding_includeLayoutHeader = ItemHistoryWeightScaleHeaderBinding.bind(includeLayoutHeader);

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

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

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentSyncUniScaleBinding((ConstraintLayout) rootView, cvDeviceInfo, imageView,
          binding_includeLayout, binding_includeLayoutHeader, layoutEmpty, llLoadingText,
          lnlHistory, loadingProgressBar, rcvRecord, tvMessage, tvStatus);
    }
    // id is left at the lookup that failed, because assignments after the break never ran. For
    // example, if imageView and tvMessage are both absent, imageView is reported in
    // package:id/name form, as it is tried earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
