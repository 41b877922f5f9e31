/*
 * Builds a typed view holder for the fragment_dmp_setup layout. The inflate overloads create the
 * view tree and hand its root to bind. bind finds four child views by id and stores them, together
 * with the NestedScrollView root, in final fields. Callers then read each child through a public
 * field instead of searching the tree again. Binding either returns with every field non-null or
 * throws an exception naming the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentDmpSetupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView imvUser;

  @NonNull
  public final LinearLayout lnlFetchDmpContainer;

  @NonNull
  public final TextView tvDmpVersion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself does no checks.
   */
  private FragmentDmpSetupBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView imvUser, @NonNull LinearLayout lnlFetchDmpContainer,
      @NonNull TextView tvDmpVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvUser = imvUser;
    this.lnlFetchDmpContainer = lnlFetchDmpContainer;
    this.tvDmpVersion = tvDmpVersion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the
    // returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attach stays
    // false so inflate returns the layout's own root rather than the parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.fragment_dmp_setup, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.imvUser;
      ShapeableImageView imvUser = ViewBindings.findChildViewById(rootView, id);
      if (imvUser == null) {
        break missingId;
      }

      id = R.id.lnlFetchDmpContainer;
      LinearLayout lnlFetchDmpContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnlFetchDmpContainer == null) {
        break missingId;
      }

      id = R.id.tvDmpVersion;
      TextView tvDmpVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDmpVersion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentDmpSetupBinding((NestedScrollView) rootView, imvUser,
          lnlFetchDmpContainer, tvDmpVersion, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // imvUser is found but lnlFetchDmpContainer is not, id equals R.id.lnlFetchDmpContainer and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
