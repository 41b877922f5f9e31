/*
 * Binds the dialog_unknown_sources layout, exposing its LinearLayout root and one MaterialButton
 * named continueUnknownSources. inflate creates the tree and passes it to bind. bind either finds
 * the button and builds the binding or throws naming that id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class DialogUnknownSourcesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view this binding exposes; any other views in the layout stay reachable only
   * through getRoot.
   */
  @NonNull
  public final MaterialButton continueUnknownSources;

  private DialogUnknownSourcesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton continueUnknownSources) {
    this.rootView = rootView;
    this.continueUnknownSources = continueUnknownSources;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnknownSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value, so bind gets that root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.dialog_unknown_sources, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnknownSourcesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // With a single required view, the thrown message can only ever name continueUnknownSources.
    missingId: {
      id = R.id.continueUnknownSources;
      MaterialButton continueUnknownSources = ViewBindings.findChildViewById(rootView, id);
      if (continueUnknownSources == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogUnknownSourcesBinding((LinearLayout) rootView, continueUnknownSources);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
