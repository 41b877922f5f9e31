/*
 * Binds fragment_dmp_working, a LinearLayout root with eight required children: a Button, a
 * LinearLayout, two RecyclerViews and four TextViews. Callers either inflate through the static
 * methods or call bind on an existing tree. Either way, bind resolves all eight ids in field order
 * and builds the instance only when none is missing. The binding exposes the views and the root
 * and sets no adapters, text or listeners on them.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentDmpWorkingBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSkipMeasure;

  @NonNull
  public final LinearLayout llCloudData;

  /**
   * rcvDevices and rcvDoneDevices are separate views with their own ids. bind checks each one on
   * its own, so either one missing fails the whole binding.
   */
  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final RecyclerView rcvDoneDevices;

  @NonNull
  public final TextView tvCloudDataInfo;

  @NonNull
  public final TextView tvCloudDataTitle;

  @NonNull
  public final TextView tvDoneDevicesLabel;

  @NonNull
  public final TextView tvGuideMsg;

  /**
   * Stores the references as given; bind has already rejected any null lookup.
   */
  private FragmentDmpWorkingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSkipMeasure, @NonNull LinearLayout llCloudData,
      @NonNull RecyclerView rcvDevices, @NonNull RecyclerView rcvDoneDevices,
      @NonNull TextView tvCloudDataInfo, @NonNull TextView tvCloudDataTitle,
      @NonNull TextView tvDoneDevicesLabel, @NonNull TextView tvGuideMsg) {
    this.rootView = rootView;
    this.btnSkipMeasure = btnSkipMeasure;
    this.llCloudData = llCloudData;
    this.rcvDevices = rcvDevices;
    this.rcvDoneDevices = rcvDoneDevices;
    this.tvCloudDataInfo = tvCloudDataInfo;
    this.tvCloudDataTitle = tvCloudDataTitle;
    this.tvDoneDevicesLabel = tvDoneDevicesLabel;
    this.tvGuideMsg = tvGuideMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDmpWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached with parent supplied gives the root proper layout params while keeping
    // the return value as this layout's root.
    View root = inflater.inflate(R.layout.fragment_dmp_working, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDmpWorkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each null lookup breaks to the shared throw below, so only one view is ever reported per
    // call.
    missingId: {
      id = R.id.btn_skip_measure;
      Button btnSkipMeasure = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipMeasure == null) {
        break missingId;
      }

      id = R.id.ll_cloud_data;
      LinearLayout llCloudData = ViewBindings.findChildViewById(rootView, id);
      if (llCloudData == null) {
        break missingId;
      }

      // The ids mix camelCase and snake_case. Each must match the layout's android:id exactly,
      // because the R.id constants take their names from those ids.
      id = R.id.rcvDevices;
      RecyclerView rcvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevices == null) {
        break missingId;
      }

      id = R.id.rcvDoneDevices;
      RecyclerView rcvDoneDevices = ViewBindings.findChildViewById(rootView, id);
      if (rcvDoneDevices == null) {
        break missingId;
      }

      id = R.id.tv_cloud_data_info;
      TextView tvCloudDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDataInfo == null) {
        break missingId;
      }

      id = R.id.tv_cloud_data_title;
      TextView tvCloudDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDataTitle == null) {
        break missingId;
      }

      id = R.id.tvDoneDevicesLabel;
      TextView tvDoneDevicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneDevicesLabel == null) {
        break missingId;
      }

      id = R.id.tv_guide_msg;
      TextView tvGuideMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMsg == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentDmpWorkingBinding((LinearLayout) rootView, btnSkipMeasure, llCloudData,
          rcvDevices, rcvDoneDevices, tvCloudDataInfo, tvCloudDataTitle, tvDoneDevicesLabel,
          tvGuideMsg);
    }
    // For example, if btn_skip_measure through rcvDoneDevices resolve but tv_cloud_data_info does
    // not, id is R.id.tv_cloud_data_info, and the three later TextViews are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
