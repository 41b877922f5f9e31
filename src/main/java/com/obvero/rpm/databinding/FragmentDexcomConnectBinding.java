/*
 * Gives typed access to the four views of a connect layout with a ConstraintLayout root: two text
 * views, an image view and a WebView. inflate inflates R.layout.fragment_dexcom_connect and passes
 * the root to bind. bind finds tvMessage, tvStatus, vLoading and wvContent in that order, and
 * returns an instance only when all four are found. The first view that cannot be found stops
 * binding with a NullPointerException naming its id.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentDexcomConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView vLoading;

  @NonNull
  public final WebView wvContent;

  private FragmentDexcomConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvStatus, @NonNull ImageView vLoading,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.vLoading = vLoading;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDexcomConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form with a null parent; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDexcomConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_dexcom_connect, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDexcomConnectBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.vLoading;
      ImageView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.wvContent;
      // The view under this id must be a WebView or a subclass of it; a view of another type fails
      // with ClassCastException when assigned here.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentDexcomConnectBinding((ConstraintLayout) rootView, tvMessage, tvStatus,
          vLoading, wvContent);
    }
    // id holds the last id tried before the break; for example, a layout missing only vLoading
    // produces an error naming R.id.vLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
