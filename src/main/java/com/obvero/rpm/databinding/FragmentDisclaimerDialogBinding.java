/*
 * Gives typed access to the views of the disclaimer dialog layout, which has a ConstraintLayout
 * root. inflate inflates R.layout.fragment_disclaimer_dialog and passes the root to bind. bind
 * looks up seven views one after another by id: a loading image, two MaterialButtons, a CheckBox,
 * two LinearLayouts and a CustomWebView. It builds the instance only after all seven are found.
 * The first missing view stops binding with a NullPointerException naming its id, and the views
 * after it are not checked.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.CustomWebView;
import com.google.android.material.button.MaterialButton;

public final class FragmentDisclaimerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  /**
   * Both buttons are declared as MaterialButton, so the layout must use that class or a subclass
   * under btn_cancel and btn_continue.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final LinearLayout llFullContent;

  /**
   * The view under R.id.wv must be a CustomWebView, because that is the type it is bound to here.
   */
  @NonNull
  public final CustomWebView wv;

  private FragmentDisclaimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnContinue, @NonNull CheckBox cbAgree,
      @NonNull LinearLayout llBottomButton, @NonNull LinearLayout llFullContent,
      @NonNull CustomWebView wv) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.cbAgree = cbAgree;
    this.llBottomButton = llBottomButton;
    this.llFullContent = llFullContent;
    this.wv = wv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent; the caller attaches getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; attaching is
    // done by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_disclaimer_dialog, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisclaimerDialogBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // A plain Button under this id would not match MaterialButton, and the assignment would fail
      // with ClassCastException rather than return null.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.ll_full_content;
      LinearLayout llFullContent = ViewBindings.findChildViewById(rootView, id);
      if (llFullContent == null) {
        break missingId;
      }

      id = R.id.wv;
      // The last lookup in the sequence, so R.id.wv is reported only when all six earlier views
      // were found.
      CustomWebView wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentDisclaimerDialogBinding((ConstraintLayout) rootView, animLoading, btnCancel,
          btnContinue, cbAgree, llBottomButton, llFullContent, wv);
    }
    // id holds the failing lookup's id; for example, if cb_agree is missing, the message names it
    // and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
