/*
 * Wraps the guide-line fragment layout by exposing its root and three child views, a button, a
 * checkbox and a WebView, as final fields. Both inflate overloads end in bind, so every instance
 * comes from bind and holds all three views non-null. bind throws rather than return an object
 * with a view missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentAddDeviceGuideLineBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it as a ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final AppCompatCheckBox cbSkipDialog;

  @NonNull
  public final WebView wv;

  private FragmentAddDeviceGuideLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull AppCompatCheckBox cbSkipDialog,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.cbSkipDialog = cbSkipDialog;
    this.wv = wv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDeviceGuideLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout params from the XML are
    // dropped and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDeviceGuideLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the root gets the parent's layout params
    // but is added by addView below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_device_guide_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDeviceGuideLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The lookup uses the XML id btn_start, while the field is named btnStart, so a rename in
      // the layout has to match this id.
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cbSkipDialog;
      AppCompatCheckBox cbSkipDialog = ViewBindings.findChildViewById(rootView, id);
      if (cbSkipDialog == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root of any other type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentAddDeviceGuideLineBinding((ConstraintLayout) rootView, btnStart,
          cbSkipDialog, wv);
    }
    // Example: if btn_start is found but cbSkipDialog is not, id still holds R.id.cbSkipDialog, so
    // the message names that entry and wv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
