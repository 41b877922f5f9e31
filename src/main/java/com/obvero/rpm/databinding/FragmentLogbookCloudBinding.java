/*
 * Binds the cloud logbook layout's list, progress indicator and empty-state views to final fields.
 * inflate builds R.layout.fragment_logbook_cloud, optionally attaches it to a parent, then passes
 * the root to bind. bind requires all five views, checks them in a fixed order, and throws naming
 * the first one not found. The binding only holds the references; it sets no visibility or
 * content.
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

public final class FragmentLogbookCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout llEmptyLayout;

  /**
   * Holds the progress bar view; this class never changes its visibility.
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as the project's ExtendRecyclerView, so the view at rv_list_feature must be of that
   * class or the assignment in bind throws.
   */
  @NonNull
  public final ExtendRecyclerView rvListFeature;

  @NonNull
  public final TextView tvEmpty;

  private FragmentLogbookCloudBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLogbookCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogbookCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout root; attaching with
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_logbook_cloud, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogbookCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stores each id before its lookup, so on a break id identifies the first absent view; if
    // ivEmptyIcon is found but llEmptyLayout is not, R.id.ll_empty_layout is reported.
    missingId: {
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

      // Reached only when all five lookups succeed; the cast requires a ConstraintLayout root.
      return new FragmentLogbookCloudBinding((ConstraintLayout) rootView, ivEmptyIcon, llEmptyLayout,
          loading, rvListFeature, tvEmpty);
    }
    // getResourceName maps the stored int id to its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
