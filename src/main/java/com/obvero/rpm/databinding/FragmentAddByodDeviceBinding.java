/*
 * Binds the fragment_add_byod_device layout, a NestedScrollView holding buttons, a CardView, a
 * name input with its label, an ExtendRecyclerView, a ProgressBar and a second label. inflate
 * builds the tree and hands it to bind. bind resolves all eleven child ids in a fixed order and
 * creates the binding only once each one is found. Hosts call inflate and use getRoot as the
 * screen's view. All wiring of clicks, list adapters and loading visibility happens outside this
 * class, through the public final fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentAddByodDeviceBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. All eleven public fields are views
   * below it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final LinearLayout btnArea;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Declared as a plain Button, unlike btnAdd and btnClose, which are MaterialButtons; the type
   * must match the layout for the assignment in bind to hold.
   */
  @NonNull
  public final Button btnSave;

  /**
   * Typed as the app's ExtendRecyclerView, so the layout must declare that class, or a subclass of
   * it, under this id.
   */
  @NonNull
  public final ExtendRecyclerView byodDeviceRyc;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final TextInputEditText inputDeviceName;

  @NonNull
  public final LinearLayout inputHolder;

  /**
   * Held only as a reference; showing or hiding the progress bar is the caller's job.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvDeviceNameLabel;

  @NonNull
  public final TextView tvSupportVitalSigns;

  /**
   * Private, so instances exist only after bind has checked all eleven views for null.
   */
  private FragmentAddByodDeviceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnAdd, @NonNull LinearLayout btnArea,
      @NonNull MaterialButton btnClose, @NonNull Button btnSave,
      @NonNull ExtendRecyclerView byodDeviceRyc, @NonNull CardView cvTop,
      @NonNull TextInputEditText inputDeviceName, @NonNull LinearLayout inputHolder,
      @NonNull ProgressBar loading, @NonNull TextView tvDeviceNameLabel,
      @NonNull TextView tvSupportVitalSigns) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnArea = btnArea;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.byodDeviceRyc = byodDeviceRyc;
    this.cvTop = cvTop;
    this.inputDeviceName = inputDeviceName;
    this.inputHolder = inputHolder;
    this.loading = loading;
    this.tvDeviceNameLabel = tvDeviceNameLabel;
    this.tvSupportVitalSigns = tvSupportVitalSigns;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddByodDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's own root, which bind needs, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_byod_device, parent, false);
    // A true attachToParent with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddByodDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Eleven lookups in field order. If btnSave is missing, for example, id is R.id.btnSave at the
    // break, the seven lookups after it are skipped, and only btnSave is named in the exception.
    missingId: {
      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnArea;
      LinearLayout btnArea = ViewBindings.findChildViewById(rootView, id);
      if (btnArea == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.byodDeviceRyc;
      ExtendRecyclerView byodDeviceRyc = ViewBindings.findChildViewById(rootView, id);
      if (byodDeviceRyc == null) {
        break missingId;
      }

      // The resource id is cv_top while the field is cvTop, so error messages show cv_top.
      id = R.id.cv_top;
      CardView cvTop = ViewBindings.findChildViewById(rootView, id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.inputDeviceName;
      TextInputEditText inputDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (inputDeviceName == null) {
        break missingId;
      }

      id = R.id.inputHolder;
      LinearLayout inputHolder = ViewBindings.findChildViewById(rootView, id);
      if (inputHolder == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvDeviceNameLabel;
      TextView tvDeviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameLabel == null) {
        break missingId;
      }

      id = R.id.tvSupportVitalSigns;
      TextView tvSupportVitalSigns = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportVitalSigns == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a NestedScrollView, before any
      // missing-view message could be built.
      return new FragmentAddByodDeviceBinding((NestedScrollView) rootView, btnAdd, btnArea, btnClose,
          btnSave, byodDeviceRyc, cvTop, inputDeviceName, inputHolder, loading, tvDeviceNameLabel,
          tvSupportVitalSigns);
    }
    // Reached only through a break, so id names the first child that was not found, turned into
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
