/*
 * Gives typed access to three views of the fragment_logbook_measurement_detail layout, whose root
 * must be a ConstraintLayout. Inflating goes through bind, which looks up animLoading, card_top
 * and rv_list beneath the root in that order. It either returns a binding holding all three or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentLogbookMeasurementDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the constructor, and bind never passes null, so these three fields need no null
   * checks.
   */
  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final RecyclerView rvList;

  private FragmentLogbookMeasurementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull CardView cardTop, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.cardTop = cardTop;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogbookMeasurementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogbookMeasurementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so a null parent works as
    // long as attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_logbook_measurement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogbookMeasurementDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The running id is what the failure path reports: if card_top is missing, the break leaves
      // id at R.id.card_top.
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.card_top;
      CardView cardTop = ViewBindings.findChildViewById(rootView, id);
      if (cardTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all three lookups succeed.
      return new FragmentLogbookMeasurementDetailBinding((ConstraintLayout) rootView, animLoading,
          cardTop, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
