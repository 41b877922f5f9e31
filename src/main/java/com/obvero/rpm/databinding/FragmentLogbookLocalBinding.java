/*
 * Wraps the views of the fragment_logbook_local layout in typed final fields, so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds five descendants by id in a fixed order and constructs the binding only if every one is
 * present; otherwise it throws, naming the first absent id. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentLogbookLocalBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public view fields are set once, in the constructor, and are never null,
   * because bind throws rather than build a binding with a missing view.
   */
  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout llEmptyLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ExtendRecyclerView rvListFeature;

  @NonNull
  public final TextView tvEmpty;

  private FragmentLogbookLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyIcon, @NonNull LinearLayout llEmptyLayout,
      @NonNull ProgressBar loading, @NonNull ExtendRecyclerView rvListFeature,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llEmptyLayout = llEmptyLayout;
    this.loading = loading;
    this.rvListFeature = rvListFeature;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogbookLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is inflated with no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogbookLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to derive the root's layout params, and
    // attaching is done explicitly below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_logbook_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogbookLocalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so on a break it still holds the id that was not found.
      // For example, if ll_empty_layout is absent, the exception names ll_empty_layout, not
      // iv_empty_icon.
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ll_empty_layout;
      LinearLayout llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_list_feature;
      ExtendRecyclerView rvListFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvListFeature == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentLogbookLocalBinding((ConstraintLayout) rootView, ivEmptyIcon,
          llEmptyLayout, loading, rvListFeature, tvEmpty);
    }
    // getResourceName turns the int id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
