/*
 * Binds an inflated fragment_myhealth layout, whose root is a ConstraintLayout, to its three
 * required children: a progress bar, a status text view and a WebView. inflate creates the view
 * tree and delegates to bind. bind finds each child by ID in that order and builds the binding
 * only if all three exist; otherwise it throws, naming the first missing ID.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentMyhealthBinding implements ViewBinding {

    /**
     * Returned by getRoot; typed ConstraintLayout because bind casts the root to that class.
     */
    private final ConstraintLayout rootView;

    public final ProgressBar pgbLoading;

    public final TextView tvWebViewStatus;

    public final WebView wvContent;

    private FragmentMyhealthBinding(ConstraintLayout rootView, ProgressBar pgbLoading, TextView tvWebViewStatus, WebView wvContent) {
        this.rootView = rootView;
        this.pgbLoading = pgbLoading;
        this.tvWebViewStatus = tvWebViewStatus;
        this.wvContent = wvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyhealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_myhealth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyhealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyhealthBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out here to the shared throw below, with id still set to that
        // lookup's ID.
        missingId: {
            id = R.id.pgbLoading;
            ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pgbLoading == null) {
                break missingId;
            }

            id = R.id.tvWebViewStatus;
            TextView tvWebViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvWebViewStatus == null) {
                break missingId;
            }

            id = R.id.wvContent;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three children are found; another root
            // type throws ClassCastException.
            return new FragmentMyhealthBinding((ConstraintLayout) rootView, pgbLoading, tvWebViewStatus, wvContent);
        }
        // For example, a missing wvContent yields a message whose resource name ends in
        // id/wvContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
