/*
 * Binds the health_widget_configure layout, whose LinearLayout root holds a Button, a CardView, a
 * ConstraintLayout, an ExtendRecyclerView and two TextViews. Both inflate overloads end in bind,
 * which walks the six IDs in a fixed order. It leaves the labeled block at the first lookup that
 * finds nothing and turns that ID into the error text. When all six resolve, the private
 * constructor stores them as public final fields alongside the root that getRoot returns.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class HealthWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView cardBody;

  @NonNull
  public final ConstraintLayout groupBody;

  /**
   * Declared as ExtendRecyclerView, so the view under rv_list in the layout must be that class or
   * a subclass.
   */
  @NonNull
  public final ExtendRecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLabel;

  private HealthWidgetConfigureBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull CardView cardBody, @NonNull ConstraintLayout groupBody,
      @NonNull ExtendRecyclerView rvList, @NonNull TextView tvEmpty, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardBody = cardBody;
    this.groupBody = groupBody;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static HealthWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_widget_configure, parent, false);
    // Needs a non-null parent when true, since addView is called directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthWidgetConfigureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.card_body;
      CardView cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      id = R.id.group_body;
      ConstraintLayout groupBody = ViewBindings.findChildViewById(rootView, id);
      if (groupBody == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The unchecked generic result is cast here, so a view of another class under rv_list throws
      // ClassCastException instead of the missing-view message.
      ExtendRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new HealthWidgetConfigureBinding((LinearLayout) rootView, addButton, cardBody,
          groupBody, rvList, tvEmpty, tvLabel);
    }
    // Example: a layout with add_button, card_body and group_body but no rv_list leaves id at
    // R.id.rv_list, and the message names rv_list even if tv_empty and tv_label are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
