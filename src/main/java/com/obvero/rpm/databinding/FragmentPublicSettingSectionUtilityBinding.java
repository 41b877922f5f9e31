/*
 * Binds the fragment_public_setting_section_utility layout: a LinearLayout root with a CardView,
 * cvFeatures, and a list view, rvSessionList. The public-setting screen binding reaches it as its
 * sectionUtility member by calling bind on that section's view. bind looks up both IDs in order
 * and throws on the first one it cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentPublicSettingSectionUtilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFeatures;

  /**
   * Typed as the app's own ExtendRecyclerView, so the view found at rv_session_list must be an
   * instance of it, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ExtendRecyclerView rvSessionList;

  private FragmentPublicSettingSectionUtilityBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvFeatures, @NonNull ExtendRecyclerView rvSessionList) {
    this.rootView = rootView;
    this.cvFeatures = cvFeatures;
    this.rvSessionList = rvSessionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicSettingSectionUtilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSettingSectionUtilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_setting_section_utility, parent, false);
    // Attaching happens by hand and only when asked, so the parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicSettingSectionUtilityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv_features is checked first, so if both views are missing the error names cv_features.
      id = R.id.cv_features;
      CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatures == null) {
        break missingId;
      }

      id = R.id.rv_session_list;
      ExtendRecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      return new FragmentPublicSettingSectionUtilityBinding((LinearLayout) rootView, cvFeatures,
          rvSessionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
