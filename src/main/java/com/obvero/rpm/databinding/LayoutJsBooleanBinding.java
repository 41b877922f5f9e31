/*
 * Gives typed access to a titled yes/no choice: a RadioGroup and two MaterialRadioButtons under a
 * ConstraintLayout root, plus a title text. The inflate overloads create the view tree and pass it
 * to bind. bind resolves the four children by id in a fixed order and fails on the first one it
 * cannot find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class LayoutJsBooleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton rbNo;

  @NonNull
  public final MaterialRadioButton rbYes;

  @NonNull
  public final RadioGroup rgControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so all four views are non-null once an instance exists.
   */
  private LayoutJsBooleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton rbNo, @NonNull MaterialRadioButton rbYes,
      @NonNull RadioGroup rgControl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgControl = rgControl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJsBooleanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout parameters. The
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJsBooleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps attaching under this method's control. The
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_js_boolean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJsBooleanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is rb_no, rb_yes, rg_control, tvTitle. If both rb_yes and tvTitle are absent,
    // only rb_yes is reported.
    missingId: {
      id = R.id.rb_no;
      MaterialRadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      MaterialRadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rg_control;
      RadioGroup rgControl = ViewBindings.findChildViewById(rootView, id);
      if (rgControl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutJsBooleanBinding((ConstraintLayout) rootView, rbNo, rbYes, rgControl,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
