/*
 * Binds the system VPN layout to typed fields for a progress bar and a warning text; its root
 * LinearLayout also serves as llSystemWarning. The inflate overloads read the layout and pass its
 * root to bind. Bind checks the two children in order and throws with the first id it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutSystemVpnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystemWarning;

  @NonNull
  public final ProgressBar prbLoading;

  @NonNull
  public final TextView tvSystemWarning;

  private LayoutSystemVpnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSystemWarning, @NonNull ProgressBar prbLoading,
      @NonNull TextView tvSystemWarning) {
    this.rootView = rootView;
    this.llSystemWarning = llSystemWarning;
    this.prbLoading = prbLoading;
    this.tvSystemWarning = tvSystemWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and false makes inflate return the layout root.
    // The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_system_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemVpnBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself serves as llSystemWarning, so this step has no lookup and no missing-id
      // case; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llSystemWarning = (LinearLayout) rootView;

      id = R.id.prb_loading;
      ProgressBar prbLoading = ViewBindings.findChildViewById(rootView, id);
      if (prbLoading == null) {
        break missingId;
      }

      id = R.id.tv_system_warning;
      TextView tvSystemWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemWarning == null) {
        break missingId;
      }

      return new LayoutSystemVpnBinding((LinearLayout) rootView, llSystemWarning, prbLoading,
          tvSystemWarning);
    }
    // Only a break reaches here, leaving id at prb_loading or tv_system_warning, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
