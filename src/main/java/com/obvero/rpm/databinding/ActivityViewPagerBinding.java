/*
 * Binds the activity_view_pager layout, which has a LinearLayout root, to seven typed child views,
 * among them a ViewPager2 and the buttons around it. The two inflate methods create the view tree
 * and hand it to bind. Bind resolves every child by ID in declaration order and calls the private
 * constructor only when all seven are found, so callers never get a partly filled binding. Each
 * reference is final and stays tied to the views that existed at bind time.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityViewPagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout circles;

  @NonNull
  public final Button done;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final RelativeLayout rltBottomOperation;

  @NonNull
  public final MaterialButton skip;

  private ActivityViewPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout circles,
      @NonNull Button done, @NonNull ImageButton next, @NonNull ViewPager2 pager,
      @NonNull ImageButton prev, @NonNull RelativeLayout rltBottomOperation,
      @NonNull MaterialButton skip) {
    this.rootView = rootView;
    this.circles = circles;
    this.done = done;
    this.next = next;
    this.pager = pager;
    this.prev = prev;
    this.rltBottomOperation = rltBottomOperation;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewPagerBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path after the block reports the first ID, in the
    // order circles, done, next, pager, prev, rltBottomOperation, skip, that could not be found.
    int id;
    missingId: {
      id = R.id.circles;
      LinearLayout circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.done;
      // The declared type is the cast target: a view with this ID that is not a Button makes the
      // assignment throw ClassCastException instead of taking the missing-ID path.
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageButton prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.rltBottomOperation;
      RelativeLayout rltBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (rltBottomOperation == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root itself is never looked up by ID; it is only cast, so a non-LinearLayout root
      // fails here after all seven lookups have passed.
      return new ActivityViewPagerBinding((LinearLayout) rootView, circles, done, next, pager, prev,
          rltBottomOperation, skip);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
