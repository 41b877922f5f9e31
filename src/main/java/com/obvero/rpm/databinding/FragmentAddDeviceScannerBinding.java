/*
 * Wraps the device-scanner fragment layout: a ConstraintLayout root with a retry area, a nearby
 * label and its text, a scanning progress bar, a list of discovered devices, an error message and
 * a retry button. inflate builds the layout and passes the root to bind, which checks the seven
 * children in a fixed order and throws on the first absent one. The finished binding keeps every
 * view as a non-null final field.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentAddDeviceScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lnlRetry;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView; nearByLabelText is looked
   * up on its own and not through this field.
   */
  @NonNull
  public final ConstraintLayout nearByLabel;

  @NonNull
  public final TextView nearByLabelText;

  @NonNull
  public final ProgressBar pbScanning;

  @NonNull
  public final RecyclerView rvDiscoveredDevices;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Typed as Button in spite of its prefix, so the lookup must find a Button or a subclass under
   * that id.
   */
  @NonNull
  public final Button tvRetry;

  private FragmentAddDeviceScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lnlRetry, @NonNull ConstraintLayout nearByLabel,
      @NonNull TextView nearByLabelText, @NonNull ProgressBar pbScanning,
      @NonNull RecyclerView rvDiscoveredDevices, @NonNull TextView tvErrorMessage,
      @NonNull Button tvRetry) {
    this.rootView = rootView;
    this.lnlRetry = lnlRetry;
    this.nearByLabel = nearByLabel;
    this.nearByLabelText = nearByLabelText;
    this.pbScanning = pbScanning;
    this.rvDiscoveredDevices = rvDiscoveredDevices;
    this.tvErrorMessage = tvErrorMessage;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches via addView, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_device_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceScannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Seven lookups follow in field order; each reassigns id before its lookup so that a break
      // always leaves the id of the view that failed.
      id = R.id.lnlRetry;
      LinearLayout lnlRetry = ViewBindings.findChildViewById(rootView, id);
      if (lnlRetry == null) {
        break missingId;
      }

      id = R.id.nearByLabel;
      ConstraintLayout nearByLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearByLabel == null) {
        break missingId;
      }

      id = R.id.nearByLabelText;
      TextView nearByLabelText = ViewBindings.findChildViewById(rootView, id);
      if (nearByLabelText == null) {
        break missingId;
      }

      id = R.id.pbScanning;
      ProgressBar pbScanning = ViewBindings.findChildViewById(rootView, id);
      if (pbScanning == null) {
        break missingId;
      }

      // The XML id is rv_discovered_devices while the field is rvDiscoveredDevices; layout edits
      // have to keep the snake-case id.
      id = R.id.rv_discovered_devices;
      RecyclerView rvDiscoveredDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoveredDevices == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      Button tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all seven views are found; a
      // different root type throws ClassCastException.
      return new FragmentAddDeviceScannerBinding((ConstraintLayout) rootView, lnlRetry, nearByLabel,
          nearByLabelText, pbScanning, rvDiscoveredDevices, tvErrorMessage, tvRetry);
    }
    // Example: if the first four views are found but rv_discovered_devices is not, id holds
    // R.id.rv_discovered_devices, the message names it, and tvErrorMessage and tvRetry are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
