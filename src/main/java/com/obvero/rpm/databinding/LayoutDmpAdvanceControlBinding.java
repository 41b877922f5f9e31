/*
 * Binds the layout_dmp_advance_control layout, a LinearLayout holding six image buttons for
 * playback control, to typed fields. The inflate overloads create the tree and hand its root to
 * bind. bind resolves the six buttons by id in a fixed order and then reuses the root as
 * llButtonControl. Any missing button makes bind throw a NullPointerException naming the first
 * absent id, so a caller never gets a binding with a null button. A root that is not a
 * LinearLayout throws ClassCastException, but only after all six buttons are found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class LayoutDmpAdvanceControlBinding implements ViewBinding {
  /**
   * The same object as llButtonControl, since the root is the button container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCheckpointList;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnReplay;

  @NonNull
  public final ImageButton btnSpeedConfig;

  @NonNull
  public final LinearLayout llButtonControl;

  private LayoutDmpAdvanceControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCheckpointList, @NonNull ImageButton btnNext,
      @NonNull ImageButton btnPause, @NonNull ImageButton btnPlay, @NonNull ImageButton btnReplay,
      @NonNull ImageButton btnSpeedConfig, @NonNull LinearLayout llButtonControl) {
    this.rootView = rootView;
    this.btnCheckpointList = btnCheckpointList;
    this.btnNext = btnNext;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnReplay = btnReplay;
    this.btnSpeedConfig = btnSpeedConfig;
    this.llButtonControl = llButtonControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDmpAdvanceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the bar is detached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDmpAdvanceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only sets layout params while inflating; addView attaches afterwards so
    // bind always gets this layout's root. attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dmp_advance_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDmpAdvanceControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The buttons are checked in this order, so if btn_play and btn_replay are both absent, the
      // error names btn_play.
      id = R.id.btn_checkpoint_list;
      ImageButton btnCheckpointList = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckpointList == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // btnPause and btnPlay are separate views, and both must exist for the binding to be built.
      id = R.id.btn_pause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_replay;
      ImageButton btnReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btn_speed_config;
      ImageButton btnSpeedConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeedConfig == null) {
        break missingId;
      }

      // This cast comes after every button lookup, so a tree with the wrong root type and a
      // missing button reports the button, not a ClassCastException.
      LinearLayout llButtonControl = (LinearLayout) rootView;

      return new LayoutDmpAdvanceControlBinding((LinearLayout) rootView, btnCheckpointList, btnNext,
          btnPause, btnPlay, btnReplay, btnSpeedConfig, llButtonControl);
    }
    // Reached only by a break, with id left at the button whose lookup returned null; its
    // "package:id/name" form goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
