/*
 * Binds the input_search_bar layout, whose root is a CardView, to four required children: the
 * EditText edtInputKFormInput, two ImageViews and the LinearLayout lnlEdtWrapper. inflate produces
 * the tree and calls bind, and bind resolves the children by id before building the instance, so
 * no field of a returned binding is null.
 */
package com.obvero.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.coreui.R;

public final class InputSearchBarBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so a layout whose root is another class throws
   * ClassCastException once all four children are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText edtInputKFormInput;

  @NonNull
  public final ImageView imvClearText;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final LinearLayout lnlEdtWrapper;

  private InputSearchBarBinding(@NonNull CardView rootView, @NonNull EditText edtInputKFormInput,
      @NonNull ImageView imvClearText, @NonNull ImageView imvIcon,
      @NonNull LinearLayout lnlEdtWrapper) {
    this.rootView = rootView;
    this.edtInputKFormInput = edtInputKFormInput;
    this.imvClearText = imvClearText;
    this.imvIcon = imvIcon;
    this.lnlEdtWrapper = lnlEdtWrapper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView only when asked keeps the returned root the
    // layout's own CardView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.input_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSearchBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If imvClearText and lnlEdtWrapper are both absent, the break happens at imvClearText, so id
    // still holds that value and that name alone is reported.
    missingId: {
      id = R.id.edtInputKFormInput;
      EditText edtInputKFormInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInputKFormInput == null) {
        break missingId;
      }

      id = R.id.imvClearText;
      ImageView imvClearText = ViewBindings.findChildViewById(rootView, id);
      if (imvClearText == null) {
        break missingId;
      }

      id = R.id.imvIcon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.lnlEdtWrapper;
      LinearLayout lnlEdtWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lnlEdtWrapper == null) {
        break missingId;
      }

      return new InputSearchBarBinding((CardView) rootView, edtInputKFormInput, imvClearText,
          imvIcon, lnlEdtWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
