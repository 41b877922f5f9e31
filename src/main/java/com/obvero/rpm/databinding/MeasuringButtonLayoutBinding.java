/*
 * Collects the five MaterialButtons of the measuring button bar (close, next, restart, start,
 * stop) from a LinearLayout root into typed fields. Both inflate overloads end in bind, which
 * resolves the buttons in that order by id and throws with the first id not found. No button state
 * or listener is set here; the binding only holds the references.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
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

  /**
   * Only bind calls this, after each of the five lookups has succeeded.
   */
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
    // The parent supplies layout parameters only, and false makes inflate return the button bar
    // itself. The addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.measuring_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasuringButtonLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      // These ids mix snake_case and camelCase (btn_close, btnNext, btnRestart). Each must match
      // the layout's id exactly, or its lookup returns null and bind throws.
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

      // All five buttons are non-null by this point; the root cast needs a LinearLayout.
      return new MeasuringButtonLayoutBinding((LinearLayout) rootView, btnClose, btnNext, btnRestart,
          btnStart, btnStop);
    }
    // id is whichever button id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
