/*
 * Binds the item_step layout: a LinearLayout root holding a highlight view and a title text.
 * inflate builds the tree and passes its root to bind. bind finds both children by id and throws
 * with the resource name of the first one missing.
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

public final class ItemStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgCurrentSel;

  @NonNull
  public final TextView tvTitle;

  private ItemStepBinding(@NonNull LinearLayout rootView, @NonNull View bgCurrentSel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgCurrentSel = bgCurrentSel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_current_sel;
      // Typed as plain View, so any view type under bg_current_sel is accepted and this lookup
      // cannot fail with ClassCastException.
      View bgCurrentSel = ViewBindings.findChildViewById(rootView, id);
      if (bgCurrentSel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // both children are found.
      return new ItemStepBinding((LinearLayout) rootView, bgCurrentSel, tvTitle);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
