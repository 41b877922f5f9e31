/*
 * Binds the dialog_select_vital_sign_byod layout, whose root is a CardView, exposing two
 * MaterialButtons, a RecyclerView and a title TextView. inflate builds the tree and delegates to
 * bind. bind resolves each child id in turn and either returns a complete binding or throws naming
 * the first absent view. The binding holds references only; filling the list or handling clicks is
 * left to the caller.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class DialogSelectVitalSignByodBinding implements ViewBinding {
  /**
   * The CardView at the top of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  /**
   * Found by id like the others. Its adapter and layout manager are not set here, so the caller
   * must attach them before the list shows anything.
   */
  @NonNull
  public final RecyclerView rcVitalList;

  @NonNull
  public final TextView textViewTitle;

  private DialogSelectVitalSignByodBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive,
      @NonNull RecyclerView rcVitalList, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.rcVitalList = rcVitalList;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVitalSignByodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVitalSignByodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs, while
    // a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.dialog_select_vital_sign_byod, parent, false);
    // Manual attachment requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVitalSignByodBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // The order is negative button, positive button, list, then title. If both buttons are present
    // but rc_vital_list is missing, id stays R.id.rc_vital_list, the title lookup is skipped, and
    // that id is reported.
    missingId: {
      id = R.id.button_negative;
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.rc_vital_list;
      RecyclerView rcVitalList = ViewBindings.findChildViewById(rootView, id);
      if (rcVitalList == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; any other type throws
      // ClassCastException instead of the message below.
      return new DialogSelectVitalSignByodBinding((CardView) rootView, buttonNegative,
          buttonPositive, rcVitalList, textViewTitle);
    }
    // Converts the failing id to its full resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
