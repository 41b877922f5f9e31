/*
 * Gives typed access to the fragment_welcome layout: a ConstraintLayout root, an ImageView, a
 * ShapeableImageView and two TextViews. The inflate overloads build the tree and delegate to bind.
 * bind resolves the four IDs in order and throws, naming the first absent one. Otherwise it hands
 * the views to the private constructor, which fixes them as public final fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeableImageView next;

  @NonNull
  public final TextView tvWelcomeText;

  @NonNull
  public final TextView tvdrkumo;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ShapeableImageView next, @NonNull TextView tvWelcomeText,
      @NonNull TextView tvdrkumo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.next = next;
    this.tvWelcomeText = tvWelcomeText;
    this.tvdrkumo = tvdrkumo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The result is detached, and its root's layout_*
   * attributes have no parent to resolve against.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.next;
      // The generic lookup is cast to ShapeableImageView at this assignment, so a plain ImageView
      // under this ID throws ClassCastException rather than the missing-view error.
      ShapeableImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tvWelcomeText;
      TextView tvWelcomeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // tvdrkumo is looked up last; if it alone is missing, the first three lookups succeed and
      // the message names this ID.
      id = R.id.tvdrkumo;
      TextView tvdrkumo = ViewBindings.findChildViewById(rootView, id);
      if (tvdrkumo == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, ivLogo, next, tvWelcomeText,
          tvdrkumo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
