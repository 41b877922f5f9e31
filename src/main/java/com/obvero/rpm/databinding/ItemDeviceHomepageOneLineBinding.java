/*
 * Binds a single-line homepage device card built from R.layout.item_device_homepage_one_line. The
 * MaterialCardView root holds an icon, a sand-clock image, countdown and scanning layouts, a
 * container and three text views. inflate creates the layout and passes its root to bind, or a
 * caller can pass an existing root to bind directly. bind casts the root, then searches for eight
 * children by id in a fixed order, and throws on the first one it cannot find. When all eight are
 * found, the private constructor stores them, so no public field is null.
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

public final class ItemDeviceHomepageOneLineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the card root itself, so it is the same object that getRoot returns.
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
   * The constructor is private, so bind is the only way to create an instance, and it runs only
   * after every lookup has succeeded.
   */
  private ItemDeviceHomepageOneLineBinding(@NonNull MaterialCardView rootView,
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
   * getRoot returns the narrowed MaterialCardView type, so callers do not need to cast it.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHomepageOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the layout
    // attributes declared on the root element are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHomepageOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params, and the attach is
    // done by the addView call below. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_device_homepage_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHomepageOneLineBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // If the root is not a MaterialCardView, this throws ClassCastException before any id is
      // searched for.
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

      // The lookups run in a fixed order. For example, a missing tvCountDown is reported only
      // after the icon, sand clock, both layouts and the container have all been found.
      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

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

      return new ItemDeviceHomepageOneLineBinding((MaterialCardView) rootView, cardView,
          imvDeviceIcon, ivSandClock, llCountDown, llScanning, lnlContainer, tvCountDown,
          tvDeviceDescription, tvScanningLabel);
    }
    // id still holds the failing id, and getResourceName turns it into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
