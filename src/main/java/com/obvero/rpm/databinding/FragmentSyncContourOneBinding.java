/*
 * Binds the first Contour sync layout, holding a device-info card, an included device section,
 * loading views, a record list and a status widget under a LinearLayout root. inflate creates the
 * tree and gives its root to bind. bind resolves each required child in order, turns the included
 * section into an ItemContourDeviceBinding, and passes everything to the private constructor. If
 * any lookup returns null, binding ends with an exception naming that view's resource ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.StatusWidget;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncContourOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  /**
   * A nested binding over the included section, built in bind from the view found under
   * include_layout.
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

  private FragmentSyncContourOneBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvDeviceInfo, @NonNull ItemContourDeviceBinding includeLayout,
      @NonNull LinearLayout llLoadingText, @NonNull LinearProgressIndicator loadingProgressBar,
      @NonNull RecyclerView rcvRecord, @NonNull StatusWidget tvStatus) {
    this.rootView = rootView;
    this.cvDeviceInfo = cvDeviceInfo;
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
  public static FragmentSyncContourOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncContourOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters only; the addView below attaches when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_contour_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncContourOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set ahead of each lookup, so when a break exits, it identifies the missing view; for
    // example, with cvDeviceInfo found but loadingProgressBar absent, the error names
    // loadingProgressBar. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.cvDeviceInfo;
      MaterialCardView cvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include is looked up as a plain View, then bound separately below.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported by its own ID rather than
      // failing inside ItemContourDeviceBinding.bind.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSyncContourOneBinding((LinearLayout) rootView, cvDeviceInfo,
          binding_includeLayout, llLoadingText, loadingProgressBar, rcvRecord, tvStatus);
    }
    // Converts the ID left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
