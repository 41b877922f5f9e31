/*
 * Binds the fragment_webview layout's ConstraintLayout root and three views inside it, a
 * ProgressBar, a status TextView and a WebView, into one holder. Inflation goes through bind,
 * which checks pgbLoading, tvWebViewStatus and wvContent in that order and throws on the first one
 * missing.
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

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final TextView tvWebViewStatus;

  @NonNull
  public final WebView wvContent;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pgbLoading, @NonNull TextView tvWebViewStatus, @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.pgbLoading = pgbLoading;
    this.tvWebViewStatus = tvWebViewStatus;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the return value as the inflated root rather than the
    // parent, so bind receives the ConstraintLayout; the parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so the error can name it.
    int id;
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

      // wvContent is checked last, so a layout lacking both the status text and the WebView
      // reports only tvWebViewStatus.
      id = R.id.wvContent;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, pgbLoading, tvWebViewStatus,
          wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
