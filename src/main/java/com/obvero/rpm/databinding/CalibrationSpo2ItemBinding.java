/*
 * Binds the calibration_spo2_item layout, whose root is a CardView, to six child views: five
 * TextViews and one AppCompatImageButton. Inflate creates the tree and bind checks each child by
 * ID before the private constructor runs, so every public field is non-null. A missing child
 * throws a NullPointerException naming its resource.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class CalibrationSpo2ItemBinding implements ViewBinding {
  /**
   * Private CardView root returned by getRoot; bind's cast makes a root of any other type fail
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bpValue;

  @NonNull
  public final AppCompatImageButton btnTrash;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvHwid;

  @NonNull
  public final TextView unit;

  /**
   * Receives the root plus the six children in lookup order; only bind calls it.
   */
  private CalibrationSpo2ItemBinding(@NonNull CardView rootView, @NonNull TextView bpValue,
      @NonNull AppCompatImageButton btnTrash, @NonNull TextView title,
      @NonNull TextView tvCreateDate, @NonNull TextView tvHwid, @NonNull TextView unit) {
    this.rootView = rootView;
    this.bpValue = bpValue;
    this.btnTrash = btnTrash;
    this.title = title;
    this.tvCreateDate = tvCreateDate;
    this.tvHwid = tvHwid;
    this.unit = unit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalibrationSpo2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params for that parent but is
    // not added, so whoever calls this adds the view later itself.
    View root = inflater.inflate(R.layout.calibration_spo2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalibrationSpo2ItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it on the first missing ID in the order bpValue,
    // btnTrash, title, tvCreateDate, tvHwid, unit.
    int id;
    missingId: {
      id = R.id.bpValue;
      TextView bpValue = ViewBindings.findChildViewById(rootView, id);
      if (bpValue == null) {
        break missingId;
      }

      id = R.id.btnTrash;
      // A view at this ID that is not an AppCompatImageButton makes the assignment throw
      // ClassCastException, not the missing-view exception.
      AppCompatImageButton btnTrash = ViewBindings.findChildViewById(rootView, id);
      if (btnTrash == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvHwid;
      TextView tvHwid = ViewBindings.findChildViewById(rootView, id);
      if (tvHwid == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new CalibrationSpo2ItemBinding((CardView) rootView, bpValue, btnTrash, title,
          tvCreateDate, tvHwid, unit);
    }
    // getResourceName maps the failed ID to its full name, for example a name ending in id/tvHwid
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
