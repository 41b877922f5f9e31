/*
 * Binds an inflated fragment_permissions layout to six required children under a LinearLayout
 * root: two MaterialButtons, two ConstraintLayouts, a LinearLayout and an ExtendRecyclerView list.
 * inflate builds the tree and calls bind. bind checks the children in field order and either
 * returns a binding with all fields set or throws NullPointerException naming the first ID it
 * could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are public and final, so callers use them directly, and they stay tied to the single view
 * tree given to bind.
 */
public final class FragmentPermissionsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton btnAcceptAll;

    public final MaterialButton btnFinish;

    public final ConstraintLayout llAcceptAll;

    public final ConstraintLayout llFinish;

    public final LinearLayout lnlNote;

    /**
     * Typed as ExtendRecyclerView, so the view under rv_list must be that class or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    public final ExtendRecyclerView rvList;

    private FragmentPermissionsBinding(
            LinearLayout rootView, MaterialButton btnAcceptAll, MaterialButton btnFinish, ConstraintLayout llAcceptAll, ConstraintLayout llFinish, LinearLayout lnlNote,
            ExtendRecyclerView rvList
    ) {
        this.rootView = rootView;
        this.btnAcceptAll = btnAcceptAll;
        this.btnFinish = btnFinish;
        this.llAcceptAll = llAcceptAll;
        this.llFinish = llFinish;
        this.lnlNote = lnlNote;
        this.rvList = rvList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPermissionsBinding bind(@NonNull View rootView) {

        int id;
        // Any failed lookup breaks to the throw after this block; only full success returns from
        // inside.
        missingId: {
            id = R.id.btnAcceptAll;
            MaterialButton btnAcceptAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptAll == null) {
                break missingId;
            }

            id = R.id.btnFinish;
            MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }

            // Checked after both buttons, so a missing btnAcceptAll or btnFinish is reported ahead
            // of this one.
            id = R.id.llAcceptAll;
            ConstraintLayout llAcceptAll = ViewBindings.findChildViewById(rootView, id);
            if (llAcceptAll == null) {
                break missingId;
            }

            id = R.id.llFinish;
            ConstraintLayout llFinish = ViewBindings.findChildViewById(rootView, id);
            if (llFinish == null) {
                break missingId;
            }

            id = R.id.lnlNote;
            LinearLayout lnlNote = ViewBindings.findChildViewById(rootView, id);
            if (lnlNote == null) {
                break missingId;
            }

            id = R.id.rv_list;
            ExtendRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Reached after all six children exist; the root must be a LinearLayout or this cast
            // throws.
            return new FragmentPermissionsBinding((LinearLayout) rootView, btnAcceptAll, btnFinish, llAcceptAll, llFinish, lnlNote, rvList);
        }
        // The int ID is mapped back to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
