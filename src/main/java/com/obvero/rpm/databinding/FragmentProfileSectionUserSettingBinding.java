/*
 * Binds the fragment_profile_section_user_setting layout. inflate builds the tree, and bind
 * requires cv_features and then rv_session_list under the LinearLayout root. Both views are stored
 * with the root through the private constructor, so a returned instance never has an unset field.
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

public final class FragmentProfileSectionUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFeatures;

  /**
   * Holds the ExtendRecyclerView found under rv_session_list; a view of another class under that
   * id fails with ClassCastException during bind.
   */
  @NonNull
  public final ExtendRecyclerView rvSessionList;

  private FragmentProfileSectionUserSettingBinding(@NonNull LinearLayout rootView,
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
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSectionUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams match it, then attaches by addView when requested;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_section_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSectionUserSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_features;
      CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatures == null) {
        break missingId;
      }

      // Reached only when cv_features exists; a miss here leaves id at R.id.rv_session_list, so
      // the message names this view.
      id = R.id.rv_session_list;
      ExtendRecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfileSectionUserSettingBinding((LinearLayout) rootView, cvFeatures,
          rvSessionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
