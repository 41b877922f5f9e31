/*
 * Gives typed access to the back button and the ExtendRecyclerView of
 * R.layout.fragment_setting_appearance_mode, whose root is a LinearLayout. Both inflate overloads
 * inflate the layout and delegate to bind, which throws an exception naming the first absent ID
 * instead of returning a partial binding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentSettingAppearanceModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ExtendRecyclerView rcvAppearanceOptions;

  private FragmentSettingAppearanceModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ExtendRecyclerView rcvAppearanceOptions) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rcvAppearanceOptions = rcvAppearanceOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAppearanceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAppearanceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_setting_appearance_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAppearanceModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_back then rcv_appearance_options; that order decides which ID the
      // exception names when both are absent.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rcv_appearance_options;
      ExtendRecyclerView rcvAppearanceOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvAppearanceOptions == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when both children
      // were found.
      return new FragmentSettingAppearanceModeBinding((LinearLayout) rootView, btnBack,
          rcvAppearanceOptions);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
