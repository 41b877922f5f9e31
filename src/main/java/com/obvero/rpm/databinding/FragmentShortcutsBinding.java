/*
 * Wraps the shortcuts screen layout: a search bar, a feature list and an empty-state text, held as
 * final fields under a ConstraintLayout root. inflate builds the tree and calls bind, which looks
 * up the three children in order and either returns a complete binding or throws naming the first
 * missing ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.kforminput.KFormInputSearchBar;
import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentShortcutsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KFormInputSearchBar kfiSearchBar;

  @NonNull
  public final ExtendRecyclerView rvListFeature;

  @NonNull
  public final TextView tvEmpty;

  private FragmentShortcutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KFormInputSearchBar kfiSearchBar, @NonNull ExtendRecyclerView rvListFeature,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.kfiSearchBar = kfiSearchBar;
    this.rvListFeature = rvListFeature;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortcutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout parameters but never attaches there; addView
    // below attaches only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortcutsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the missing view; with
    // kfi_search_bar present but rv_list_feature absent, the error names rv_list_feature.
    missingId: {
      id = R.id.kfi_search_bar;
      KFormInputSearchBar kfiSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (kfiSearchBar == null) {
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

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentShortcutsBinding((ConstraintLayout) rootView, kfiSearchBar, rvListFeature,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
