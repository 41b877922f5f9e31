/*
 * Binds the item_suggestion layout: a LinearLayout root and a title text. inflate builds the tree
 * and passes its root to bind. bind takes the root as lnlTestConnection and searches for one
 * child, tvTitle. lnlTestConnection and rootView hold the same object.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnlTestConnection;

  @NonNull
  public final TextView tvTitle;

  private ItemSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlTestConnection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lnlTestConnection = lnlTestConnection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as lnlTestConnection; a root of another type throws ClassCastException
      // here, before the lookup.
      LinearLayout lnlTestConnection = (LinearLayout) rootView;

      id = R.id.tvTitle;
      // The only lookup, so it is the only way to reach the throw below.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and lnlTestConnection receive the same root.
      return new ItemSuggestionBinding((LinearLayout) rootView, lnlTestConnection, tvTitle);
    }
    // Because tvTitle is the only lookup, the message can only name tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
