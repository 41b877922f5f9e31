/*
 * Wraps the agentweb fragment layout: a LinearLayout root with a loading image and a content
 * LinearLayout. inflate builds the layout and bind finds the two children, while the root itself
 * also fills the linearLayout field. getRoot and linearLayout both return that same root.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoading;

  /**
   * Holds the very object that rootView holds, not a child, so changes made through either field
   * affect the same view.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout wvContent;

  private FragmentAgentwebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animLoading, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout wvContent) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.linearLayout = linearLayout;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true, addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      // No lookup is made for this field, and id is not changed, so it can never be the name in
      // the exception; a root that is not a LinearLayout throws ClassCastException here, before
      // wvContent is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.wvContent;
      LinearLayout wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The root is cast again for rootView, so both fields end up the same object.
      return new FragmentAgentwebBinding((LinearLayout) rootView, animLoading, linearLayout,
          wvContent);
    }
    // Example: if animLoading is found but wvContent is not, id holds R.id.wvContent and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
