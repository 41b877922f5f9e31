/*
 * Binds the fragment_dmp_checkpoints layout, whose root is a LinearLayout containing an ImageView,
 * an ExtendRecyclerView and a TextView. inflate produces the view tree and passes its root to
 * bind, which requires all three children before it builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDmpCheckpointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final ExtendRecyclerView rvPreview;

  @NonNull
  public final TextView tvCheckpointTitle;

  /**
   * Only bind calls this, and only after each of the three lookups has returned a non-null view.
   */
  private FragmentDmpCheckpointsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animLoading, @NonNull ExtendRecyclerView rvPreview,
      @NonNull TextView tvCheckpointTitle) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.rvPreview = rvPreview;
    this.tvCheckpointTitle = tvCheckpointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpCheckpointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpCheckpointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind expects; a null
    // parent means no layout params are taken from a container.
    View root = inflater.inflate(R.layout.fragment_dmp_checkpoints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpCheckpointsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // When all three ids are present, the return inside the block runs. If rv_preview is missing,
    // id equals R.id.rv_preview when the break lands after the block.
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      ExtendRecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tv_checkpoint_title;
      TextView tvCheckpointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; a root of another type
      // fails here with ClassCastException.
      return new FragmentDmpCheckpointsBinding((LinearLayout) rootView, animLoading, rvPreview,
          tvCheckpointTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
