/*
 * Binds fragment_dmp_webview, a LinearLayout root holding an ImageView and a WebView, so callers
 * get both children as typed fields. inflate always ends in bind, which returns only when both ids
 * are found under the root.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentDmpWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoading;

  /**
   * The binding only hands out this WebView; it applies no settings or clients to it.
   */
  @NonNull
  public final WebView wvFullpage;

  private FragmentDmpWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animLoading, @NonNull WebView wvFullpage) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.wvFullpage = wvFullpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so the value returned is this layout's
    // root, not parent.
    View root = inflater.inflate(R.layout.fragment_dmp_webview, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.wv_fullpage;
      WebView wvFullpage = ViewBindings.findChildViewById(rootView, id);
      if (wvFullpage == null) {
        break missingId;
      }

      // Both lookups passed; the cast still requires a LinearLayout root.
      return new FragmentDmpWebviewBinding((LinearLayout) rootView, animLoading, wvFullpage);
    }
    // With only two ids, the message names animLoading if it is absent; otherwise it names
    // wv_fullpage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
