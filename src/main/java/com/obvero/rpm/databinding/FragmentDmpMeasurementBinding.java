/*
 * Binds the fragment_dmp_measurement layout, a ConstraintLayout root holding an ImageView, two
 * Buttons, three LinearLayouts and a JsMeasureVitalSignWidget. The two inflate overloads build the
 * tree from the resource and pass its root to bind. bind looks up all seven children in a fixed
 * order and constructs the binding only when none is missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.dmp.video.widget.JsMeasureVitalSignWidget;

public final class FragmentDmpMeasurementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final LinearLayout llAllChilds;

  @NonNull
  public final LinearLayout llQuestions;

  /**
   * The view under vs_views is assigned to this widget type in bind; a view of another class there
   * would fail with ClassCastException.
   */
  @NonNull
  public final JsMeasureVitalSignWidget vsViews;

  private FragmentDmpMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull LinearLayout control, @NonNull LinearLayout llAllChilds,
      @NonNull LinearLayout llQuestions, @NonNull JsMeasureVitalSignWidget vsViews) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.control = control;
    this.llAllChilds = llAllChilds;
    this.llQuestions = llQuestions;
    this.vsViews = vsViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attach false, leaving the caller to decide
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout root rather than
    // parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_dmp_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpMeasurementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The ids animLoading, btnCancel and btnSubmit are checked before the snake_case ones. If
    // btnSubmit and vs_views were both absent, R.id.btnSubmit would be the id reported.
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.control;
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ll_all_childs;
      LinearLayout llAllChilds = ViewBindings.findChildViewById(rootView, id);
      if (llAllChilds == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.vs_views;
      JsMeasureVitalSignWidget vsViews = ViewBindings.findChildViewById(rootView, id);
      if (vsViews == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point; only a root whose type is not
      // ConstraintLayout can still fail, at the cast.
      return new FragmentDmpMeasurementBinding((ConstraintLayout) rootView, animLoading, btnCancel,
          btnSubmit, control, llAllChilds, llQuestions, vsViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
