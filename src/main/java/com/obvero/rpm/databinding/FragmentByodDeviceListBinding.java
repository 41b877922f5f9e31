/*
 * Holds typed references to the four required child views of the fragment_byod_device_list layout,
 * whose root is a LinearLayout. Callers either create the view tree with an inflate overload or
 * pass an existing view to bind. Both paths end in bind, which looks up each child by id and
 * builds the instance only when all four are found. The fields are final, so getRoot and the
 * public fields keep returning the same view objects for the life of the instance.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentByodDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendRecyclerView byodDeviceRyc;

  @NonNull
  public final CardView cardList;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ProgressBar loading;

  private FragmentByodDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendRecyclerView byodDeviceRyc, @NonNull CardView cardList,
      @NonNull TextView guideText, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.byodDeviceRyc = byodDeviceRyc;
    this.cardList = cardList;
    this.guideText = guideText;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentByodDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so parent only supplies layout parameters for the root
    // and the addView below does any attaching. A null parent with attachToParent true therefore
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_byod_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentByodDeviceListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in 'id'.
    int id;
    missingId: {
      id = R.id.byodDeviceRyc;
      ExtendRecyclerView byodDeviceRyc = ViewBindings.findChildViewById(rootView, id);
      if (byodDeviceRyc == null) {
        break missingId;
      }

      id = R.id.card_list;
      CardView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, so a view of another type passed to
      // bind throws ClassCastException here even when all four children exist.
      return new FragmentByodDeviceListBinding((LinearLayout) rootView, byodDeviceRyc, cardList,
          guideText, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
