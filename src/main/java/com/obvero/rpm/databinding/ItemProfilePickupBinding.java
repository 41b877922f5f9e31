/*
 * Binds the item_profile_pickup layout, a ConstraintLayout root holding three image views, a
 * progress bar and two text views. Both inflate methods end in bind, which looks up the children
 * in field order and stops at the first one that is absent. On success it returns a binding whose
 * fields are fixed for its lifetime; on failure it throws, naming the missing id. The parentLayout
 * field is the root itself, not a child.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemProfilePickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  /**
   * ivLoading is a ProgressBar, not an ImageView; the iv_loading lookup returns it as that type.
   */
  @NonNull
  public final ProgressBar ivLoading;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final ImageView ivSpeak;

  /**
   * Set by bind to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvProfileName;

  private ItemProfilePickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDownload, @NonNull ProgressBar ivLoading,
      @NonNull ImageView ivSelection, @NonNull ImageView ivSpeak,
      @NonNull ConstraintLayout parentLayout, @NonNull TextView tvDownloadStatus,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivLoading = ivLoading;
    this.ivSelection = ivSelection;
    this.ivSpeak = ivSpeak;
    this.parentLayout = parentLayout;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied until the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and never attaches; attaching is done
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_profile_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePickupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ProgressBar ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_selection;
      ImageView ivSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      // The cast runs after the first four lookups, so a missing view among those is reported
      // first. A root that is not a ConstraintLayout, with those four present, fails here with
      // ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // rootView and parentLayout are the same object, cast twice.
      return new ItemProfilePickupBinding((ConstraintLayout) rootView, ivDownload, ivLoading,
          ivSelection, ivSpeak, parentLayout, tvDownloadStatus, tvProfileName);
    }
    // Reached only through a break. id holds the constant of the first absent view, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
