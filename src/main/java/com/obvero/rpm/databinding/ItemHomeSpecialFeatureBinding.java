/*
 * Binds the item_home_special_feature layout, rooted in a ConstraintLayout, to a Lottie animation
 * view, two LinearLayout children, an ImageView, a LinearLayoutCompat, a plain View and an
 * optional Guideline. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up children by id in a fixed order, throwing on the first required one that is missing.
 * The guideline is not required, so it is the only field that can end up null. ctrWrapper and the
 * private rootView returned by getRoot are the same root object.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;

/**
 * This class holds the {@link ConstraintLayout} object along with references to {@link View}
 * objects ({@link ImageView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHomeSpecialFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animAutopilotScanning;

  @NonNull
  public final LinearLayout cardviewAutopilot;

  @NonNull
  public final LinearLayout cardviewDmp;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  /**
   * This is the only nullable field: bind stores whatever the guideline lookup returns, including
   * null, so callers must check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAutopilot;

  @NonNull
  public final LinearLayoutCompat llAutopilot;

  /**
   * Held as a plain View, so any widget type carrying the ll_go id satisfies bind without a cast.
   */
  @NonNull
  public final View llGo;

  private ItemHomeSpecialFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animAutopilotScanning, @NonNull LinearLayout cardviewAutopilot,
      @NonNull LinearLayout cardviewDmp, @NonNull ConstraintLayout ctrWrapper,
      @Nullable Guideline guideline, @NonNull ImageView ivAutopilot,
      @NonNull LinearLayoutCompat llAutopilot, @NonNull View llGo) {
    this.rootView = rootView;
    this.animAutopilotScanning = animAutopilotScanning;
    this.cardviewAutopilot = cardviewAutopilot;
    this.cardviewDmp = cardviewDmp;
    this.ctrWrapper = ctrWrapper;
    this.guideline = guideline;
    this.ivAutopilot = ivAutopilot;
    this.llAutopilot = llAutopilot;
    this.llGo = llGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSpecialFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSpecialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards, so bind always gets the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_special_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSpecialFeatureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    // Required children are checked in the order anim_autopilot_scanning, cardview_autopilot,
    // cardview_dmp, iv_autopilot, ll_autopilot, ll_go. Each sets id before its lookup, so a break
    // leaves id at the child that was not found.
    missingId: {
      id = R.id.anim_autopilot_scanning;
      LottieAnimationView animAutopilotScanning = ViewBindings.findChildViewById(rootView, id);
      if (animAutopilotScanning == null) {
        break missingId;
      }

      id = R.id.cardview_autopilot;
      LinearLayout cardviewAutopilot = ViewBindings.findChildViewById(rootView, id);
      if (cardviewAutopilot == null) {
        break missingId;
      }

      id = R.id.cardview_dmp;
      LinearLayout cardviewDmp = ViewBindings.findChildViewById(rootView, id);
      if (cardviewDmp == null) {
        break missingId;
      }

      // ctrWrapper is the root cast to ConstraintLayout. This runs only after the first three
      // children are found, and a root of another type throws ClassCastException here.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      // The guideline is optional and may be absent.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // The guideline lookup above does not touch id, so a missing guideline can never reach the
      // exception. id is reassigned here before the next required lookup.
      id = R.id.iv_autopilot;
      ImageView ivAutopilot = ViewBindings.findChildViewById(rootView, id);
      if (ivAutopilot == null) {
        break missingId;
      }

      id = R.id.ll_autopilot;
      LinearLayoutCompat llAutopilot = ViewBindings.findChildViewById(rootView, id);
      if (llAutopilot == null) {
        break missingId;
      }

      id = R.id.ll_go;
      View llGo = ViewBindings.findChildViewById(rootView, id);
      if (llGo == null) {
        break missingId;
      }

      return new ItemHomeSpecialFeatureBinding((ConstraintLayout) rootView, animAutopilotScanning,
          cardviewAutopilot, cardviewDmp, ctrWrapper, guideline, ivAutopilot, llAutopilot, llGo);
    }
    // For example, if ll_autopilot is absent, id equals R.id.ll_autopilot and the message ends
    // with its resource name in package:id/ll_autopilot form. The later ll_go lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
