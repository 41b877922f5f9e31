/*
 * Binds the home screen layout: a card, a plain RecyclerView, an ExtendRecyclerView, an
 * empty-state text view and two included layouts that get their own binding types. inflate builds
 * the tree detached, adds it to the parent only on request, then hands it to bind. bind resolves
 * each child in a fixed order and either builds the binding or throws, naming the first absent
 * view.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvFeatures;

  /**
   * Holds the binding of the included gr_special layout rather than a bare view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final ItemHomeSpecialFeatureBinding grSpecial;

  @NonNull
  public final ItemHomeVaBinding llVaBottomBar;

  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final ExtendRecyclerView rvListFeature;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The argument order matches the lookup order in bind.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvFeatures,
      @NonNull ItemHomeSpecialFeatureBinding grSpecial, @NonNull ItemHomeVaBinding llVaBottomBar,
      @NonNull RecyclerView rcvDevices, @NonNull ExtendRecyclerView rvListFeature,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cvFeatures = cvFeatures;
    this.grSpecial = grSpecial;
    this.llVaBottomBar = llVaBottomBar;
    this.rcvDevices = rcvDevices;
    this.rvListFeature = rvListFeature;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view the
    // layout root even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.cv_features;
      CardView cvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatures == null) {
        break missingId;
      }

      id = R.id.gr_special;
      View grSpecial = ViewBindings.findChildViewById(rootView, id);
      if (grSpecial == null) {
        break missingId;
      }
      // The null check above covers only the include's top view. Resolving that layout's own
      // children is left to ItemHomeSpecialFeatureBinding.bind, which gets the found view.
      ItemHomeSpecialFeatureBinding binding_grSpecial = ItemHomeSpecialFeatureBinding.bind(grSpecial);

      id = R.id.ll_va_bottom_bar;
      View llVaBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llVaBottomBar == null) {
        break missingId;
      }
      // Same pattern as gr_special: the found view is wrapped in ItemHomeVaBinding, and that
      // wrapper is stored in the field.
      ItemHomeVaBinding binding_llVaBottomBar = ItemHomeVaBinding.bind(llVaBottomBar);

      id = R.id.rcvDevices;
      RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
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

      // The nested bindings are passed instead of the raw views found for them. The cast expects a
      // ConstraintLayout root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, cvFeatures, binding_grSpecial,
          binding_llVaBottomBar, rcvDevices, rvListFeature, tvEmpty);
    }
    // The name comes from the resource entry, not the field. A missing rv_list_feature is reported
    // as package:id/rv_list_feature, not rvListFeature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
