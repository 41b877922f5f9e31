/*
 * Wraps the dialog_dismiss_toast_meal_ref layout so callers get its button, list and message views
 * as typed final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and passes it to bind, which resolves every child id once and builds the instance. bind can also
 * be called directly on a tree inflated elsewhere. After that the references never change, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogDismissToastMealRefBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final RecyclerView llMeal;

  @NonNull
  public final MaterialTextView tvMessage;

  private DialogDismissToastMealRefBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDismiss, @NonNull RecyclerView llMeal,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.llMeal = llMeal;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDismissToastMealRefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDismissToastMealRefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, but
    // returns the layout's own root rather than the parent, which is what bind needs; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_dismiss_toast_meal_ref, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDismissToastMealRefBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The lookups run in the order btn_dismiss, ll_meal, tv_message. The first null breaks out
    // while id still holds that view's id, so only the first missing view is named and the later
    // lookups are skipped.
    missingId: {
      id = R.id.btn_dismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.ll_meal;
      RecyclerView llMeal = ViewBindings.findChildViewById(rootView, id);
      if (llMeal == null) {
        break missingId;
      }

      id = R.id.tv_message;
      MaterialTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here, not the missing-view error below.
      return new DialogDismissToastMealRefBinding((ConstraintLayout) rootView, btnDismiss, llMeal,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
