/*
 * Binds the item_speech_sample layout: a MaterialCardView root holding a play button, a
 * ConstraintLayout wrapper and a name text. inflate creates the view tree and passes its root to
 * bind. bind finds btn_play, takes the root as cardView, then finds ctr_wrapper and tv_name. Any
 * missing child ends the search with an exception naming its id. rootView and cardView refer to
 * the same card.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSpeechSampleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout ctrWrapper;

  @NonNull
  public final TextView tvName;

  private ItemSpeechSampleBinding(@NonNull MaterialCardView rootView, @NonNull Button btnPlay,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout ctrWrapper,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.cardView = cardView;
    this.ctrWrapper = ctrWrapper;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root separately, so the binding wraps the layout root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_speech_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechSampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_play;
      // Button matches any subclass as well, but a view outside the Button hierarchy under this id
      // throws ClassCastException here.
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // This cast sits between lookups, so a missing btn_play is reported before a non-card root
      // fails with ClassCastException.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.ctr_wrapper;
      ConstraintLayout ctrWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ctrWrapper == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new ItemSpeechSampleBinding((MaterialCardView) rootView, btnPlay, cardView, ctrWrapper,
          tvName);
    }
    // id names the failed lookup; for example, a layout without tv_name yields a message ending in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
