/*
 * Binds an inflated fragment_peripheral_setting layout to two buttons and three SwitchMaterial
 * toggles under a LinearLayout root. inflate produces the view tree and passes it to bind. bind
 * resolves the five children by ID in order and builds the binding only if all are present.
 * Otherwise it throws NullPointerException with the resource name of the first absent child, so
 * callers never see a partly filled binding.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentPeripheralSettingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button btnCancel;

    public final Button btnSave;

    /**
     * The three switches share a type, so swapping their IDs in the layout would still bind
     * without error; only the ID decides which field gets which switch.
     */
    public final SwitchMaterial swEnableBgAutopilot;

    public final SwitchMaterial swEnableContinuousMeasurement;

    public final SwitchMaterial swEnableScanSupportedDevice;

    /**
     * Stores the five looked-up views with the root; no checks happen here because bind has
     * already done them.
     */
    private FragmentPeripheralSettingBinding(
            LinearLayout rootView, Button btnCancel, Button btnSave, SwitchMaterial swEnableBgAutopilot, SwitchMaterial swEnableContinuousMeasurement, SwitchMaterial swEnableScanSupportedDevice
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.swEnableBgAutopilot = swEnableBgAutopilot;
        this.swEnableContinuousMeasurement = swEnableContinuousMeasurement;
        this.swEnableScanSupportedDevice = swEnableScanSupportedDevice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_peripheral_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPeripheralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPeripheralSettingBinding bind(@NonNull View rootView) {

        // Keeps the last ID tried, so the error names exactly the child whose lookup failed.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Both this and btnCancel are plain Buttons; because of the lookup order, btnCancel is
            // reported first if both are missing.
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.swEnableBgAutopilot;
            SwitchMaterial swEnableBgAutopilot = ViewBindings.findChildViewById(rootView, id);
            if (swEnableBgAutopilot == null) {
                break missingId;
            }

            id = R.id.swEnableContinuousMeasurement;
            SwitchMaterial swEnableContinuousMeasurement = ViewBindings.findChildViewById(rootView, id);
            if (swEnableContinuousMeasurement == null) {
                break missingId;
            }

            id = R.id.swEnableScanSupportedDevice;
            SwitchMaterial swEnableScanSupportedDevice = ViewBindings.findChildViewById(rootView, id);
            if (swEnableScanSupportedDevice == null) {
                break missingId;
            }

            // The LinearLayout cast of the root is checked last, after all five children.
            return new FragmentPeripheralSettingBinding((LinearLayout) rootView, btnCancel, btnSave, swEnableBgAutopilot, swEnableContinuousMeasurement, swEnableScanSupportedDevice);
        }
        // Resource-name lookup turns the int ID into text such as id/swEnableBgAutopilot within
        // the package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
