/*
 * Exposes the nineteen views of the fragment_manual_input_dialog layout, rooted in a
 * NestedScrollView, as typed final fields. Both inflate overloads create the tree and delegate to
 * bind, which is also the entry point when a view already exists. bind looks up each id beneath
 * the root in a fixed order and continues while lookups succeed. It then either passes every view
 * to the private constructor or throws a NullPointerException naming the first absent id. Fields
 * are set only in that constructor, so a binding instance never holds a partial set of views.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomDateInput;
import com.obvero.rpm.widgets.CustomTimeInput;
import com.google.android.material.button.MaterialButton;

public final class FragmentManualInputDialogBinding implements ViewBinding {
  /**
   * The root is the view handed to bind and is reachable only through getRoot; none of the public
   * fields refers to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as MaterialButton while submit is declared as Button, so in bind each lookup's result
   * is checked against its own declared class when assigned.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final ConstraintLayout dateOfMeasure;

  /**
   * CustomDateInput and CustomTimeInput come from the project's widgets package; bind assigns them
   * by id like any other view, with no extra setup.
   */
  @NonNull
  public final CustomDateInput edtDateInput;

  @NonNull
  public final CustomTimeInput edtTimeInput;

  @NonNull
  public final TextView inputGuide;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInputDateTime;

  /**
   * bind only locates this list and configures nothing on it.
   */
  @NonNull
  public final RecyclerView rycManualInput;

  @NonNull
  public final Button submit;

  @NonNull
  public final ConstraintLayout timeOfMeasure;

  @NonNull
  public final ConstraintLayout timezoneGroup;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimezoneName;

  @NonNull
  public final TextView tvTimezoneTitle;

  @NonNull
  public final TextView tvTimezoneValue;

  /**
   * Private, so instances come only from bind, which supplies nineteen non-null views. Many
   * parameters share the TextView or ConstraintLayout type, so a swapped argument order would
   * still compile but put views in the wrong fields.
   */
  private FragmentManualInputDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageView calendar, @NonNull ImageView clock,
      @NonNull CardView cvInput, @NonNull ConstraintLayout dateOfMeasure,
      @NonNull CustomDateInput edtDateInput, @NonNull CustomTimeInput edtTimeInput,
      @NonNull TextView inputGuide, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llInputDateTime, @NonNull RecyclerView rycManualInput,
      @NonNull Button submit, @NonNull ConstraintLayout timeOfMeasure,
      @NonNull ConstraintLayout timezoneGroup, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTimezoneName, @NonNull TextView tvTimezoneTitle,
      @NonNull TextView tvTimezoneValue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.calendar = calendar;
    this.clock = clock;
    this.cvInput = cvInput;
    this.dateOfMeasure = dateOfMeasure;
    this.edtDateInput = edtDateInput;
    this.edtTimeInput = edtTimeInput;
    this.inputGuide = inputGuide;
    this.llBottom = llBottom;
    this.llInputDateTime = llInputDateTime;
    this.rycManualInput = rycManualInput;
    this.submit = submit;
    this.timeOfMeasure = timeOfMeasure;
    this.timezoneGroup = timezoneGroup;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTimezoneName = tvTimezoneName;
    this.tvTimezoneTitle = tvTimezoneTitle;
    this.tvTimezoneValue = tvTimezoneValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manual_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualInputDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup so the failure path can report it. For example, if
      // calendar and clock are both absent, the break after calendar leaves id at R.id.calendar,
      // and clock is never checked.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.clock;
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.cv_input;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.date_of_measure;
      ConstraintLayout dateOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (dateOfMeasure == null) {
        break missingId;
      }

      id = R.id.edt_date_input;
      CustomDateInput edtDateInput = ViewBindings.findChildViewById(rootView, id);
      if (edtDateInput == null) {
        break missingId;
      }

      id = R.id.edt_time_input;
      CustomTimeInput edtTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (edtTimeInput == null) {
        break missingId;
      }

      id = R.id.inputGuide;
      TextView inputGuide = ViewBindings.findChildViewById(rootView, id);
      if (inputGuide == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_input_date_time;
      LinearLayout llInputDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llInputDateTime == null) {
        break missingId;
      }

      id = R.id.rycManualInput;
      RecyclerView rycManualInput = ViewBindings.findChildViewById(rootView, id);
      if (rycManualInput == null) {
        break missingId;
      }

      // Looked up as Button; a MaterialButton at this id would also satisfy the assignment, since
      // MaterialButton extends Button.
      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time_of_measure;
      ConstraintLayout timeOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (timeOfMeasure == null) {
        break missingId;
      }

      id = R.id.timezone_group;
      ConstraintLayout timezoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (timezoneGroup == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_timezone_name;
      TextView tvTimezoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneName == null) {
        break missingId;
      }

      id = R.id.tv_timezone_title;
      TextView tvTimezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_timezone_value;
      TextView tvTimezoneValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezoneValue == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast fails with ClassCastException
      // if the layout root is not a NestedScrollView.
      return new FragmentManualInputDialogBinding((NestedScrollView) rootView, btnCancel, calendar,
          clock, cvInput, dateOfMeasure, edtDateInput, edtTimeInput, inputGuide, llBottom,
          llInputDateTime, rycManualInput, submit, timeOfMeasure, timezoneGroup, tvDate, tvTime,
          tvTimezoneName, tvTimezoneTitle, tvTimezoneValue);
    }
    // Only a break lands here, so id names the single missing view, and getResourceName turns it
    // into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
