/*
 * Inflates fragment_dmp_speed_selection and binds its LinearLayout root plus three children: an
 * ImageView, an ExtendRecyclerView and a TextView. Both inflate overloads finish in bind, so both
 * routes run the same checks. bind can also be called on a tree inflated elsewhere, as long as its
 * root is a LinearLayout and it holds all three ids.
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

public final class FragmentDmpSpeedSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final ExtendRecyclerView rvSelectionList;

  @NonNull
  public final TextView tvCheckpointTitle;

  private FragmentDmpSpeedSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animLoading, @NonNull ExtendRecyclerView rvSelectionList,
      @NonNull TextView tvCheckpointTitle) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.rvSelectionList = rvSelectionList;
    this.tvCheckpointTitle = tvCheckpointTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until the caller
    // adds one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dmp_speed_selection, parent, false);
    // Attaching only after a detached inflate keeps root pointing at the layout's own top view,
    // which bind later casts to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpSpeedSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the single throw
    // below, so the throw is written once instead of three times.
    missingId: {
      // Order matters only for the error. If animLoading and rv_selection_list are both absent,
      // the break happens here and the message names animLoading alone.
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.rv_selection_list;
      ExtendRecyclerView rvSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectionList == null) {
        break missingId;
      }

      id = R.id.tv_checkpoint_title;
      TextView tvCheckpointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckpointTitle == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is taken as given and only cast.
      return new FragmentDmpSpeedSelectionBinding((LinearLayout) rootView, animLoading,
          rvSelectionList, tvCheckpointTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, and its message holds the full
    // package:type/entry name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
