/*
 * Binds the profile bottom-section layout. inflate builds the view tree, and bind finds the two
 * required children, lnlLogout and tvVersion, under the LinearLayout root before handing them to
 * the private constructor. A missing child makes bind throw, so a returned instance has both
 * fields set.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentProfileSectionBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnlLogout;

  @NonNull
  public final TextView tvVersion;

  private FragmentProfileSectionBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlLogout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.lnlLogout = lnlLogout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSectionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for LayoutParams, and attaching is done by addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile_section_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if lnlLogout is found but tvVersion is not, id is R.id.tvVersion when the block
   * exits, so the message names tvVersion.
   */
  @NonNull
  public static FragmentProfileSectionBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lnlLogout;
      LinearLayout lnlLogout = ViewBindings.findChildViewById(rootView, id);
      if (lnlLogout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new FragmentProfileSectionBottomBinding((LinearLayout) rootView, lnlLogout, tvVersion);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
