/*
 * Holds typed references to the views of the item_measure_vitalsign_widget layout, whose root must
 * be a CardView. Callers either inflate the layout with one of the inflate methods or pass an
 * already-inflated view to bind, and both paths end in bind. bind looks up two buttons, a nested
 * survey-log view and a text view, and builds the binding only if every one is found; otherwise it
 * throws, naming the missing id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class ItemMeasureVitalsignWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnManual;

  @NonNull
  public final Button btnMeasure;

  /**
   * Not a raw view: bind wraps the data_view child in its own ItemSurveyMeasureLogVsBinding, so
   * the nested layout's views are reached through this object.
   */
  @NonNull
  public final ItemSurveyMeasureLogVsBinding dataView;

  @NonNull
  public final TextView tvFromDevice;

  private ItemMeasureVitalsignWidgetBinding(@NonNull CardView rootView, @NonNull Button btnManual,
      @NonNull Button btnMeasure, @NonNull ItemSurveyMeasureLogVsBinding dataView,
      @NonNull TextView tvFromDevice) {
    this.rootView = rootView;
    this.btnManual = btnManual;
    this.btnMeasure = btnMeasure;
    this.dataView = dataView;
    this.tvFromDevice = tvFromDevice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ItemMeasureVitalsignWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeasureVitalsignWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but the inflater is never allowed to attach, so the root takes the
    // parent's layout params and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_measure_vitalsign_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeasureVitalsignWidgetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_manual;
      Button btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btn_measure;
      Button btnMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnMeasure == null) {
        break missingId;
      }

      id = R.id.data_view;
      View dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before tv_from_device is
      // checked.
      ItemSurveyMeasureLogVsBinding binding_dataView = ItemSurveyMeasureLogVsBinding.bind(dataView);

      id = R.id.tv_from_device;
      TextView tvFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView, and it runs only
      // after all four lookups have succeeded.
      return new ItemMeasureVitalsignWidgetBinding((CardView) rootView, btnManual, btnMeasure,
          binding_dataView, tvFromDevice);
    }
    // Reached only through a break. id still holds the resource id of the view that was missing,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
