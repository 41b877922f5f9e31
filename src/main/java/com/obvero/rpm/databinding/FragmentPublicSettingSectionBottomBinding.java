/*
 * Binds the fragment_public_setting_section_bottom layout, a LinearLayout root with one required
 * TextView, tvVersion. The public-setting screen binding reaches it as sectionBottom by calling
 * bind on that section's view. bind throws a NullPointerException naming the ID if tvVersion is
 * absent.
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

public final class FragmentPublicSettingSectionBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  private FragmentPublicSettingSectionBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicSettingSectionBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSettingSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_setting_section_bottom, parent, false);
    // A null parent combined with attachToParent true fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicSettingSectionBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast fails after tvVersion has already
      // been found.
      return new FragmentPublicSettingSectionBottomBinding((LinearLayout) rootView, tvVersion);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/tvVersion
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
