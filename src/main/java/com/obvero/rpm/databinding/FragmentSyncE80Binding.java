/*
 * Binds the E80 sync layout: a device-info card, an included device section, loading views, a
 * record list and a status widget, all under a LinearLayout root. inflate builds the view tree and
 * passes it to bind. bind locates each child in a fixed order, wraps the include in an
 * ItemContourDeviceBinding, and hands the set to the private constructor. The first child that
 * cannot be found ends binding with an exception naming its ID, so callers never get a binding
 * with null fields.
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

public final class FragmentSyncE80Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  /**
   * Wraps the included section in its own binding, created in bind from the include_layout view.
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

  private FragmentSyncE80Binding(@NonNull LinearLayout rootView,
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
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncE80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without the tree being attached; attaching is by hand
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sync_e80, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncE80Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is written before each lookup, a break leaves it naming the missing view; if
    // tvStatus alone is missing, all earlier lookups succeed and the message names tvStatus.
    missingId: {
      id = R.id.cvDeviceInfo;
      MaterialCardView cvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Looked up as a plain View, since the included layout's root type is set in that layout,
      // not here.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The include is checked for null first, so its absence is reported by ID before
      // ItemContourDeviceBinding.bind is called.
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

      // Reached only after every lookup succeeded; the root cast requires a LinearLayout.
      return new FragmentSyncE80Binding((LinearLayout) rootView, cvDeviceInfo,
          binding_includeLayout, llLoadingText, loadingProgressBar, rcvRecord, tvStatus);
    }
    // Turns the ID from the failing step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
