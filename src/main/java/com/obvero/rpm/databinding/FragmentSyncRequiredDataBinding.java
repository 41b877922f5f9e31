/*
 * Binds the fragment_sync_required_data layout, whose ConstraintLayout root holds an animation
 * view, a loading-text row and a text view. The inflate overloads inflate the layout and pass the
 * result to bind. bind looks up the three children by id in order and either returns an instance
 * holding them or throws, naming the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;

public final class FragmentSyncRequiredDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout llLoadingText;

  @NonNull
  public final TextView tvUseAnother;

  /**
   * Reachable only from bind, so every field is set to a view that was found and is non-null.
   */
  private FragmentSyncRequiredDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout llLoadingText,
      @NonNull TextView tvUseAnother) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.llLoadingText = llLoadingText;
    this.tvUseAnother = tvUseAnother;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncRequiredDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncRequiredDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_sync_required_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncRequiredDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the break.
    int id;
    // Lookups run in the order animation_view, ll_loading_text, tv_use_another. A break leaves id
    // at the one that failed, so if only tv_use_another is missing, the message names
    // tv_use_another.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ll_loading_text;
      LinearLayout llLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_use_another;
      TextView tvUseAnother = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAnother == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSyncRequiredDataBinding((ConstraintLayout) rootView, animationView,
          llLoadingText, tvUseAnother);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
