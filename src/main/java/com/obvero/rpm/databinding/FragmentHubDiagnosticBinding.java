/*
 * Binds the hub diagnostic layout, exposing its cancel and test buttons, a networks-info container
 * and the console and networks text views. Callers use an inflate overload, which builds the tree
 * and passes it to bind, or call bind directly on a tree they already hold. bind fills the private
 * constructor only when all five children are found, so a half-filled binding never exists.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

/**
 * Instances come only from bind, through inflate or directly; the constructor is private.
 */
public final class FragmentHubDiagnosticBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTest;

  /**
   * A LinearLayout nested inside the LinearLayout root; getRoot returns the outer one, and this
   * field the inner.
   */
  @NonNull
  public final LinearLayout llNetworksInfo;

  @NonNull
  public final TextView tvConsole;

  @NonNull
  public final TextView tvNetworks;

  /**
   * Parameter order follows the lookup order in bind.
   */
  private FragmentHubDiagnosticBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnTest, @NonNull LinearLayout llNetworksInfo, @NonNull TextView tvConsole,
      @NonNull TextView tvNetworks) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTest = btnTest;
    this.llNetworksInfo = llNetworksInfo;
    this.tvConsole = tvConsole;
    this.tvNetworks = tvNetworks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHubDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHubDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; attachment, if requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hub_diagnostic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHubDiagnosticBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order: btn_cancel, btn_test, ll_networks_info, tv_console, tv_networks.
    // When several are absent, the earliest in this order is the one named.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.ll_networks_info;
      LinearLayout llNetworksInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNetworksInfo == null) {
        break missingId;
      }

      id = R.id.tv_console;
      TextView tvConsole = ViewBindings.findChildViewById(rootView, id);
      if (tvConsole == null) {
        break missingId;
      }

      id = R.id.tv_networks;
      TextView tvNetworks = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworks == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new FragmentHubDiagnosticBinding((LinearLayout) rootView, btnCancel, btnTest,
          llNetworksInfo, tvConsole, tvNetworks);
    }
    // Turns the failed id into its resource name, giving a message such as "Missing required view
    // with ID: package:id/tv_console".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
