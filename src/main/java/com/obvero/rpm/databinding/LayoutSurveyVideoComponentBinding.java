/*
 * Holds typed references to the views of the survey video layout so callers can reach them without
 * doing their own id lookups. Either inflate overload reads the layout resource and hands its root
 * to bind. Bind looks up eight child views by id in a fixed order and throws as soon as one is
 * missing, naming that id. The root itself is also stored as parentVideo, so rootView and
 * parentVideo are the same ConstraintLayout. Once built, the object only returns the references it
 * was given and keeps no other state.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.txt.KaraokeTextView;

public final class LayoutSurveyVideoComponentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  @NonNull
  public final ImageView ivGraphic;

  @NonNull
  public final ConstraintLayout layoutGraphicInfo;

  @NonNull
  public final LinearLayout llGraphicTitle;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout parentVideo;

  @NonNull
  public final KaraokeTextView tvGraphicContent;

  @NonNull
  public final TextView tvGraphicTitle;

  @NonNull
  public final KaraokeTextView tvVideoTextView;

  @NonNull
  public final VideoView videoView;

  private LayoutSurveyVideoComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull ImageView ivGraphic,
      @NonNull ConstraintLayout layoutGraphicInfo, @NonNull LinearLayout llGraphicTitle,
      @NonNull ConstraintLayout parentVideo, @NonNull KaraokeTextView tvGraphicContent,
      @NonNull TextView tvGraphicTitle, @NonNull KaraokeTextView tvVideoTextView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.ivGraphic = ivGraphic;
    this.layoutGraphicInfo = layoutGraphicInfo;
    this.llGraphicTitle = llGraphicTitle;
    this.parentVideo = parentVideo;
    this.tvGraphicContent = tvGraphicContent;
    this.tvGraphicTitle = tvGraphicTitle;
    this.tvVideoTextView = tvVideoTextView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutSurveyVideoComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyVideoComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false makes
    // inflate return the layout root rather than the parent; attaching is done by hand next. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_survey_video_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyVideoComponentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      // If, say, iv_graphic is absent, id still holds R.id.iv_graphic when the break runs, and the
      // code after the block turns that into the exception message.
      id = R.id.iv_graphic;
      ImageView ivGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphic == null) {
        break missingId;
      }

      id = R.id.layout_graphic_info;
      ConstraintLayout layoutGraphicInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphicInfo == null) {
        break missingId;
      }

      id = R.id.ll_graphic_title;
      LinearLayout llGraphicTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGraphicTitle == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be reported as missing; a
      // root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout parentVideo = (ConstraintLayout) rootView;

      id = R.id.tv_graphic_content;
      KaraokeTextView tvGraphicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphicContent == null) {
        break missingId;
      }

      id = R.id.tv_graphic_title;
      TextView tvGraphicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphicTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_text_view;
      KaraokeTextView tvVideoTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTextView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; this root cast matches the one used for
      // parentVideo.
      return new LayoutSurveyVideoComponentBinding((ConstraintLayout) rootView, animLoading,
          ivGraphic, layoutGraphicInfo, llGraphicTitle, parentVideo, tvGraphicContent,
          tvGraphicTitle, tvVideoTextView, videoView);
    }
    // Only a break reaches here, so id holds the id of the lookup that failed; getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
