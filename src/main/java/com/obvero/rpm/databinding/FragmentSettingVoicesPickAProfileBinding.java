/*
 * Binds R.layout.fragment_setting_voices_pick_a_profile, a LinearLayout-rooted view holding
 * buttons, a progress bar, a list and two text views. inflate creates the tree and hands it to
 * bind, which looks up eight child IDs in order and throws on the first absent one. bodyTop
 * involves no lookup, and it and getRoot() hold one and the same LinearLayout object, so any
 * change made through either affects the same view.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSettingVoicesPickAProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyButtons;

  @NonNull
  public final LinearLayout bodyTop;

  /**
   * Declared as ImageView while btnSave is a Button, so code using this field gets only ImageView
   * methods.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExtendRecyclerView rcvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final MaterialTextView tvLanguageName;

  /**
   * Called only by bind, whose lookups have all succeeded by then; bodyTop arrives as the same
   * object as rootView.
   */
  private FragmentSettingVoicesPickAProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyButtons, @NonNull LinearLayout bodyTop, @NonNull ImageView btnCancel,
      @NonNull Button btnSave, @NonNull LinearLayout llTop, @NonNull ProgressBar progressBar,
      @NonNull ExtendRecyclerView rcvList, @NonNull TextView tvEmpty,
      @NonNull MaterialTextView tvLanguageName) {
    this.rootView = rootView;
    this.bodyButtons = bodyButtons;
    this.bodyTop = bodyTop;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.llTop = llTop;
    this.progressBar = progressBar;
    this.rcvList = rcvList;
    this.tvEmpty = tvEmpty;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVoicesPickAProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVoicesPickAProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachment is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_voices_pick_a_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVoicesPickAProfileBinding bind(@NonNull View rootView) {
    // id keeps the last attempted ID for the error path; it is not updated for bodyTop, which has
    // no ID lookup.
    int id;
    missingId: {
      // body_buttons is checked before the root is cast for bodyTop, so a missing body_buttons is
      // reported even if the root is not a LinearLayout; once it is found, a root of another type
      // throws ClassCastException before any other lookup.
      id = R.id.body_buttons;
      LinearLayout bodyButtons = ViewBindings.findChildViewById(rootView, id);
      if (bodyButtons == null) {
        break missingId;
      }

      // The root layout itself is the body top view.
      LinearLayout bodyTop = (LinearLayout) rootView;

      // The remaining seven IDs follow in field order; e.g. if tv_empty is missing, bind breaks
      // with id equal to R.id.tv_empty and never looks up tv_language_name.
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rcv_list;
      ExtendRecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      MaterialTextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // rootView is cast a second time here; since the bodyTop cast of the same object already
      // succeeded, this one cannot fail.
      return new FragmentSettingVoicesPickAProfileBinding((LinearLayout) rootView, bodyButtons,
          bodyTop, btnCancel, btnSave, llTop, progressBar, rcvList, tvEmpty, tvLanguageName);
    }
    // Reached only through a break, so id holds an ID whose lookup returned null; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
