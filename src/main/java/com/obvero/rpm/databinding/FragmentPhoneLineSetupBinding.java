/*
 * Binds the phone-line setup layout to typed references. inflate turns the layout resource into a
 * view tree, and bind looks up fifteen required views under the root. bind then passes them, with
 * the root cast to NestedScrollView, to the private constructor. Callers reach the widgets through
 * the public final fields and the whole tree through getRoot. Every view field of a returned
 * instance is non-null, because bind throws instead of building an instance when any lookup fails.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentPhoneLineSetupBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object bind received; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is set once by the private constructor, which only bind calls, and
   * holds a view that bind has already checked for null.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnTestConnection;

  @NonNull
  public final LinearLayout ctrRoot;

  @NonNull
  public final CardView cvDevices;

  @NonNull
  public final CardView cvOverview;

  @NonNull
  public final CardView cvPhoneNumber;

  @NonNull
  public final CardView cvStatusActive;

  @NonNull
  public final ImageButton imbRefresh;

  @NonNull
  public final TextInputEditText kfiPhoneNumber;

  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final Spinner spnConnectionMode;

  @NonNull
  public final SwitchCompat swEnableWiredConnection;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvNoDevices;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores references only and does no lookups or checks, so the non-null guarantee of the fields
   * rests entirely on bind.
   */
  private FragmentPhoneLineSetupBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSave,
      @NonNull Button btnTestConnection, @NonNull LinearLayout ctrRoot,
      @NonNull CardView cvDevices, @NonNull CardView cvOverview, @NonNull CardView cvPhoneNumber,
      @NonNull CardView cvStatusActive, @NonNull ImageButton imbRefresh,
      @NonNull TextInputEditText kfiPhoneNumber, @NonNull RecyclerView rcvDevices,
      @NonNull Spinner spnConnectionMode, @NonNull SwitchCompat swEnableWiredConnection,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvNoDevices,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnTestConnection = btnTestConnection;
    this.ctrRoot = ctrRoot;
    this.cvDevices = cvDevices;
    this.cvOverview = cvOverview;
    this.cvPhoneNumber = cvPhoneNumber;
    this.cvStatusActive = cvStatusActive;
    this.imbRefresh = imbRefresh;
    this.kfiPhoneNumber = kfiPhoneNumber;
    this.rcvDevices = rcvDevices;
    this.spnConnectionMode = spnConnectionMode;
    this.swEnableWiredConnection = swEnableWiredConnection;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvNoDevices = tvNoDevices;
    this.tvStatus = tvStatus;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent LayoutParams are built for the root and nothing is
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLineSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so parent only supplies LayoutParams for the root and the
    // returned View is the layout's own root rather than parent; attaching is done below with
    // addView.
    View root = inflater.inflate(R.layout.fragment_phone_line_setup, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView in a fixed order, and id holds the id of the current lookup. For
   * example, if btnSave and btnTestConnection are found but ctrRoot is not, id is R.id.ctrRoot
   * when the labeled block exits, and the exception names ctrRoot.
   */
  @NonNull
  public static FragmentPhoneLineSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTestConnection;
      Button btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.ctrRoot;
      LinearLayout ctrRoot = ViewBindings.findChildViewById(rootView, id);
      if (ctrRoot == null) {
        break missingId;
      }

      id = R.id.cvDevices;
      CardView cvDevices = ViewBindings.findChildViewById(rootView, id);
      if (cvDevices == null) {
        break missingId;
      }

      id = R.id.cvOverview;
      CardView cvOverview = ViewBindings.findChildViewById(rootView, id);
      if (cvOverview == null) {
        break missingId;
      }

      id = R.id.cvPhoneNumber;
      CardView cvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.cvStatusActive;
      CardView cvStatusActive = ViewBindings.findChildViewById(rootView, id);
      if (cvStatusActive == null) {
        break missingId;
      }

      id = R.id.imbRefresh;
      ImageButton imbRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imbRefresh == null) {
        break missingId;
      }

      id = R.id.kfiPhoneNumber;
      TextInputEditText kfiPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (kfiPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rcvDevices;
      RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = R.id.spnConnectionMode;
      Spinner spnConnectionMode = ViewBindings.findChildViewById(rootView, id);
      if (spnConnectionMode == null) {
        break missingId;
      }

      id = R.id.swEnableWiredConnection;
      SwitchCompat swEnableWiredConnection = ViewBindings.findChildViewById(rootView, id);
      if (swEnableWiredConnection == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      // The layout id tv_no_devices is stored in the camel-case field tvNoDevices, as tv_status is
      // in tvStatus, so renaming one does not rename the other.
      id = R.id.tv_no_devices;
      TextView tvNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevices == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // tree's root is not a NestedScrollView, for example when bind is given a view from another
      // layout.
      return new FragmentPhoneLineSetupBinding((NestedScrollView) rootView, btnSave,
          btnTestConnection, ctrRoot, cvDevices, cvOverview, cvPhoneNumber, cvStatusActive,
          imbRefresh, kfiPhoneNumber, rcvDevices, spnConnectionMode, swEnableWiredConnection,
          tvConnectionStatus, tvNoDevices, tvStatus);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // rather than a bare number; it throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
