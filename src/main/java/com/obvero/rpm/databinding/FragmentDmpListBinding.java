/*
 * Binds the fragment_dmp_list layout: a ConstraintLayout root with two MaterialButtons, a
 * LinearLayout, a RecyclerView and two TextViews. inflate creates the views from the resource.
 * bind finds each of the six children by id and throws on the first absent one; otherwise the
 * private constructor stores them in public final fields.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentDmpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCall;

  @NonNull
  public final MaterialButton btnSms;

  @NonNull
  public final LinearLayout llBottomBar;

  /**
   * Typed as the stock androidx RecyclerView, not ExtendRecyclerView.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHotline;

  private FragmentDmpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCall, @NonNull MaterialButton btnSms,
      @NonNull LinearLayout llBottomBar, @NonNull RecyclerView rvList, @NonNull TextView tvEmpty,
      @NonNull TextView tvHotline) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSms = btnSms;
    this.llBottomBar = llBottomBar;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvHotline = tvHotline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root; parent, when given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.fragment_dmp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // The order here is btn_call, btn_sms, ll_bottom_bar, rv_list, tv_empty, tv_hotline. If
    // tv_empty and tv_hotline are both missing, the break leaves id at R.id.tv_empty and that name
    // is reported.
    missingId: {
      id = R.id.btn_call;
      MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      MaterialButton btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvHotline == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; a root that is not a ConstraintLayout
      // would throw ClassCastException at this cast.
      return new FragmentDmpListBinding((ConstraintLayout) rootView, btnCall, btnSms, llBottomBar,
          rvList, tvEmpty, tvHotline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by a NullPointerException carrying the resource name rather than by a
    // null return, so bind never yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
