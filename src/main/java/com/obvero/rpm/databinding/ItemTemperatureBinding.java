/*
 * Holds typed references to a CardView item and its type icon, background LinearLayout, and time
 * and value text views. The one-argument inflate calls the three-argument one, which inflates the
 * layout, optionally adds it to the parent, and passes it to bind. bind looks up the four children
 * in declaration order and either returns a complete holder or throws naming the first id it could
 * not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final LinearLayout llBackgroundInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  /**
   * Only bind calls this, after checking that each argument is non-null.
   */
  private ItemTemperatureBinding(@NonNull CardView rootView, @NonNull ImageView imvType,
      @NonNull LinearLayout llBackgroundInfo, @NonNull TextView tvTime, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.imvType = imvType;
    this.llBackgroundInfo = llBackgroundInfo;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView the children were found under, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of by the inflater, so the returned root is the
    // card itself and not the parent.
    View root = inflater.inflate(R.layout.item_temperature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are absent only the earliest one,
      // imvType, is reported.
      id = R.id.imvType;
      ImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.ll_background_info;
      LinearLayout llBackgroundInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException instead of the
      // missing-view error.
      return new ItemTemperatureBinding((CardView) rootView, imvType, llBackgroundInfo, tvTime,
          tvValue);
    }
    // Turns the failed numeric id into its resource name, for example package:id/tv_time when only
    // the time view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
