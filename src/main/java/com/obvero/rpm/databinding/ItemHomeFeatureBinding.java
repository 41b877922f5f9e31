/*
 * Binds the item_home_feature layout, rooted in a ConstraintLayout, to a Lottie animation view,
 * two ImageView children and a TextView. Either inflate overload inflates the layout and passes
 * the root to bind. bind resolves children by id and throws on the first one missing. The root
 * appears both as the private rootView behind getRoot and as the public ctrWrapper, so both fields
 * hold the same ConstraintLayout.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;

/**
 * This class holds the {@link ConstraintLayout} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHomeFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animLottie;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivIconFeature;

  @NonNull
  public final ImageView ivNarrow;

  @NonNull
  public final TextView tvDescriptionFeature;

  private ItemHomeFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animLottie, @NonNull ConstraintLayout ctrWrapper,
      @NonNull ImageView ivIconFeature, @NonNull ImageView ivNarrow,
      @NonNull TextView tvDescriptionFeature) {
    this.rootView = rootView;
    this.animLottie = animLottie;
    this.ctrWrapper = ctrWrapper;
    this.ivIconFeature = ivIconFeature;
    this.ivNarrow = ivNarrow;
    this.tvDescriptionFeature = tvDescriptionFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after an unattached inflation, so bind receives the layout root,
    // not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFeatureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // animLottie is checked before the root is cast. If it is missing, the missing-view
      // exception is raised even when the root is not a ConstraintLayout.
      id = R.id.animLottie;
      LottieAnimationView animLottie = ViewBindings.findChildViewById(rootView, id);
      if (animLottie == null) {
        break missingId;
      }

      // ctrWrapper is the root itself, cast rather than looked up. A root of another type throws
      // ClassCastException here, once animLottie has been found.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      id = R.id.iv_icon_feature;
      ImageView ivIconFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFeature == null) {
        break missingId;
      }

      id = R.id.iv_narrow;
      ImageView ivNarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNarrow == null) {
        break missingId;
      }

      id = R.id.tv_description_feature;
      TextView tvDescriptionFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionFeature == null) {
        break missingId;
      }

      return new ItemHomeFeatureBinding((ConstraintLayout) rootView, animLottie, ctrWrapper,
          ivIconFeature, ivNarrow, tvDescriptionFeature);
    }
    // id holds the first missing child's id. If iv_narrow is absent, id was last set to
    // R.id.iv_narrow, and the message ends with package:id/iv_narrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
