/*
 * Wraps the item_log_book_loading layout, whose LinearLayout root also serves as lnlContainer and
 * holds a progress bar. inflate creates the tree and calls bind, which casts the root, looks up
 * loadingBar by id and builds the instance; if loadingBar is absent it throws a
 * NullPointerException naming that id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemLogBookLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the one getRoot returns, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final ProgressBar loadingBar;

  private ItemLogBookLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlContainer, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.lnlContainer = lnlContainer;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_loading, parent, false);
    // The inflater never attaches, so addView does it here; true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookLoadingBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    LinearLayout lnlContainer = (LinearLayout) rootView;

    // This cast runs before the lookup, so a non-LinearLayout root fails with ClassCastException
    // before loadingBar is searched for.
    int id;
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ItemLogBookLoadingBinding((LinearLayout) rootView, lnlContainer, loadingBar);
    }
    // Reached only when loadingBar is missing; the id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
