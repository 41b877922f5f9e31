/*
 * Holds typed references to the call button, SMS button and hotline text of the item_home_va
 * layout, whose root is a MaterialCardView. Both inflate overloads inflate the layout and then
 * pass its root to bind, and bind can also be called directly on a view that is already inflated.
 * The constructor is private, so bind is the only way to get an instance, and it throws before
 * construction if any of the three children is missing.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemHomeVaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnSms;

  @NonNull
  public final TextView tvHotline;

  private ItemHomeVaBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnCall,
      @NonNull MaterialButton btnSms, @NonNull TextView tvHotline) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSms = btnSms;
    this.tvHotline = tvHotline;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent only supplies layout params.
    // Passing true would make inflate return the parent instead of the card, and the bind call
    // below would then cast the wrong view.
    View root = inflater.inflate(R.layout.item_home_va, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, which is why the
    // one-argument overload passes null together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to one shared error path, and id still
    // holds the resource that was missing. For example, if btn_call is found but btn_sms is not,
    // id is R.id.btn_sms when the block exits.
    missingId: {
      id = R.id.btn_call;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      MaterialButton btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvHotline == null) {
        break missingId;
      }

      // The cast needs the root to be a MaterialCardView, and any other root type throws
      // ClassCastException only after all three children were found.
      return new ItemHomeVaBinding((MaterialCardView) rootView, btnCall, btnSms, tvHotline);
    }
    // The numeric id is turned into its readable resource name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
