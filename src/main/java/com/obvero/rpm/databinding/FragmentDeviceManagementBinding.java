/*
 * Gives typed access to the views of the device management layout, so callers need no lookups of
 * their own. Both inflate overloads inflate R.layout.fragment_device_management and pass the root
 * to bind. bind finds each required child by id, binds the nested quick-add group through
 * ItemQuickAddDeviceBinding.bind, and creates an instance only after every lookup succeeds. A
 * missing view ends binding with a NullPointerException naming that view's resource id, so callers
 * never get a partly filled binding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemQuickAddDeviceBinding groupQuick;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final ConstraintLayout lnlNoDeviceFound;

  @NonNull
  public final ExtendRecyclerView rvDeviceOperation;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemQuickAddDeviceBinding groupQuick, @NonNull ImageView iconView,
      @NonNull LinearLayout llBody, @NonNull ConstraintLayout lnlNoDeviceFound,
      @NonNull ExtendRecyclerView rvDeviceOperation, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupQuick = groupQuick;
    this.iconView = iconView;
    this.llBody = llBody;
    this.lnlNoDeviceFound = lnlNoDeviceFound;
    this.rvDeviceOperation = rvDeviceOperation;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: null parent and no attach, so the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManagementBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.group_quick;
      View group_quick = ViewBindings.findChildViewById(rootView, id);
      if (group_quick == null) {
        break missingId;
      }
      // The nested group is bound at once, so a missing child inside it throws from that binding
      // before the remaining ids here are checked.
      ItemQuickAddDeviceBinding binding_groupQuick = ItemQuickAddDeviceBinding.bind(group_quick);

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.lnlNoDeviceFound;
      ConstraintLayout lnlNoDeviceFound = ViewBindings.findChildViewById(rootView, id);
      if (lnlNoDeviceFound == null) {
        break missingId;
      }

      id = R.id.rv_device_operation;
      ExtendRecyclerView rvDeviceOperation = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceOperation == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type fails
      // here with ClassCastException.
      return new FragmentDeviceManagementBinding((ConstraintLayout) rootView, binding_groupQuick,
          iconView, llBody, lnlNoDeviceFound, rvDeviceOperation, tvEmptyTitle, tvSubTitle, tvTitle);
    }
    // id still holds the last id assigned before the break, so if both ll_body and tv_title are
    // missing the message names only ll_body, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
