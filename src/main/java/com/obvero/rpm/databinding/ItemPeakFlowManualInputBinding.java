/*
 * Binds the item_peak_flow_manual_input layout: a ConstraintLayout root holding six text inputs
 * (fef2575, fet, fev1, fev6, fvc, pef). Each input is matched by name to an optional-label text
 * view, a unit text view and a LinearLayout, and the layout also has an input holder, three line
 * layouts and a validation message view. Both inflate methods end in bind, which looks up all 29
 * child views in a fixed order. It either returns a binding with every field set or throws, naming
 * the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ItemPeakFlowManualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six edit fields are found by a mix of snake_case ids (edt_fef2575, edt_fev1, edt_fev6,
   * edt_pef) and camelCase ids (edtFet, edtFvc). Renaming an id in the layout therefore changes
   * which R.id constant bind must use.
   */
  @NonNull
  public final TextInputEditText edtFef2575;

  @NonNull
  public final TextInputEditText edtFet;

  @NonNull
  public final TextInputEditText edtFev1;

  @NonNull
  public final TextInputEditText edtFev6;

  @NonNull
  public final TextInputEditText edtFvc;

  @NonNull
  public final TextInputEditText edtPef;

  /**
   * Each metric has an Optional and a UnitText view whose ids follow the pattern stem_optional and
   * stem_unitText, for example fef2575_optional and fef2575_unitText.
   */
  @NonNull
  public final TextView fef2575Optional;

  @NonNull
  public final TextView fef2575UnitText;

  @NonNull
  public final TextView fetOptional;

  @NonNull
  public final TextView fetUnitText;

  @NonNull
  public final TextView fev1Optional;

  @NonNull
  public final TextView fev1UnitText;

  @NonNull
  public final TextView fev6Optional;

  @NonNull
  public final TextView fev6UnitText;

  @NonNull
  public final TextView fvcOptional;

  @NonNull
  public final TextView fvcUnitText;

  /**
   * Per-metric LinearLayouts are looked up by ll_ plus the lower-case stem, for example ll_fef2575
   * and ll_fet.
   */
  @NonNull
  public final LinearLayout llFef2575;

  @NonNull
  public final LinearLayout llFet;

  @NonNull
  public final LinearLayout llFev1;

  @NonNull
  public final LinearLayout llFev6;

  @NonNull
  public final LinearLayout llFvc;

  /**
   * llInputHolder and llLine1 to llLine3 come from ll_input_holder and ll_line_1 to ll_line_3; the
   * field names drop the underscores before the digits.
   */
  @NonNull
  public final LinearLayout llInputHolder;

  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final LinearLayout llLine3;

  @NonNull
  public final LinearLayout llPef;

  @NonNull
  public final TextView pefOptional;

  @NonNull
  public final TextView pefUnitText;

  /**
   * Looked up by the camelCase id validateMsg, the last view bind checks.
   */
  @NonNull
  public final TextView validateMsg;

  /**
   * bind passes its locals here by position. Many parameters share a type, so a swapped pair, such
   * as two TextViews, would still compile and silently bind each field to the wrong view.
   */
  private ItemPeakFlowManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText edtFef2575, @NonNull TextInputEditText edtFet,
      @NonNull TextInputEditText edtFev1, @NonNull TextInputEditText edtFev6,
      @NonNull TextInputEditText edtFvc, @NonNull TextInputEditText edtPef,
      @NonNull TextView fef2575Optional, @NonNull TextView fef2575UnitText,
      @NonNull TextView fetOptional, @NonNull TextView fetUnitText, @NonNull TextView fev1Optional,
      @NonNull TextView fev1UnitText, @NonNull TextView fev6Optional, @NonNull TextView fev6UnitText,
      @NonNull TextView fvcOptional, @NonNull TextView fvcUnitText, @NonNull LinearLayout llFef2575,
      @NonNull LinearLayout llFet, @NonNull LinearLayout llFev1, @NonNull LinearLayout llFev6,
      @NonNull LinearLayout llFvc, @NonNull LinearLayout llInputHolder,
      @NonNull LinearLayout llLine1, @NonNull LinearLayout llLine2, @NonNull LinearLayout llLine3,
      @NonNull LinearLayout llPef, @NonNull TextView pefOptional, @NonNull TextView pefUnitText,
      @NonNull TextView validateMsg) {
    this.rootView = rootView;
    this.edtFef2575 = edtFef2575;
    this.edtFet = edtFet;
    this.edtFev1 = edtFev1;
    this.edtFev6 = edtFev6;
    this.edtFvc = edtFvc;
    this.edtPef = edtPef;
    this.fef2575Optional = fef2575Optional;
    this.fef2575UnitText = fef2575UnitText;
    this.fetOptional = fetOptional;
    this.fetUnitText = fetUnitText;
    this.fev1Optional = fev1Optional;
    this.fev1UnitText = fev1UnitText;
    this.fev6Optional = fev6Optional;
    this.fev6UnitText = fev6UnitText;
    this.fvcOptional = fvcOptional;
    this.fvcUnitText = fvcUnitText;
    this.llFef2575 = llFef2575;
    this.llFet = llFet;
    this.llFev1 = llFev1;
    this.llFev6 = llFev6;
    this.llFvc = llFvc;
    this.llInputHolder = llInputHolder;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.llLine3 = llLine3;
    this.llPef = llPef;
    this.pefOptional = pefOptional;
    this.pefUnitText = pefUnitText;
    this.validateMsg = validateMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied; the caller attaches the
   * root later.
   */
  @NonNull
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeakFlowManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, but passing parent lets the root take that
    // parent's layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_peak_flow_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeakFlowManualInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run top to bottom in field order and stop at the first null. For example, if both
    // ll_fet and validateMsg are absent, the exception names only ll_fet because it is checked
    // first.
    missingId: {
      id = R.id.edt_fef2575;
      TextInputEditText edtFef2575 = ViewBindings.findChildViewById(rootView, id);
      if (edtFef2575 == null) {
        break missingId;
      }

      id = R.id.edtFet;
      TextInputEditText edtFet = ViewBindings.findChildViewById(rootView, id);
      if (edtFet == null) {
        break missingId;
      }

      id = R.id.edt_fev1;
      TextInputEditText edtFev1 = ViewBindings.findChildViewById(rootView, id);
      if (edtFev1 == null) {
        break missingId;
      }

      id = R.id.edt_fev6;
      TextInputEditText edtFev6 = ViewBindings.findChildViewById(rootView, id);
      if (edtFev6 == null) {
        break missingId;
      }

      id = R.id.edtFvc;
      TextInputEditText edtFvc = ViewBindings.findChildViewById(rootView, id);
      if (edtFvc == null) {
        break missingId;
      }

      id = R.id.edt_pef;
      TextInputEditText edtPef = ViewBindings.findChildViewById(rootView, id);
      if (edtPef == null) {
        break missingId;
      }

      id = R.id.fef2575_optional;
      TextView fef2575Optional = ViewBindings.findChildViewById(rootView, id);
      if (fef2575Optional == null) {
        break missingId;
      }

      id = R.id.fef2575_unitText;
      TextView fef2575UnitText = ViewBindings.findChildViewById(rootView, id);
      if (fef2575UnitText == null) {
        break missingId;
      }

      id = R.id.fet_optional;
      TextView fetOptional = ViewBindings.findChildViewById(rootView, id);
      if (fetOptional == null) {
        break missingId;
      }

      id = R.id.fet_unitText;
      TextView fetUnitText = ViewBindings.findChildViewById(rootView, id);
      if (fetUnitText == null) {
        break missingId;
      }

      id = R.id.fev1_optional;
      TextView fev1Optional = ViewBindings.findChildViewById(rootView, id);
      if (fev1Optional == null) {
        break missingId;
      }

      id = R.id.fev1_unitText;
      TextView fev1UnitText = ViewBindings.findChildViewById(rootView, id);
      if (fev1UnitText == null) {
        break missingId;
      }

      id = R.id.fev6_optional;
      TextView fev6Optional = ViewBindings.findChildViewById(rootView, id);
      if (fev6Optional == null) {
        break missingId;
      }

      id = R.id.fev6_unitText;
      TextView fev6UnitText = ViewBindings.findChildViewById(rootView, id);
      if (fev6UnitText == null) {
        break missingId;
      }

      id = R.id.fvc_optional;
      TextView fvcOptional = ViewBindings.findChildViewById(rootView, id);
      if (fvcOptional == null) {
        break missingId;
      }

      id = R.id.fvc_unitText;
      TextView fvcUnitText = ViewBindings.findChildViewById(rootView, id);
      if (fvcUnitText == null) {
        break missingId;
      }

      id = R.id.ll_fef2575;
      LinearLayout llFef2575 = ViewBindings.findChildViewById(rootView, id);
      if (llFef2575 == null) {
        break missingId;
      }

      id = R.id.ll_fet;
      LinearLayout llFet = ViewBindings.findChildViewById(rootView, id);
      if (llFet == null) {
        break missingId;
      }

      id = R.id.ll_fev1;
      LinearLayout llFev1 = ViewBindings.findChildViewById(rootView, id);
      if (llFev1 == null) {
        break missingId;
      }

      id = R.id.ll_fev6;
      LinearLayout llFev6 = ViewBindings.findChildViewById(rootView, id);
      if (llFev6 == null) {
        break missingId;
      }

      id = R.id.ll_fvc;
      LinearLayout llFvc = ViewBindings.findChildViewById(rootView, id);
      if (llFvc == null) {
        break missingId;
      }

      id = R.id.ll_input_holder;
      LinearLayout llInputHolder = ViewBindings.findChildViewById(rootView, id);
      if (llInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_line_1;
      LinearLayout llLine1 = ViewBindings.findChildViewById(rootView, id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line_2;
      LinearLayout llLine2 = ViewBindings.findChildViewById(rootView, id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.ll_line_3;
      LinearLayout llLine3 = ViewBindings.findChildViewById(rootView, id);
      if (llLine3 == null) {
        break missingId;
      }

      id = R.id.ll_pef;
      LinearLayout llPef = ViewBindings.findChildViewById(rootView, id);
      if (llPef == null) {
        break missingId;
      }

      id = R.id.pef_optional;
      TextView pefOptional = ViewBindings.findChildViewById(rootView, id);
      if (pefOptional == null) {
        break missingId;
      }

      id = R.id.pef_unitText;
      TextView pefUnitText = ViewBindings.findChildViewById(rootView, id);
      if (pefUnitText == null) {
        break missingId;
      }

      id = R.id.validateMsg;
      TextView validateMsg = ViewBindings.findChildViewById(rootView, id);
      if (validateMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after all 29 lookups succeed, so a
      // missing view is reported before a wrong root type.
      return new ItemPeakFlowManualInputBinding((ConstraintLayout) rootView, edtFef2575, edtFet,
          edtFev1, edtFev6, edtFvc, edtPef, fef2575Optional, fef2575UnitText, fetOptional,
          fetUnitText, fev1Optional, fev1UnitText, fev6Optional, fev6UnitText, fvcOptional,
          fvcUnitText, llFef2575, llFet, llFev1, llFev6, llFvc, llInputHolder, llLine1, llLine2,
          llLine3, llPef, pefOptional, pefUnitText, validateMsg);
    }
    // id still holds the constant set just before the failed check, and getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
