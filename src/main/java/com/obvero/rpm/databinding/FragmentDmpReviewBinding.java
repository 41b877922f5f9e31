/*
 * Binds the fragment_dmp_review layout: a ConstraintLayout root with an ImageView, a Button, a
 * CardView, a LinearLayout, an ExtendRecyclerView and three TextViews. The inflate overloads
 * create that tree from the resource and hand its root to bind. bind looks up each of the eight
 * children by id and throws naming the first one missing. Only a fully resolved set of views
 * reaches the private constructor, so the public fields need no null checks.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDmpReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final ExtendRecyclerView rvPreview;

  @NonNull
  public final TextView tvDmpName;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvSubmittedInfo;

  /**
   * Stores the already checked views; private so that bind stays the only way to build an
   * instance.
   */
  private FragmentDmpReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull Button btnCancel, @NonNull CardView cardTop,
      @NonNull LinearLayout control, @NonNull ExtendRecyclerView rvPreview,
      @NonNull TextView tvDmpName, @NonNull TextView tvSessionName,
      @NonNull TextView tvSubmittedInfo) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.btnCancel = btnCancel;
    this.cardTop = cardTop;
    this.control = control;
    this.rvPreview = rvPreview;
    this.tvDmpName = tvDmpName;
    this.tvSessionName = tvSessionName;
    this.tvSubmittedInfo = tvSubmittedInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dmp_review, parent, false);
    // The caller's attach request is honoured here rather than inside inflater.inflate, which
    // keeps bind's input the layout root; parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Lookups run animLoading, btnCancel, card_top, control, rv_preview, tv_dmp_name,
    // tv_session_name, then tv_submitted_info. If card_top is the only absent view, the break
    // fires with id equal to R.id.card_top.
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      ExtendRecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tv_dmp_name;
      TextView tvDmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvDmpName == null) {
        break missingId;
      }

      id = R.id.tv_session_name;
      TextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }

      id = R.id.tv_submitted_info;
      TextView tvSubmittedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; every child argument is non-null at this point.
      return new FragmentDmpReviewBinding((ConstraintLayout) rootView, animLoading, btnCancel,
          cardTop, control, rvPreview, tvDmpName, tvSessionName, tvSubmittedInfo);
    }
    // Resolves whichever id was being tried at the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
