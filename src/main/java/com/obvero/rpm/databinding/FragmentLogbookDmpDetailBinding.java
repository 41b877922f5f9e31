/*
 * Binds the ten required views of the logbook detail layout to final fields: a header card with
 * status, type, name, session and time text, a divider, a detail container, a preview list and a
 * loading image. inflate builds R.layout.fragment_logbook_dmp_detail, optionally adds it to a
 * parent, and calls bind, which looks up each view in order and throws on the first not found. A
 * binding that is returned therefore holds no null fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLogbookDmpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a ProgressBar; whatever loading visual it shows is driven outside this
   * class.
   */
  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Declared as plain View, so any view class at R.id.line is accepted, unlike the typed fields,
   * where a mismatched class throws.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ExtendRecyclerView rvPreview;

  @NonNull
  public final TextView tvDmpName;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private FragmentLogbookDmpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull CardView cardTop, @NonNull ImageView ivStatus,
      @NonNull View line, @NonNull LinearLayout llDetail, @NonNull ExtendRecyclerView rvPreview,
      @NonNull TextView tvDmpName, @NonNull TextView tvSessionName, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.cardTop = cardTop;
    this.ivStatus = ivStatus;
    this.line = line;
    this.llDetail = llDetail;
    this.rvPreview = rvPreview;
    this.tvDmpName = tvDmpName;
    this.tvSessionName = tvSessionName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogbookDmpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogbookDmpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind needs; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_logbook_dmp_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogbookDmpDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so after a break id holds the first view not found; the
    // return inside the block means the throw runs only on a miss.
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // A lookup into a View variable needs no cast, so this step can fail only when the id is
      // absent.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after all ten lookups return views; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentLogbookDmpDetailBinding((ConstraintLayout) rootView, animLoading, cardTop,
          ivStatus, line, llDetail, rvPreview, tvDmpName, tvSessionName, tvTime, tvType);
    }
    // Turns the numeric id into its resource name; if tv_time is absent, the message ends in
    // "id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
