/*
 * Holds typed references to the views of the fragment_sync_vbeat layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and always hand the result to bind.
 * bind resolves seven ids in a fixed order and returns an instance only when every view is found.
 * Otherwise it throws NullPointerException carrying the resource name of the first id that failed.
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
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncVbeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LinearLayout lnlEcgs;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rcvEcgs;

  /**
   * Holds a LinearLayout container, not a text view, so it is used as a group of child views.
   */
  @NonNull
  public final LinearLayout tvProgressStatus;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so only bind creates instances, and every field is a non-null view that bind found.
   */
  private FragmentSyncVbeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvDeviceInfo, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout lnlEcgs, @NonNull LinearProgressIndicator loadingProgressBar,
      @NonNull RecyclerView rcvEcgs, @NonNull LinearLayout tvProgressStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvDeviceInfo = cvDeviceInfo;
    this.deviceView = deviceView;
    this.lnlEcgs = lnlEcgs;
    this.loadingProgressBar = loadingProgressBar;
    this.rcvEcgs = rcvEcgs;
    this.tvProgressStatus = tvProgressStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncVbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters are built against the parent when one is given, but the inflater never
    // attaches. When attachToParent is true, the parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_sync_vbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncVbeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the break.
    int id;
    // Any null lookup breaks out of this labeled block past the return, so the constructor call is
    // reached only after all seven views are found.
    missingId: {
      id = R.id.cvDeviceInfo;
      // findChildViewById looks through the children of rootView, not rootView itself, and returns
      // null when none has the id.
      MaterialCardView cvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.deviceView;
      HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.lnlEcgs;
      LinearLayout lnlEcgs = ViewBindings.findChildViewById(rootView, id);
      if (lnlEcgs == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      LinearProgressIndicator loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rcvEcgs;
      RecyclerView rcvEcgs = ViewBindings.findChildViewById(rootView, id);
      if (rcvEcgs == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      LinearLayout tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new FragmentSyncVbeatBinding((ConstraintLayout) rootView, cvDeviceInfo, deviceView,
          lnlEcgs, loadingProgressBar, rcvEcgs, tvProgressStatus, tvStatus);
    }
    // id still holds the first id whose lookup failed. If deviceView and rcvEcgs are both missing,
    // deviceView is named, in full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
