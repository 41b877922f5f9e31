package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

/**
 * This class holds the {@link MaterialCardView} object along with references to {@link View}
 * objects ({@link RecyclerView}, etc.) in the current layout. Moreover, it provides a suitable
 * {@code inflate()} method which inflates the corresponding layout and initialises class variables.
 */
public final class ItemHistoryE80Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView timeText;

  private ItemHistoryE80Binding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvInfo, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.rvInfo = rvInfo;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryE80Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() receives the item root; a null parent with attachToParent true
    // throws on addView.
    View root = inflater.inflate(R.layout.item_history_e80, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryE80Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id in "id".
    int id;
    missingId: {
      // rv_info is checked before timeText, so if both are absent the error names rv_info.
      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new ItemHistoryE80Binding((MaterialCardView) rootView, rvInfo, timeText);
    }
    // Only reached by a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
