/*
 * Binds a two-line homepage device card built from R.layout.item_device_homepage_two_line. The
 * MaterialCardView root holds an icon, a sand-clock image, countdown and scanning layouts, a
 * container and three text views. inflate creates the layout and hands its root to bind. bind
 * casts the root, then searches for eight children by id in a fixed order and throws with the name
 * of the first one it cannot find. Only a fully resolved set reaches the private constructor, so
 * every public field refers to a view that exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDeviceHomepageTwoLineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is not a child view: bind fills it by casting the root, so it is the same object as the
   * root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imvDeviceIcon;

  @NonNull
  public final ImageView ivSandClock;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llScanning;

  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDeviceDescription;

  @NonNull
  public final TextView tvScanningLabel;

  /**
   * The constructor is private, so instances come only from bind, after all eight lookups have
   * succeeded.
   */
  private ItemDeviceHomepageTwoLineBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imvDeviceIcon,
      @NonNull ImageView ivSandClock, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llScanning, @NonNull LinearLayout lnlContainer,
      @NonNull TextView tvCountDown, @NonNull TextView tvDeviceDescription,
      @NonNull TextView tvScanningLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvDeviceIcon = imvDeviceIcon;
    this.ivSandClock = ivSandClock;
    this.llCountDown = llCountDown;
    this.llScanning = llScanning;
    this.lnlContainer = lnlContainer;
    this.tvCountDown = tvCountDown;
    this.tvDeviceDescription = tvDeviceDescription;
    this.tvScanningLabel = tvScanningLabel;
  }

  /**
   * getRoot returns the narrowed MaterialCardView type, so card methods can be called without a
   * cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHomepageTwoLineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build layout params for the root, and the root's
    // XML layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHomepageTwoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView call below does that. A caller passing
    // attachToParent as true must therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_device_homepage_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHomepageTwoLineBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Any root that is not a MaterialCardView fails here with ClassCastException, before any
      // lookup runs.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.imvDeviceIcon;
      ImageView imvDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_sand_clock;
      ImageView ivSandClock = ViewBindings.findChildViewById(rootView, id);
      if (ivSandClock == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llScanning;
      LinearLayout llScanning = ViewBindings.findChildViewById(rootView, id);
      if (llScanning == null) {
        break missingId;
      }

      id = R.id.lnlContainer;
      LinearLayout lnlContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlContainer == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The lookups run in a fixed order. If tvDeviceDescription is the only missing view, the six
      // lookups before it succeed and tvScanningLabel is never searched for.
      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      id = R.id.tvScanningLabel;
      TextView tvScanningLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningLabel == null) {
        break missingId;
      }

      return new ItemDeviceHomepageTwoLineBinding((MaterialCardView) rootView, cardView,
          imvDeviceIcon, ivSandClock, llCountDown, llScanning, lnlContainer, tvCountDown,
          tvDeviceDescription, tvScanningLabel);
    }
    // In that case id equals R.id.tvDeviceDescription, and the exception message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
