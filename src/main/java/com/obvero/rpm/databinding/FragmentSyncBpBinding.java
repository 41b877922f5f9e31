/*
 * Binds the blood-pressure sync layout: a start button, an included device section, loading views,
 * a record list and a status widget under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind looks up each child in a fixed order, wraps the included section in its own
 * ItemContourDeviceBinding, and builds the instance through the private constructor. The first
 * view that is not found stops binding with an exception that names its ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.StatusWidget;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartSync;

  /**
   * Holds a nested binding for the included section rather than a raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final ItemContourDeviceBinding includeLayout;

  @NonNull
  public final LinearLayout llLoadingText;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rcvRecord;

  @NonNull
  public final StatusWidget tvStatus;

  private FragmentSyncBpBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartSync,
      @NonNull ItemContourDeviceBinding includeLayout, @NonNull LinearLayout llLoadingText,
      @NonNull LinearProgressIndicator loadingProgressBar, @NonNull RecyclerView rcvRecord,
      @NonNull StatusWidget tvStatus) {
    this.rootView = rootView;
    this.btnStartSync = btnStartSync;
    this.includeLayout = includeLayout;
    this.llLoadingText = llLoadingText;
    this.loadingProgressBar = loadingProgressBar;
    this.rcvRecord = rcvRecord;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but attaching happens only through the addView below;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores id before looking up, so after a break id names the missing view; if
    // rcvRecord is absent, the message reports rcvRecord even though the earlier views were found.
    missingId: {
      id = R.id.btnStartSync;
      Button btnStartSync = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSync == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The included layout is fetched as a plain View, because its type is whatever the included
      // file's root is.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The null check runs first, so a missing include is reported under include_layout before
      // ItemContourDeviceBinding.bind ever sees the view.
      ItemContourDeviceBinding binding_includeLayout = ItemContourDeviceBinding.bind(includeLayout);

      id = R.id.ll_loading_text;
      LinearLayout llLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingText == null) {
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
      StatusWidget tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or a ClassCastException
      // occurs.
      return new FragmentSyncBpBinding((LinearLayout) rootView, btnStartSync,
          binding_includeLayout, llLoadingText, loadingProgressBar, rcvRecord, tvStatus);
    }
    // Only reached by a break; the numeric ID kept by the failing step becomes a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
