/*
 * Binds a homepage device card whose MaterialCardView root holds an icon, a sand-clock image,
 * countdown and scanning layouts, a container and three text views, all from
 * R.layout.item_device_homepage. inflate builds the layout and passes its root to bind. bind casts
 * the root and then looks up eight children by id, one after another. The first id that cannot be
 * found stops the lookups and becomes the subject of the exception. Only when all eight are found
 * does the private constructor run, so each public field refers to a view that exists.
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

public final class ItemDeviceHomepageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as the root, because bind sets it by casting the root and not by
   * searching for an id.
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
   * The constructor is private, so every instance comes from bind and holds only views that were
   * found.
   */
  private ItemDeviceHomepageBinding(@NonNull MaterialCardView rootView,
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
   * getRoot returns the narrowed MaterialCardView type, so card methods can be called on it
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent, and its XML width and
    // height are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The addView call
    // below does the attaching, so it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHomepageBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Any root type other than MaterialCardView throws ClassCastException here, before any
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

      // The lookups run in a fixed order. If llScanning is absent, the first three lookups have
      // already succeeded and the remaining four are never tried.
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

      return new ItemDeviceHomepageBinding((MaterialCardView) rootView, cardView, imvDeviceIcon,
          ivSandClock, llCountDown, llScanning, lnlContainer, tvCountDown, tvDeviceDescription,
          tvScanningLabel);
    }
    // id is whatever the last failed lookup set it to. In the llScanning case, the message reads
    // "Missing required view with ID: " followed by the package:type/entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
