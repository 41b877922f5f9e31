/*
 * Holds typed references to eight child views of R.layout.fragment_setting_voices_list under a
 * ConstraintLayout root: two CardViews, three LinearLayouts, a ProgressBar and two
 * ExtendRecyclerView lists. Instances are created only through inflate or bind. inflate builds the
 * tree, and bind finds every child by ID before the private constructor runs, so no field is left
 * null. A missing ID stops the lookups at that point and raises a NullPointerException that names
 * it.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.ExtendRecyclerView;

public final class FragmentSettingVoicesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTtsVoice;

  @NonNull
  public final CardView cvVideoVoice;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llTtsVoice;

  @NonNull
  public final LinearLayout llVideoVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ExtendRecyclerView rvTtsVoice;

  @NonNull
  public final ExtendRecyclerView rvVideoVoice;

  /**
   * Called only from bind with views already verified non-null; the stored rootView is what
   * getRoot returns.
   */
  private FragmentSettingVoicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTtsVoice, @NonNull CardView cvVideoVoice, @NonNull LinearLayout llBody,
      @NonNull LinearLayout llTtsVoice, @NonNull LinearLayout llVideoVoice,
      @NonNull ProgressBar progressBar, @NonNull ExtendRecyclerView rvTtsVoice,
      @NonNull ExtendRecyclerView rvVideoVoice) {
    this.rootView = rootView;
    this.cvTtsVoice = cvTtsVoice;
    this.cvVideoVoice = cvVideoVoice;
    this.llBody = llBody;
    this.llTtsVoice = llTtsVoice;
    this.llVideoVoice = llVideoVoice;
    this.progressBar = progressBar;
    this.rvTtsVoice = rvTtsVoice;
    this.rvVideoVoice = rvVideoVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVoicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVoicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets it supply layout params; the explicit addView below
    // handles attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_voices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVoicesListBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up so the labelled break can report it; the eight lookups run
    // in field order from cv_tts_voice to rv_video_voice.
    int id;
    missingId: {
      id = R.id.cv_tts_voice;
      CardView cvTtsVoice = ViewBindings.findChildViewById(rootView, id);
      if (cvTtsVoice == null) {
        break missingId;
      }

      id = R.id.cv_video_voice;
      CardView cvVideoVoice = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoVoice == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_tts_voice;
      LinearLayout llTtsVoice = ViewBindings.findChildViewById(rootView, id);
      if (llTtsVoice == null) {
        break missingId;
      }

      id = R.id.ll_video_voice;
      LinearLayout llVideoVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVideoVoice == null) {
        break missingId;
      }

      // progress_bar is required like the rest: a tree lacking it makes bind throw even if the
      // other seven views are present.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_tts_voice;
      ExtendRecyclerView rvTtsVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvTtsVoice == null) {
        break missingId;
      }

      id = R.id.rv_video_voice;
      ExtendRecyclerView rvVideoVoice = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoVoice == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSettingVoicesListBinding((ConstraintLayout) rootView, cvTtsVoice,
          cvVideoVoice, llBody, llTtsVoice, llVideoVoice, progressBar, rvTtsVoice, rvVideoVoice);
    }
    // If rv_tts_voice is absent, the break happens with id set to R.id.rv_tts_voice and
    // rv_video_voice is not checked, so the message names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
