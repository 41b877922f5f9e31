/*
 * Binds the item_dmp_download_item layout: a ConstraintLayout root, also exposed as ctrWrapper,
 * containing ready and failed icons, a status group, a loading block with a progress bar and
 * progress text, and a file name text. inflate builds the tree and hands its root to bind. bind
 * resolves seven children in order, then either builds the binding or throws naming the first
 * absent id. All views are held in final fields, so one binding belongs to one inflated tree.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemDmpDownloadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView: bind passes the cast root twice.
   */
  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivReady;

  @NonNull
  public final LinearLayout llStatusGroup;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final TextView progressInfo;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvFileName;

  private ItemDmpDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctrWrapper, @NonNull ImageView ivFailed, @NonNull ImageView ivReady,
      @NonNull LinearLayout llStatusGroup, @NonNull ProgressBar prLoading,
      @NonNull TextView progressInfo, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.ctrWrapper = ctrWrapper;
    this.ivFailed = ivFailed;
    this.ivReady = ivReady;
    this.llStatusGroup = llStatusGroup;
    this.prLoading = prLoading;
    this.progressInfo = progressInfo;
    this.rlLoading = rlLoading;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDmpDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDmpDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root rather than parent. addView follows
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dmp_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDmpDownloadItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so another root type fails with ClassCastException,
      // never with a missing-view error.
      ConstraintLayout ctrWrapper = (ConstraintLayout) rootView;

      // Seven lookups follow, each setting id first, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.iv_failed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_ready;
      ImageView ivReady = ViewBindings.findChildViewById(rootView, id);
      if (ivReady == null) {
        break missingId;
      }

      id = R.id.ll_status_group;
      LinearLayout llStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (llStatusGroup == null) {
        break missingId;
      }

      id = R.id.pr_loading;
      ProgressBar prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.progress_info;
      TextView progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemDmpDownloadItemBinding(ctrWrapper, ctrWrapper, ivFailed, ivReady,
          llStatusGroup, prLoading, progressInfo, rlLoading, tvFileName);
    }
    // For example, if pr_loading is absent, iv_failed, iv_ready and ll_status_group were found,
    // the last three lookups were skipped, and the message names pr_loading in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
