/*
 * Binds the layout_dialog_autopilot_help layout, a CardView with a skip button, a checkbox, a
 * content container and a header text, to typed fields. Both inflate overloads build the tree and
 * pass its root to bind. bind looks up the children under that root and reuses the root as
 * cardView. If a child is missing, it throws a NullPointerException naming the first absent id, so
 * after construction no field is null. A root that is not a CardView throws ClassCastException
 * instead.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class LayoutDialogAutopilotHelpBinding implements ViewBinding {
  /**
   * The same instance as cardView; the root itself holds that id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialCheckBox cbHide;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAutopilotTutorialHeader;

  private LayoutDialogAutopilotHelpBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSkip, @NonNull CardView cardView, @NonNull MaterialCheckBox cbHide,
      @NonNull LinearLayout llContent, @NonNull TextView tvAutopilotTutorialHeader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.cardView = cardView;
    this.cbHide = cbHide;
    this.llContent = llContent;
    this.tvAutopilotTutorialHeader = tvAutopilotTutorialHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAutopilotHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAutopilotHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the card as the returned root, and addView attaches
    // it afterwards. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_autopilot_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAutopilotHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btnSkip is looked up before the root is cast, so its absence is reported even when the
      // root type is also wrong.
      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException at this point.
      CardView cardView = (CardView) rootView;

      id = R.id.cbHide;
      MaterialCheckBox cbHide = ViewBindings.findChildViewById(rootView, id);
      if (cbHide == null) {
        break missingId;
      }

      // llContent is bound as a plain LinearLayout; a view with this id of another class makes the
      // generic lookup's assignment throw ClassCastException.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The layout uses the snake-case id tv_autopilot_tutorial_header while the field is
      // tvAutopilotTutorialHeader, so both spellings must stay matched.
      id = R.id.tv_autopilot_tutorial_header;
      TextView tvAutopilotTutorialHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAutopilotTutorialHeader == null) {
        break missingId;
      }

      return new LayoutDialogAutopilotHelpBinding((CardView) rootView, btnSkip, cardView, cbHide,
          llContent, tvAutopilotTutorialHeader);
    }
    // id holds the last id tried; for example, a missing cbHide leaves the message ending in that
    // checkbox's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
