/*
 * Wraps the input layout: the LinearLayout root plus six required children, among them the
 * EditText edtInputKFormInput, two ImageViews, a nested LinearLayout and two TextViews. inflate
 * turns the layout into views and passes the root to bind. bind fetches each child by id, stopping
 * at the first absent one, and otherwise builds the instance through the private constructor.
 * Callers get final, non-null references and can reach the whole tree through getRoot.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;

public final class InputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtInputKFormInput;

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

  private InputBinding(@NonNull LinearLayout rootView, @NonNull EditText edtInputKFormInput,
      @NonNull ImageView imvIcon, @NonNull ImageView imvToggle,
      @NonNull LinearLayout lnlEdtWrapper, @NonNull TextView tvError, @NonNull TextView tvLabel) {
    // The constructor does no checking; bind has already ensured every argument is non-null before
    // calling it.
    this.rootView = rootView;
    this.edtInputKFormInput = edtInputKFormInput;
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
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it while the false flag defers
    // attaching, so inflate returns, and bind receives, the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order, edtInputKFormInput first and tvLabel last, and that order
    // decides which id the exception names when more than one is missing.
    missingId: {
      id = R.id.edtInputKFormInput;
      EditText edtInputKFormInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInputKFormInput == null) {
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

      return new InputBinding((LinearLayout) rootView, edtInputKFormInput, imvIcon, imvToggle,
          lnlEdtWrapper, tvError, tvLabel);
    }
    // getResourceName gives the id's full resource name, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
