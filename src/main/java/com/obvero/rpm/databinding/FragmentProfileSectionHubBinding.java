/*
 * Binds the fragment_profile_section_hub layout. bind finds cv_features and rv_session_list under
 * the LinearLayout root and stores them with the root, and inflate builds the tree first. The ids
 * match those of the other profile-section bindings, but each lookup runs only inside the tree
 * passed to bind, so they do not clash.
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

public final class FragmentProfileSectionHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFeatures;

  /**
   * Holds the ExtendRecyclerView found under rv_session_list; a view of another class there makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final ExtendRecyclerView rvSessionList;

  private FragmentProfileSectionHubBinding(@NonNull LinearLayout rootView,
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
  public static FragmentProfileSectionHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSectionHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams, and attaching is left to addView below;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile_section_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSectionHubBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_features;
      CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatures == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the message names cv_features, not this id.
      id = R.id.rv_session_list;
      ExtendRecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout, which throws ClassCastException if the layout's root
      // type differs.
      return new FragmentProfileSectionHubBinding((LinearLayout) rootView, cvFeatures,
          rvSessionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
