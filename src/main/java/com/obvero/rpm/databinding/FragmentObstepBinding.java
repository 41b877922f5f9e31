/*
 * Binds an inflated fragment_obstep layout with a ConstraintLayout root to eight required child
 * views: two buttons, a logo image, a bottom LinearLayout and four text views. inflate builds the
 * tree and calls bind. bind checks the children in field order from btnSave to tvThankYou. It
 * returns a binding whose fields are all non-null, or throws NullPointerException carrying the
 * resource name of the first child not found.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class FragmentObstepBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button btnSave;

    /**
     * Declared as MaterialButton rather than Button, so a plain Button under btnSkip would fail
     * the typed assignment in bind.
     */
    public final MaterialButton btnSkip;

    public final ImageView ivLogo;

    public final LinearLayout llBottomLayout;

    public final TextView tvObvero;

    public final TextView tvGuide;

    public final TextView tvNote;

    public final TextView tvThankYou;

    /**
     * Only bind calls this, after all eight lookups have succeeded.
     */
    private FragmentObstepBinding(
            ConstraintLayout rootView, Button btnSave, MaterialButton btnSkip, ImageView ivLogo, LinearLayout llBottomLayout, TextView tvObvero, TextView tvGuide,
            TextView tvNote, TextView tvThankYou
    ) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnSkip = btnSkip;
        this.ivLogo = ivLogo;
        this.llBottomLayout = llBottomLayout;
        this.tvObvero = tvObvero;
        this.tvGuide = tvGuide;
        this.tvNote = tvNote;
        this.tvThankYou = tvThankYou;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObstepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_obstep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObstepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObstepBinding bind(@NonNull View rootView) {

        // Assigned before every lookup and read only on the failure path.
        int id;
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            // The R.id names must match the layout's android:id values exactly; an ID absent from
            // the layout makes this lookup return null and triggers the break.
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout;
            LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.tvObvero;
            TextView tvObvero = ViewBindings.findChildViewById(rootView, id);
            if (tvObvero == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvThankYou;
            TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
            if (tvThankYou == null) {
                break missingId;
            }

            // Built only when none of the eight children is missing; the root must also be a
            // ConstraintLayout or the cast throws.
            return new FragmentObstepBinding((ConstraintLayout) rootView, btnSave, btnSkip, ivLogo, llBottomLayout, tvObvero, tvGuide, tvNote, tvThankYou);
        }
        // If btnSave and tvNote were both missing, only btnSave, checked first, would appear in
        // this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
