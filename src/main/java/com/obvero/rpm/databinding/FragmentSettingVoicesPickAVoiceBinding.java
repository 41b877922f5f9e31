/*
 * Builds a typed holder for the voice-picker layout so callers reach its views through fields
 * instead of repeated ID lookups. Either inflate method creates the view tree and passes its root
 * to bind. bind finds each required child, casts it, and hands them all to the private
 * constructor. A required view that cannot be found stops binding with an exception naming its
 * resource ID, so no half-filled binding is ever returned.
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

public final class FragmentSettingVoicesPickAVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyButtons;

  @NonNull
  public final LinearLayout bodyTop;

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
   * Private, so bind is the only way to obtain an instance; it only stores references and checks
   * nothing, relying on bind to have rejected every missing view.
   */
  private FragmentSettingVoicesPickAVoiceBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSettingVoicesPickAVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent, and the caller must
    // place getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVoicesPickAVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attaching off so it can supply layout parameters while the tree
    // stays detached; attaching happens by hand just below. A true attachToParent therefore needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setting_voices_pick_a_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVoicesPickAVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // view that was missing. For example, if btnSave is absent, id is R.id.btnSave and the message
    // below names that resource. Lookups run in this fixed order, and only the first missing view
    // is reported.
    missingId: {
      id = R.id.body_buttons;
      LinearLayout bodyButtons = ViewBindings.findChildViewById(rootView, id);
      if (bodyButtons == null) {
        break missingId;
      }

      // bodyTop is the root view itself, not a child found by ID, so bodyTop and getRoot() return
      // the same object; the cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout bodyTop = (LinearLayout) rootView;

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

      return new FragmentSettingVoicesPickAVoiceBinding((LinearLayout) rootView, bodyButtons,
          bodyTop, btnCancel, btnSave, llTop, progressBar, rcvList, tvEmpty, tvLanguageName);
    }
    // Reached only through a break; turns the ID left by the failing step into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
