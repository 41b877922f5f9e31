/*
 * Binds the item_dmp_advance_selection layout, whose MaterialCardView root holds a wrapper
 * ConstraintLayout, a failure icon and four text views. inflate builds the tree and passes the
 * root to bind. bind casts the root, resolves six children in a fixed order, and either constructs
 * the binding or throws naming the first missing id. rootView and cardView end up as the same
 * card.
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

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDmpAdvanceSelectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Alias of rootView, set from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final TextView tvCurrentSession;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownloadInfo;

  @NonNull
  public final TextView tvName;

  private ItemDmpAdvanceSelectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull ImageView ivFailed, @NonNull TextView tvCurrentSession, @NonNull TextView tvDesc,
      @NonNull TextView tvDownloadInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.ivFailed = ivFailed;
    this.tvCurrentSession = tvCurrentSession;
    this.tvDesc = tvDesc;
    this.tvDownloadInfo = tvDownloadInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmpAdvanceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmpAdvanceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the card itself. When parent is supplied, layout params
    // still come from that container.
    View root = inflater.inflate(R.layout.item_dmp_advance_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmpAdvanceSelectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // child lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // Each lookup overwrites id before searching, so on a break id names exactly the view that
      // was absent. ctr_wrapper is checked first and tv_name last.
      id = R.id.ctr_wrapper;
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tv_current_session;
      TextView tvCurrentSession = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSession == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_download_info;
      TextView tvDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDmpAdvanceSelectionBinding((MaterialCardView) rootView, cardView, ctrWrapper,
          ivFailed, tvCurrentSession, tvDesc, tvDownloadInfo, tvName);
    }
    // For example, if only tv_download_info is missing, four lookups succeed, tv_name is never
    // searched, and the exception names tv_download_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
