/*
 * Wraps the quick-add-device layout so callers reach its views through typed fields. `inflate`
 * expands `R.layout.item_quick_add_device` and hands the root to `bind`. `bind` resolves each
 * required child by ID and passes them to the private constructor, so every instance holds all
 * seven views non-null. A missing child makes `bind` throw a `NullPointerException` naming the
 * first absent ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemQuickAddDeviceBinding implements ViewBinding {
  /**
   * Exposed only through `getRoot`, typed as `ConstraintLayout` so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardviewAddDevice;

  @NonNull
  public final CardView cardviewScanNearby;

  /**
   * Not looked up by ID: `bind` stores the cast root here, so `ctrWrapper` and `getRoot()` are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDeviceNearby;

  @NonNull
  public final ConstraintLayout llAddDevice;

  @NonNull
  public final ConstraintLayout llNearby;

  private ItemQuickAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardviewAddDevice, @NonNull CardView cardviewScanNearby,
      @NonNull ConstraintLayout ctrWrapper, @NonNull Guideline guideline,
      @NonNull ImageView ivDeviceNearby, @NonNull ConstraintLayout llAddDevice,
      @NonNull ConstraintLayout llNearby) {
    this.rootView = rootView;
    this.cardviewAddDevice = cardviewAddDevice;
    this.cardviewScanNearby = cardviewScanNearby;
    this.ctrWrapper = ctrWrapper;
    this.guideline = guideline;
    this.ivDeviceNearby = ivDeviceNearby;
    this.llAddDevice = llAddDevice;
    this.llNearby = llNearby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static ItemQuickAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when `attachToParent` is true, so the parent only supplies layout
    // params; the `addView` below does the attaching and throws if `attachToParent` is true with a
    // null parent.
    View root = inflater.inflate(R.layout.item_quick_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickAddDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is one shared error exit: `id` is set before each lookup, so a break
    // leaves it holding the first missing ID. Example: the add-device card is found but
    // `cardview_scan_nearby` is not, so `id` is `R.id.cardview_scan_nearby` at the break and no
    // later lookup runs.
    missingId: {
      id = R.id.cardview_add_device;
      MaterialCardView cardviewAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (cardviewAddDevice == null) {
        break missingId;
      }

      id = R.id.cardview_scan_nearby;
      CardView cardviewScanNearby = ViewBindings.findChildViewById(rootView, id);
      if (cardviewScanNearby == null) {
        break missingId;
      }

      // The cast comes after the two card lookups, so a missing card is reported before a wrong
      // root type; otherwise a non-`ConstraintLayout` root throws `ClassCastException` here.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_device_nearby;
      ImageView ivDeviceNearby = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNearby == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      ConstraintLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_nearby;
      ConstraintLayout llNearby = ViewBindings.findChildViewById(rootView, id);
      if (llNearby == null) {
        break missingId;
      }

      return new ItemQuickAddDeviceBinding((ConstraintLayout) rootView, cardviewAddDevice,
          cardviewScanNearby, ctrWrapper, guideline, ivDeviceNearby, llAddDevice, llNearby);
    }
    // Reached only by a break; the ID is turned into its resource name so the message points at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
