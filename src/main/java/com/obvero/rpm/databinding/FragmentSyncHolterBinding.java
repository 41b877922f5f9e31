/*
 * Holds typed references to the views of the fragment_sync_holter layout, so callers reach them
 * without repeated id lookups. The inflate overloads inflate the layout and always end in bind,
 * and bind can also be given a view that is already inflated. bind resolves nine child views by id
 * in a fixed order. It builds an instance only when every one is found, and otherwise throws,
 * naming the first id that failed. The layout root must be a LinearLayout, because bind casts to
 * it.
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
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.StatusWidget;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentSyncHolterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvDeviceInfo;

  @NonNull
  public final HealthDeviceWidget deviceView;

  @NonNull
  public final LinearLayout lnlEcgs;

  @NonNull
  public final LinearLayout lnlUsers;

  @NonNull
  public final LinearProgressIndicator loadingProgressBar;

  @NonNull
  public final RecyclerView rcvEcgs;

  @NonNull
  public final RecyclerView rcvUsers;

  /**
   * Holds a LinearLayout container, not a text view, so it is used as a group of children.
   */
  @NonNull
  public final LinearLayout tvProgressStatus;

  @NonNull
  public final StatusWidget tvStatus;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * field.
   */
  private FragmentSyncHolterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvDeviceInfo, @NonNull HealthDeviceWidget deviceView,
      @NonNull LinearLayout lnlEcgs, @NonNull LinearLayout lnlUsers,
      @NonNull LinearProgressIndicator loadingProgressBar, @NonNull RecyclerView rcvEcgs,
      @NonNull RecyclerView rcvUsers, @NonNull LinearLayout tvProgressStatus,
      @NonNull StatusWidget tvStatus) {
    this.rootView = rootView;
    this.cvDeviceInfo = cvDeviceInfo;
    this.deviceView = deviceView;
    this.lnlEcgs = lnlEcgs;
    this.lnlUsers = lnlUsers;
    this.loadingProgressBar = loadingProgressBar;
    this.rcvEcgs = rcvEcgs;
    this.rcvUsers = rcvUsers;
    this.tvProgressStatus = tvProgressStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncHolterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for it, and the inflater never
    // attaches. Attaching happens through addView instead, so when attachToParent is true the
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sync_holter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncHolterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the break.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, landing
    // on the error path below. Reaching the return therefore means all nine views were found.
    missingId: {
      id = R.id.cvDeviceInfo;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no descendant has the id.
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

      id = R.id.lnlUsers;
      LinearLayout lnlUsers = ViewBindings.findChildViewById(rootView, id);
      if (lnlUsers == null) {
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

      id = R.id.rcvUsers;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      LinearLayout tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      StatusWidget tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed the root of another layout.
      return new FragmentSyncHolterBinding((LinearLayout) rootView, cvDeviceInfo, deviceView,
          lnlEcgs, lnlUsers, loadingProgressBar, rcvEcgs, rcvUsers, tvProgressStatus, tvStatus);
    }
    // id still holds the lookup that failed, because the later assignments were skipped. If both
    // lnlEcgs and rcvUsers are missing, only lnlEcgs is reported, since it is tried first.
    // getResourceName gives the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
