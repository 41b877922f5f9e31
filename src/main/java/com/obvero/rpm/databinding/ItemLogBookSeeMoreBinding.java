/*
 * Wraps the item_log_book_see_more layout, whose LinearLayout root is also exposed as
 * lnlContainer, plus one device-description text view. inflate builds the tree and hands it to
 * bind, which casts the root, finds tvDeviceDescription by id and constructs the instance; a
 * missing text view makes bind throw a NullPointerException naming its id.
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

public final class ItemLogBookSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot's result, because bind passes the cast root as both arguments.
   */
  @NonNull
  public final LinearLayout lnlContainer;

  @NonNull
  public final TextView tvDeviceDescription;

  private ItemLogBookSeeMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnlContainer, @NonNull TextView tvDeviceDescription) {
    this.rootView = rootView;
    this.lnlContainer = lnlContainer;
    this.tvDeviceDescription = tvDeviceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBookSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBookSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_log_book_see_more, parent, false);
    // Attaching happens here since the inflater is told not to attach; true with a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBookSeeMoreBinding bind(@NonNull View rootView) {
    // The root view doubles as the container.
    LinearLayout lnlContainer = (LinearLayout) rootView;

    // Because of the cast above, a root that is not a LinearLayout fails with ClassCastException
    // before the text view lookup.
    int id;
    missingId: {
      id = R.id.tvDeviceDescription;
      TextView tvDeviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDescription == null) {
        break missingId;
      }

      return new ItemLogBookSeeMoreBinding((LinearLayout) rootView, lnlContainer,
          tvDeviceDescription);
    }
    // Only reached when tvDeviceDescription is missing; its numeric id is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
