/*
 * Binds the input_autocomplete layout to typed fields: its LinearLayout root and six required
 * children, including the KAutoCompleteTextView edtInput and the LinearLayout lnlEdtWrapper.
 * inflate creates the tree and delegates to bind, which resolves each child by id in a fixed
 * sequence and constructs the binding only when none is missing. All fields are final and
 * non-null, so callers can use them without checks once bind has returned.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;
import com.obvero.coreui.kforminput.KAutoCompleteTextView;

public final class InputAutocompleteBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KAutoCompleteTextView edtInput;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final ImageView imvToggle;

  @NonNull
  public final LinearLayout lnlEdtWrapper;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private InputAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull KAutoCompleteTextView edtInput, @NonNull ImageView imvIcon,
      @NonNull ImageView imvToggle, @NonNull LinearLayout lnlEdtWrapper,
      @NonNull TextView tvError, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.imvIcon = imvIcon;
    this.imvToggle = imvToggle;
    this.lnlEdtWrapper = lnlEdtWrapper;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate; the root is attached separately below, and only
    // when the flag is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.input_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputAutocompleteBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.edtInput;
      // A view found under this id but of another class throws ClassCastException on this
      // assignment, since findChildViewById returns a generic type.
      KAutoCompleteTextView edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.imvToggle;
      ImageView imvToggle = ViewBindings.findChildViewById(rootView, id);
      if (imvToggle == null) {
        break missingId;
      }

      id = R.id.lnlEdtWrapper;
      LinearLayout lnlEdtWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lnlEdtWrapper == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new InputAutocompleteBinding((LinearLayout) rootView, edtInput, imvIcon, imvToggle,
          lnlEdtWrapper, tvError, tvLabel);
    }
    // Reached only through a break, when id holds the first missing child; e.g. if imvToggle and
    // tvError are both absent, imvToggle is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
