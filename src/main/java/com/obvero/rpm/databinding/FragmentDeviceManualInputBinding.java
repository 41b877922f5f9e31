/*
 * Gives typed access to the views of the manual input layout, whose scrolling root is a
 * NestedScrollView. Either inflate overload inflates R.layout.fragment_device_manual_input and
 * passes the root to bind. bind looks up all twenty-one required views one after another by id and
 * calls the private constructor only after every lookup succeeds, so an instance always has every
 * field set. Binding stops at the first view that cannot be found and throws a
 * NullPointerException naming that id, so later views in the sequence are not checked.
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
import com.obvero.rpm.widgets.HealthDeviceSmallWidget;

public final class FragmentDeviceManualInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final ConstraintLayout dateOfMeasure;

  @NonNull
  public final CardView deviceCardView;

  /**
   * A project-specific widget type, so the view inflated under R.id.deviceView must be this class
   * or a subclass of it.
   */
  @NonNull
  public final HealthDeviceSmallWidget deviceView;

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

  @NonNull
  public final RecyclerView rycManualInput;

  @NonNull
  public final CardView rycManualInputCardView;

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

  private FragmentDeviceManualInputBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull ImageView calendar, @NonNull ImageView clock,
      @NonNull ConstraintLayout dateOfMeasure, @NonNull CardView deviceCardView,
      @NonNull HealthDeviceSmallWidget deviceView, @NonNull CustomDateInput edtDateInput,
      @NonNull CustomTimeInput edtTimeInput, @NonNull TextView inputGuide,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llInputDateTime,
      @NonNull RecyclerView rycManualInput, @NonNull CardView rycManualInputCardView,
      @NonNull Button submit, @NonNull ConstraintLayout timeOfMeasure,
      @NonNull ConstraintLayout timezoneGroup, @NonNull TextView tvDate, @NonNull TextView tvTime,
      @NonNull TextView tvTimezoneName, @NonNull TextView tvTimezoneTitle,
      @NonNull TextView tvTimezoneValue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.calendar = calendar;
    this.clock = clock;
    this.dateOfMeasure = dateOfMeasure;
    this.deviceCardView = deviceCardView;
    this.deviceView = deviceView;
    this.edtDateInput = edtDateInput;
    this.edtTimeInput = edtTimeInput;
    this.inputGuide = inputGuide;
    this.llBottom = llBottom;
    this.llInputDateTime = llInputDateTime;
    this.rycManualInput = rycManualInput;
    this.rycManualInputCardView = rycManualInputCardView;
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
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root: null parent and no attach, so the caller adds
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which bind requires; the
    // optional attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_device_manual_input, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; the caller must then pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceManualInputBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    // Lookups run in the fixed order below, and that order decides which id is reported when more
    // than one view is missing.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns a generic type that takes the declared variable type, so a view
      // of the wrong class under this id fails with ClassCastException here instead of returning
      // null.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.date_of_measure;
      ConstraintLayout dateOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (dateOfMeasure == null) {
        break missingId;
      }

      id = R.id.deviceCardView;
      CardView deviceCardView = ViewBindings.findChildViewById(rootView, id);
      if (deviceCardView == null) {
        break missingId;
      }

      id = R.id.deviceView;
      // The found view is cast to HealthDeviceSmallWidget on assignment, so a layout that places
      // an ordinary view under this id fails here with ClassCastException.
      HealthDeviceSmallWidget deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.edt_date_input;
      // The date and time inputs are project widgets, and each must match its declared class,
      // CustomDateInput or CustomTimeInput.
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

      id = R.id.rycManualInputCardView;
      CardView rycManualInputCardView = ViewBindings.findChildViewById(rootView, id);
      if (rycManualInputCardView == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a NestedScrollView; a layout with a different root
      // type throws ClassCastException at this point.
      return new FragmentDeviceManualInputBinding((NestedScrollView) rootView, btnCancel, calendar,
          clock, dateOfMeasure, deviceCardView, deviceView, edtDateInput, edtTimeInput, inputGuide,
          llBottom, llInputDateTime, rycManualInput, rycManualInputCardView, submit, timeOfMeasure,
          timezoneGroup, tvDate, tvTime, tvTimezoneName, tvTimezoneTitle, tvTimezoneValue);
    }
    // id holds the id of the lookup that failed; for example, if calendar is present but clock is
    // missing, the message names R.id.clock, and the ids after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
