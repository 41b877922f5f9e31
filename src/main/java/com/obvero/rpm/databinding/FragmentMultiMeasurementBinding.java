/*
 * Binds an inflated fragment_multi_measurement layout to eleven typed child-view fields plus its
 * LinearLayout root. inflate expands the layout, optionally attaches it, then passes the root to
 * bind. bind looks up the children in field order, from animation_view through tvTurnOn, and stops
 * at the first one that is absent. A successful bind guarantees every field is non-null. A failed
 * one throws NullPointerException naming just that first missing ID, even if later ones are also
 * absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obvero.rpm.R;
import com.obvero.rpm.widgets.StatusWidget;

/**
 * Fields are final and assigned once, so one binding always refers to the views of the single
 * layout instance it was bound to.
 */
public final class FragmentMultiMeasurementBinding implements ViewBinding {

    /**
     * Kept private; callers reach it through getRoot, typed as LinearLayout to match the cast in
     * bind.
     */
    private final LinearLayout rootView;

    /**
     * Required like every other field, so a layout without an animation_view child cannot be bound
     * at all.
     */
    public final LottieAnimationView animationView;

    public final Button btnAddDevice;

    public final LinearLayout llDatas;

    public final ConstraintLayout lnlNoDeviceFound;

    public final CardView lnlRetry;

    public final ProgressBar loadingBar;

    public final NestedScrollView scrollDatas;

    public final StatusWidget tvAlertMessage;

    public final TextView tvBluetoothMessage;

    public final TextView tvTitle;

    public final Button tvTurnOn;

    /**
     * Receives already-checked views in the same order bind looks them up, and only stores them.
     */
    private FragmentMultiMeasurementBinding(
            LinearLayout rootView, LottieAnimationView animationView, Button btnAddDevice, LinearLayout llDatas, ConstraintLayout lnlNoDeviceFound, CardView lnlRetry,
            ProgressBar loadingBar, NestedScrollView scrollDatas, StatusWidget tvAlertMessage, TextView tvBluetoothMessage, TextView tvTitle, Button tvTurnOn
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnAddDevice = btnAddDevice;
        this.llDatas = llDatas;
        this.lnlNoDeviceFound = lnlNoDeviceFound;
        this.lnlRetry = lnlRetry;
        this.loadingBar = loadingBar;
        this.scrollDatas = scrollDatas;
        this.tvAlertMessage = tvAlertMessage;
        this.tvBluetoothMessage = tvBluetoothMessage;
        this.tvTitle = tvTitle;
        this.tvTurnOn = tvTurnOn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultiMeasurementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_multi_measurement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultiMeasurementBinding bind(@NonNull View rootView) {

        // Holds the ID currently being checked; its value at the break is what the exception
        // message reports.
        int id;
        // The labelled block lets all eleven null checks share one failure path instead of eleven
        // separate throws.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btn_add_device;
            Button btnAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDevice == null) {
                break missingId;
            }

            // Looked up after btn_add_device, so if both are missing only btn_add_device is named
            // in the error.
            id = R.id.ll_datas;
            LinearLayout llDatas = ViewBindings.findChildViewById(rootView, id);
            if (llDatas == null) {
                break missingId;
            }

            id = R.id.lnlNoDeviceFound;
            ConstraintLayout lnlNoDeviceFound = ViewBindings.findChildViewById(rootView, id);
            if (lnlNoDeviceFound == null) {
                break missingId;
            }

            id = R.id.lnlRetry;
            CardView lnlRetry = ViewBindings.findChildViewById(rootView, id);
            if (lnlRetry == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.scroll_datas;
            // Typed as NestedScrollView; a view with this ID of another class fails at the
            // assignment with ClassCastException instead of the missing-view error.
            NestedScrollView scrollDatas = ViewBindings.findChildViewById(rootView, id);
            if (scrollDatas == null) {
                break missingId;
            }

            id = R.id.tvAlertMessage;
            StatusWidget tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertMessage == null) {
                break missingId;
            }

            id = R.id.tvBluetoothMessage;
            TextView tvBluetoothMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvBluetoothMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTurnOn;
            Button tvTurnOn = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnOn == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the root cast to
            // LinearLayout is the last check.
            return new FragmentMultiMeasurementBinding((LinearLayout) rootView, animationView, btnAddDevice, llDatas, lnlNoDeviceFound, lnlRetry, loadingBar, scrollDatas, tvAlertMessage, tvBluetoothMessage, tvTitle, tvTurnOn);
        }
        // Converts the numeric ID back to its package:type/entry name so the error says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
