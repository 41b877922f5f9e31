/*
 * Binds the fragment_dmp_video layout: a ConstraintLayout root holding nine required children.
 * Among them are a VideoDmpUserControlWidget, a JsDmpVideoWidget, a NestedScrollView, an ImageView
 * and five LinearLayouts. inflate builds the tree and always ends in bind. bind looks the nine ids
 * up in a fixed order and either returns a binding whose fields are all non-null or throws for the
 * first missing id. The binding only holds references and configures none of the views.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.obvero.rpm.widgets.survey.JsDmpVideoWidget;
import com.obvero.rpm.widgets.survey.VideoDmpUserControlWidget;

public final class FragmentDmpVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animLoading;

  /**
   * Typed as VideoDmpUserControlWidget, so the view with the control id must be of that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException before any null check
   * runs.
   */
  @NonNull
  public final VideoDmpUserControlWidget control;

  @NonNull
  public final LinearLayout llAllChilds;

  @NonNull
  public final LinearLayout llBottomDemo;

  @NonNull
  public final LinearLayout llMeasureView;

  @NonNull
  public final LinearLayout llQuestions;

  @NonNull
  public final LinearLayout parentVideo;

  /**
   * A scroll container inside the root, found by id like the other children; it is not the root
   * itself.
   */
  @NonNull
  public final NestedScrollView scrollDatas;

  /**
   * Like control, this is a custom widget type, and its view must match JsDmpVideoWidget for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final JsDmpVideoWidget videoView;

  /**
   * Private and unchecked; bind is the only caller and passes nine non-null views.
   */
  private FragmentDmpVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animLoading, @NonNull VideoDmpUserControlWidget control,
      @NonNull LinearLayout llAllChilds, @NonNull LinearLayout llBottomDemo,
      @NonNull LinearLayout llMeasureView, @NonNull LinearLayout llQuestions,
      @NonNull LinearLayout parentVideo, @NonNull NestedScrollView scrollDatas,
      @NonNull JsDmpVideoWidget videoView) {
    this.rootView = rootView;
    this.animLoading = animLoading;
    this.control = control;
    this.llAllChilds = llAllChilds;
    this.llBottomDemo = llBottomDemo;
    this.llMeasureView = llMeasureView;
    this.llQuestions = llQuestions;
    this.parentVideo = parentVideo;
    this.scrollDatas = scrollDatas;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree without a parent, so it gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while attach false makes inflate
    // return this layout's root, the view bind needs.
    View root = inflater.inflate(R.layout.fragment_dmp_video, parent, false);
    // This branch assumes a non-null parent; a null one with attachToParent true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failure breaks out to one throw after the block. Success returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.animLoading;
      ImageView animLoading = ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.control;
      VideoDmpUserControlWidget control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.ll_all_childs;
      LinearLayout llAllChilds = ViewBindings.findChildViewById(rootView, id);
      if (llAllChilds == null) {
        break missingId;
      }

      id = R.id.ll_bottom_demo;
      LinearLayout llBottomDemo = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDemo == null) {
        break missingId;
      }

      id = R.id.ll_measure_view;
      LinearLayout llMeasureView = ViewBindings.findChildViewById(rootView, id);
      if (llMeasureView == null) {
        break missingId;
      }

      id = R.id.ll_questions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.parent_video;
      LinearLayout parentVideo = ViewBindings.findChildViewById(rootView, id);
      if (parentVideo == null) {
        break missingId;
      }

      id = R.id.scroll_datas;
      NestedScrollView scrollDatas = ViewBindings.findChildViewById(rootView, id);
      if (scrollDatas == null) {
        break missingId;
      }

      id = R.id.video_view;
      JsDmpVideoWidget videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout succeeds only if the layout's root element is that
      // class.
      return new FragmentDmpVideoBinding((ConstraintLayout) rootView, animLoading, control,
          llAllChilds, llBottomDemo, llMeasureView, llQuestions, parentVideo, scrollDatas,
          videoView);
    }
    // For example, if the first six lookups succeed and parent_video is absent, id is
    // R.id.parent_video here, and scroll_datas and video_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
