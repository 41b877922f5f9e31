/*
 * Binds the item_log_book layout, a card rooted in InterceptTouchCardView, to typed fields for its
 * wrapper, status icon, divider line, nested ExtendRecyclerView, device model text and time text.
 * The inflate overloads inflate the layout without attaching it, add it to the parent only when
 * asked, and then call bind. bind casts the root first and then looks up six children by id in
 * declaration order. The first missing child stops the lookup and raises a NullPointerException
 * that carries that resource's name, so every public field of a returned binding is non-null.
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
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.obvero.rpm.widgets.InterceptTouchCardView;

public final class ItemLogBookBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchCardView rootView;

  /**
   * This is the same object as rootView. bind fills both from the single root view instead of
   * searching for the card among the children.
   */
  @NonNull
  public final InterceptTouchCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View line;

  @NonNull
  public final ExtendRecyclerView rvListVs;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvTime;

  private ItemLogBookBinding(@NonNull InterceptTouchCardView rootView,
      @NonNull InterceptTouchCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull ImageView ivStatus, @NonNull View line, @NonNull ExtendRecyclerView rvListVs,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.ivStatus = ivStatus;
    this.line = line;
    this.rvListVs = rvListVs;
    this.tvDeviceModel = tvDeviceModel;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public InterceptTouchCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. It is used only for layout params and, when attachToParent is true,
    // for the addView call.
    View root = inflater.inflate(R.layout.item_log_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      InterceptTouchCardView cardView = (InterceptTouchCardView) rootView;

      id = R.id.ctr_wrapper;
      // findChildViewById searches the views below the root for this id. A null result means the
      // inflated layout has no view with that id.
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_list_vs;
      ExtendRecyclerView rvListVs = ViewBindings.findChildViewById(rootView, id);
      if (rvListVs == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, which leaves it and cardView
      // holding one instance.
      return new ItemLogBookBinding((InterceptTouchCardView) rootView, cardView, ctrWrapper,
          ivStatus, line, rvListVs, tvDeviceModel, tvTime);
    }
    // The error path runs only through a break, so id always names the lookup that failed, and it
    // is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
