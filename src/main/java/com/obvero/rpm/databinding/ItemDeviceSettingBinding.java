/*
 * Binds the item_device_setting layout, a LinearLayout root with one required text view. inflate
 * creates the tree and passes its root to bind, which finds tvSetting or else throws naming the
 * missing id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final LinearLayout lnlTestConnection;

  @NonNull
  public final TextView tvSetting;

  private ItemDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlTestConnection, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.lnlTestConnection = lnlTestConnection;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. Attaching happens
    // separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout lnlTestConnection = (LinearLayout) rootView;

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      return new ItemDeviceSettingBinding((LinearLayout) rootView, lnlTestConnection, tvSetting);
    }
    // Reached only through the break, so id is always R.id.tvSetting, the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
