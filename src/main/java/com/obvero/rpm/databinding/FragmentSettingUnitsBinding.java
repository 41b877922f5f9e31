/*
 * Exposes fourteen child views of R.layout.fragment_setting_units under a LinearLayout root: two
 * buttons, four CardViews, four LinearLayouts and four ExtendRecyclerView lists. The static
 * inflate methods build the view tree and pass it to bind. bind resolves each ID in turn and only
 * then calls the private constructor, so a caller gets either a binding with every field set or an
 * exception naming one missing ID. The instance keeps no state beyond these references and the
 * root.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentSettingUnitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout cardView3;

  @NonNull
  public final CardView cardViewDistanceUnit;

  @NonNull
  public final CardView cardViewHeightUnit;

  @NonNull
  public final CardView cardViewTemperature;

  @NonNull
  public final CardView cardViewWeightUnit;

  @NonNull
  public final LinearLayout cvDistance;

  @NonNull
  public final LinearLayout cvTemperature;

  @NonNull
  public final LinearLayout cvWeight;

  @NonNull
  public final ExtendRecyclerView rcvDistance;

  @NonNull
  public final ExtendRecyclerView rcvHeightUnits;

  @NonNull
  public final ExtendRecyclerView rcvTemperatureUnits;

  @NonNull
  public final ExtendRecyclerView rcvWeightUnits;

  /**
   * Takes the root plus fourteen children in the order bind finds them and stores each unchanged;
   * adding a view means adding a field, a parameter and a lookup that all line up.
   */
  private FragmentSettingUnitsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull LinearLayout cardView3,
      @NonNull CardView cardViewDistanceUnit, @NonNull CardView cardViewHeightUnit,
      @NonNull CardView cardViewTemperature, @NonNull CardView cardViewWeightUnit,
      @NonNull LinearLayout cvDistance, @NonNull LinearLayout cvTemperature,
      @NonNull LinearLayout cvWeight, @NonNull ExtendRecyclerView rcvDistance,
      @NonNull ExtendRecyclerView rcvHeightUnits, @NonNull ExtendRecyclerView rcvTemperatureUnits,
      @NonNull ExtendRecyclerView rcvWeightUnits) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cardView3 = cardView3;
    this.cardViewDistanceUnit = cardViewDistanceUnit;
    this.cardViewHeightUnit = cardViewHeightUnit;
    this.cardViewTemperature = cardViewTemperature;
    this.cardViewWeightUnit = cardViewWeightUnit;
    this.cvDistance = cvDistance;
    this.cvTemperature = cvTemperature;
    this.cvWeight = cvWeight;
    this.rcvDistance = rcvDistance;
    this.rcvHeightUnits = rcvHeightUnits;
    this.rcvTemperatureUnits = rcvTemperatureUnits;
    this.rcvWeightUnits = rcvWeightUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_setting_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingUnitsBinding bind(@NonNull View rootView) {
    // id names the lookup last attempted, so when any of the fourteen checks fails the code after
    // the labelled block knows which view was absent.
    int id;
    missingId: {
      // Lookups go buttons first, then cardView3, the four card_view_* IDs, the three cv* IDs and
      // the four rcv* lists; only the first missing one in this sequence is reported.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cardView3;
      LinearLayout cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view_distance_unit;
      CardView cardViewDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDistanceUnit == null) {
        break missingId;
      }

      id = R.id.card_view_height_unit;
      CardView cardViewHeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHeightUnit == null) {
        break missingId;
      }

      id = R.id.card_view_temperature;
      CardView cardViewTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTemperature == null) {
        break missingId;
      }

      id = R.id.card_view_weight_unit;
      CardView cardViewWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWeightUnit == null) {
        break missingId;
      }

      // Example: if both cvWeight and rcvDistance are absent, cvDistance and cvTemperature are
      // found, the break happens at R.id.cvWeight, and rcvDistance is never looked up.
      id = R.id.cvDistance;
      LinearLayout cvDistance = ViewBindings.findChildViewById(rootView, id);
      if (cvDistance == null) {
        break missingId;
      }

      id = R.id.cvTemperature;
      LinearLayout cvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (cvTemperature == null) {
        break missingId;
      }

      id = R.id.cvWeight;
      LinearLayout cvWeight = ViewBindings.findChildViewById(rootView, id);
      if (cvWeight == null) {
        break missingId;
      }

      id = R.id.rcvDistance;
      ExtendRecyclerView rcvDistance = ViewBindings.findChildViewById(rootView, id);
      if (rcvDistance == null) {
        break missingId;
      }

      id = R.id.rcvHeightUnits;
      ExtendRecyclerView rcvHeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvHeightUnits == null) {
        break missingId;
      }

      id = R.id.rcvTemperatureUnits;
      ExtendRecyclerView rcvTemperatureUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvTemperatureUnits == null) {
        break missingId;
      }

      // Last of the fourteen checks; passing it is the only way to reach the constructor.
      id = R.id.rcvWeightUnits;
      ExtendRecyclerView rcvWeightUnits = ViewBindings.findChildViewById(rootView, id);
      if (rcvWeightUnits == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all checks pass and throws
      // ClassCastException if the root is another type.
      return new FragmentSettingUnitsBinding((LinearLayout) rootView, btnCancel, btnSave, cardView3,
          cardViewDistanceUnit, cardViewHeightUnit, cardViewTemperature, cardViewWeightUnit,
          cvDistance, cvTemperature, cvWeight, rcvDistance, rcvHeightUnits, rcvTemperatureUnits,
          rcvWeightUnits);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the
    // NullPointerException message identifies the view by its layout ID rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
