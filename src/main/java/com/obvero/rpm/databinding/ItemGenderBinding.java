package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvero.rpm.R;

/**
 * This class holds the {@link TextView} object along with references to {@link View}
 * objects ({@link TextView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemGenderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemGenderBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenderBinding bind(@NonNull View rootView) {
    // The root is the only view, so a null root fails here with a plain name instead of inside a
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; there are no child lookups, so no missing-id path exists and a
    // non-TextView root throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new ItemGenderBinding((TextView) rootView, text1);
  }
}
