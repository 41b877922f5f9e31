/*
 * Wraps the item_logbook_date_title layout, whose LinearLayout root is also exposed as bg and
 * holds a title text view. inflate creates the tree and calls bind, which casts the root, looks up
 * tv_title and constructs the instance; without tv_title it throws a NullPointerException naming
 * that id.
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

public final class ItemLogbookDateTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot's result, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView tvTitle;

  private ItemLogbookDateTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogbookDateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogbookDateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logbook_date_title, parent, false);
    // Attaching happens here because the inflater is told not to; true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogbookDateTitleBinding bind(@NonNull View rootView) {
    // The root view doubles as the background layout.
    LinearLayout bg = (LinearLayout) rootView;

    // The cast above runs first, so a root that is not a LinearLayout fails with
    // ClassCastException before tv_title is searched for.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLogbookDateTitleBinding((LinearLayout) rootView, bg, tvTitle);
    }
    // Reached only when tv_title is missing; its id is converted to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
