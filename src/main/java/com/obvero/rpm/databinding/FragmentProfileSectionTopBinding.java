/*
 * Binds the fragment_profile_section_top layout. inflate builds the tree, and bind looks up six
 * required views in order: the features card, the avatar image, the top-session list and three
 * text views. It then passes them with the LinearLayout root to the private constructor. The first
 * missing view stops the lookups and makes bind throw with that view's resource name, so an
 * instance exists only when all six were found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentProfileSectionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFeatures;

  /**
   * Typed as the Material ShapeableImageView, so the view under iv_avatar must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Found under rv_top_session, a different id from the rv_session_list used by the other
   * profile-section bindings.
   */
  @NonNull
  public final ExtendRecyclerView rvTopSession;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUserName;

  private FragmentProfileSectionTopBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvFeatures, @NonNull ShapeableImageView ivAvatar,
      @NonNull ExtendRecyclerView rvTopSession, @NonNull TextView tvLogin, @NonNull TextView tvUid,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cvFeatures = cvFeatures;
    this.ivAvatar = ivAvatar;
    this.rvTopSession = rvTopSession;
    this.tvLogin = tvLogin;
    this.tvUid = tvUid;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSectionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout root; parent, if given,
    // only supplies LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.fragment_profile_section_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with cv_features, iv_avatar and rv_top_session present but tvLogin absent, id is
   * R.id.tvLogin when the block exits, and tvUid and tvUserName are never looked up.
   */
  @NonNull
  public static FragmentProfileSectionTopBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv_features;
      CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatures == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_top_session;
      ExtendRecyclerView rvTopSession = ViewBindings.findChildViewById(rootView, id);
      if (rvTopSession == null) {
        break missingId;
      }

      // The three text-view ids are camel case, unlike the snake_case ids above, and each is
      // stored in a field of the same name.
      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to LinearLayout, which throws
      // ClassCastException for a tree whose root has another type.
      return new FragmentProfileSectionTopBinding((LinearLayout) rootView, cvFeatures, ivAvatar,
          rvTopSession, tvLogin, tvUid, tvUserName);
    }
    // Turns the id of the first missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
