/*
 * Binds the fragment_dmp_summary_answer layout, whose root is a ConstraintLayout, to seven typed
 * children. These are an ImageView, two Buttons, a MaterialCardView, a LinearLayout, an
 * ExtendRecyclerView and a TextView. The static inflate overloads create the tree and pass its
 * root to bind. bind checks each child in turn and builds the instance only when all seven are
 * present. After construction the object holds only these references and changes nothing in the
 * views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class FragmentDmpSummaryAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialCardView cardPreview;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final ExtendRecyclerView rvPreview;

  @NonNull
  public final TextView tvGuideMsg;

  /**
   * Only stores references; callers must pass non-null views, which bind guarantees by checking
   * every lookup before it gets here.
   */
  private FragmentDmpSummaryAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull MaterialCardView cardPreview, @NonNull LinearLayout control,
      @NonNull ExtendRecyclerView rvPreview, @NonNull TextView tvGuideMsg) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cardPreview = cardPreview;
    this.control = control;
    this.rvPreview = rvPreview;
    this.tvGuideMsg = tvGuideMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpSummaryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpSummaryAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, inflate would return parent instead of the new tree; bind would then
    // search the wrong tree and cast the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_dmp_summary_answer, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpSummaryAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.animLoading;
      // Each lookup searches within rootView and returns null when the id is absent. An id that
      // exists in another layout but not in this one still ends the binding.
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_preview;
      MaterialCardView cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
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

      id = R.id.tv_guide_msg;
      TextView tvGuideMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMsg == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast still requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentDmpSummaryAnswerBinding((ConstraintLayout) rootView, animLoading,
          btnCancel, btnSubmit, cardPreview, control, rvPreview, tvGuideMsg);
    }
    // For example, if btnCancel and btnSubmit are found but card_preview is not, id is
    // R.id.card_preview here. The message names that entry, and the four later views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
