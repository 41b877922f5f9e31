/*
 * Wraps an inflated fragment_measure_watch layout so callers get its six required child widgets as
 * typed fields, with a LinearLayout root. inflate expands the layout and hands the root to bind.
 * bind looks up each child by resource ID in a fixed order. It either builds the binding or
 * throws, naming the first ID it could not find. Instances come only from bind, so any binding in
 * hand has every field non-null.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.HealthDeviceWidget;
import com.obvero.rpm.widgets.MeasureButtonWidget;
import com.obvero.rpm.widgets.MeasureResultWidget;
import com.obvero.rpm.widgets.ProgressWidget;
import com.obvero.rpm.widgets.StatusWidget;

public final class FragmentMeasureWatchBinding implements ViewBinding {

    /**
     * Held privately and exposed through getRoot; it is the same view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final MeasureButtonWidget buttonGroups;

    public final HealthDeviceWidget deviceView;

    public final LinearLayout linearLayout2;

    public final MeasureResultWidget measureDataRcv;

    public final ProgressWidget progress;

    public final StatusWidget tvDeviceStatus;

    /**
     * Private, so bind is the only path that creates a binding, and every argument has already
     * passed its null check.
     */
    private FragmentMeasureWatchBinding(
            LinearLayout rootView, MeasureButtonWidget buttonGroups, HealthDeviceWidget deviceView, LinearLayout linearLayout2, MeasureResultWidget measureDataRcv,
            ProgressWidget progress, StatusWidget tvDeviceStatus
    ) {
        this.rootView = rootView;
        this.buttonGroups = buttonGroups;
        this.deviceView = deviceView;
        this.linearLayout2 = linearLayout2;
        this.measureDataRcv = measureDataRcv;
        this.progress = progress;
        this.tvDeviceStatus = tvDeviceStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_measure_watch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMeasureWatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMeasureWatchBinding bind(@NonNull View rootView) {

        // Updated before each lookup so that, after a break, it still holds the ID that came back
        // null.
        int id;
        // Leaving this block by break skips the return and drops into the exception below;
        // completing every lookup returns from inside it.
        missingId: {
            id = R.id.button_groups;
            // findChildViewById searches beneath rootView, and the assignment casts the result. A
            // view with this ID but another type therefore raises ClassCastException instead of
            // reaching the break.
            MeasureButtonWidget buttonGroups = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroups == null) {
                break missingId;
            }

            id = R.id.deviceView;
            HealthDeviceWidget deviceView = ViewBindings.findChildViewById(rootView, id);
            if (deviceView == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.measureDataRcv;
            MeasureResultWidget measureDataRcv = ViewBindings.findChildViewById(rootView, id);
            if (measureDataRcv == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressWidget progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvDeviceStatus;
            StatusWidget tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            // The root cast happens only after all six lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new FragmentMeasureWatchBinding((LinearLayout) rootView, buttonGroups, deviceView, linearLayout2, measureDataRcv, progress, tvDeviceStatus);
        }
        // getResourceName yields the package:type/entry form, so a missing deviceView, for
        // example, produces a message ending in id/deviceView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
