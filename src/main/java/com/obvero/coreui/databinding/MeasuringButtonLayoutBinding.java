/*
 * Binds the measuring_button_layout layout, a LinearLayout holding five MaterialButtons: close,
 * next, restart, start and stop. inflate builds the view tree and always hands its root to bind.
 * bind resolves the buttons in that order and returns a binding only when every one exists. The
 * first ID that cannot be found is turned into its resource name and reported through a
 * NullPointerException, so the public button fields are never null.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;
import com.google.android.material.button.MaterialButton;

public final class MeasuringButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnRestart;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnStop;

  private MeasuringButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnRestart, @NonNull MaterialButton btnStart,
      @NonNull MaterialButton btnStop) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnRestart = btnRestart;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasuringButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasuringButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root, which bind needs. The parent
    // still supplies layout parameters, and addView attaches the view afterwards when asked.
    View root = inflater.inflate(R.layout.measuring_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasuringButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves the block through break, with id naming the view that
    // was missing; the five checks run one after another.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      MaterialButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      MaterialButton btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a view of another type throws ClassCastException even
      // when all buttons are found.
      return new MeasuringButtonLayoutBinding((LinearLayout) rootView, btnClose, btnNext,
          btnRestart, btnStart, btnStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
