/*
 * Wraps the fragment_public_setting layout in a typed object whose root is a NestedScrollView and
 * whose three sections are held as nested bindings for their own layouts. inflate builds the view
 * tree from the layout resource and hands it to bind; callers that already have the tree call bind
 * directly. bind finds each section by ID and wraps it in its section binding. It throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentPublicSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentPublicSettingSectionBottomBinding sectionBottom;

  @NonNull
  public final FragmentProfileSectionHubBinding sectionHub;

  @NonNull
  public final FragmentPublicSettingSectionUtilityBinding sectionUtility;

  private FragmentPublicSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentPublicSettingSectionBottomBinding sectionBottom,
      @NonNull FragmentProfileSectionHubBinding sectionHub,
      @NonNull FragmentPublicSettingSectionUtilityBinding sectionUtility) {
    this.rootView = rootView;
    this.sectionBottom = sectionBottom;
    this.sectionHub = sectionHub;
    this.sectionUtility = sectionUtility;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes LayoutInflater return the layout root rather than
    // the parent, while the parent still supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_public_setting, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicSettingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.section_bottom;
      View sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }
      // Binding the section here also checks that section's own required views, so a missing inner
      // view throws from the nested bind before the later sections are looked up.
      FragmentPublicSettingSectionBottomBinding binding_sectionBottom = FragmentPublicSettingSectionBottomBinding.bind(sectionBottom);

      id = R.id.section_hub;
      View sectionHub = ViewBindings.findChildViewById(rootView, id);
      if (sectionHub == null) {
        break missingId;
      }
      FragmentProfileSectionHubBinding binding_sectionHub = FragmentProfileSectionHubBinding.bind(sectionHub);

      id = R.id.section_utility;
      View sectionUtility = ViewBindings.findChildViewById(rootView, id);
      if (sectionUtility == null) {
        break missingId;
      }
      FragmentPublicSettingSectionUtilityBinding binding_sectionUtility = FragmentPublicSettingSectionUtilityBinding.bind(sectionUtility);

      return new FragmentPublicSettingBinding((NestedScrollView) rootView, binding_sectionBottom,
          binding_sectionHub, binding_sectionUtility);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
