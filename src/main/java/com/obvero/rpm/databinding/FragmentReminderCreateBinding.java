/*
 * Binds the fragment_reminder_create layout, a LinearLayout root with twenty-one required members:
 * CardViews, Buttons, EditTexts, TextViews, an ImageView, two layout containers and one nested
 * LayoutWeeklyComponentBinding. inflate turns the layout resource into a view tree and passes it
 * to bind. bind looks up every ID in alphabetical order, wraps the weekly-repeat view in its own
 * binding, and passes all results to the private constructor. A single missing ID stops the
 * process with a NullPointerException, so a partly filled binding is never returned.
 */
package com.obvero.rpm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvero.rpm.R;

public final class FragmentReminderCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * body is a CardView, while llBody is a separate LinearLayout; both are required and are looked
   * up under distinct IDs.
   */
  @NonNull
  public final CardView body;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CardView cardAlarmControl;

  @NonNull
  public final CardView cardHh;

  @NonNull
  public final CardView cardMm;

  @NonNull
  public final CardView cardRepeat;

  @NonNull
  public final EditText edtHh;

  @NonNull
  public final EditText edtMm;

  /**
   * forDmpValue and note are EditText fields as well, so the binding exposes four editable text
   * inputs in total.
   */
  @NonNull
  public final EditText forDmpValue;

  /**
   * Held as a nested binding, so callers reach the views inside the weekly-repeat layout through
   * this field instead of looking them up again.
   */
  @NonNull
  public final LayoutWeeklyComponentBinding groupWeeklyRepeat;

  @NonNull
  public final ImageView ivReminderOnoff;

  /**
   * Typed as the AppCompat LinearLayoutCompat, unlike llBody, so the view at ll_alarm_control must
   * be an instance of that class.
   */
  @NonNull
  public final LinearLayoutCompat llAlarmControl;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final EditText note;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvHh;

  @NonNull
  public final TextView tvMessageNote;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMm;

  @NonNull
  public final TextView tvWarningInfo;

  /**
   * Parameter order matches the field order and the order in which bind finds the views; several
   * parameters share a type such as CardView or TextView, so swapped arguments would still
   * compile.
   */
  private FragmentReminderCreateBinding(@NonNull LinearLayout rootView, @NonNull CardView body,
      @NonNull Button btnDelete, @NonNull Button btnSave, @NonNull CardView cardAlarmControl,
      @NonNull CardView cardHh, @NonNull CardView cardMm, @NonNull CardView cardRepeat,
      @NonNull EditText edtHh, @NonNull EditText edtMm, @NonNull EditText forDmpValue,
      @NonNull LayoutWeeklyComponentBinding groupWeeklyRepeat, @NonNull ImageView ivReminderOnoff,
      @NonNull LinearLayoutCompat llAlarmControl, @NonNull LinearLayout llBody,
      @NonNull EditText note, @NonNull TextView tvCenter, @NonNull TextView tvHh,
      @NonNull TextView tvMessageNote, @NonNull TextView tvMessageTime, @NonNull TextView tvMm,
      @NonNull TextView tvWarningInfo) {
    this.rootView = rootView;
    this.body = body;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.cardAlarmControl = cardAlarmControl;
    this.cardHh = cardHh;
    this.cardMm = cardMm;
    this.cardRepeat = cardRepeat;
    this.edtHh = edtHh;
    this.edtMm = edtMm;
    this.forDmpValue = forDmpValue;
    this.groupWeeklyRepeat = groupWeeklyRepeat;
    this.ivReminderOnoff = ivReminderOnoff;
    this.llAlarmControl = llAlarmControl;
    this.llBody = llBody;
    this.note = note;
    this.tvCenter = tvCenter;
    this.tvHh = tvHh;
    this.tvMessageNote = tvMessageNote;
    this.tvMessageTime = tvMessageTime;
    this.tvMm = tvMm;
    this.tvWarningInfo = tvWarningInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminder_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block to the throw at its end, skipping the
    // constructor call.
    missingId: {
      id = R.id.body;
      CardView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_alarm_control;
      CardView cardAlarmControl = ViewBindings.findChildViewById(rootView, id);
      if (cardAlarmControl == null) {
        break missingId;
      }

      id = R.id.card_hh;
      CardView cardHh = ViewBindings.findChildViewById(rootView, id);
      if (cardHh == null) {
        break missingId;
      }

      id = R.id.card_mm;
      CardView cardMm = ViewBindings.findChildViewById(rootView, id);
      if (cardMm == null) {
        break missingId;
      }

      id = R.id.card_repeat;
      CardView cardRepeat = ViewBindings.findChildViewById(rootView, id);
      if (cardRepeat == null) {
        break missingId;
      }

      id = R.id.edt_hh;
      EditText edtHh = ViewBindings.findChildViewById(rootView, id);
      if (edtHh == null) {
        break missingId;
      }

      id = R.id.edt_mm;
      EditText edtMm = ViewBindings.findChildViewById(rootView, id);
      if (edtMm == null) {
        break missingId;
      }

      id = R.id.for_dmp_value;
      EditText forDmpValue = ViewBindings.findChildViewById(rootView, id);
      if (forDmpValue == null) {
        break missingId;
      }

      // The included weekly-repeat layout is first found as a plain View and only then bound, so a
      // missing view inside it throws from LayoutWeeklyComponentBinding.bind before
      // iv_reminder_onoff is checked.
      id = R.id.group_weekly_repeat;
      View groupWeeklyRepeat = ViewBindings.findChildViewById(rootView, id);
      if (groupWeeklyRepeat == null) {
        break missingId;
      }
      LayoutWeeklyComponentBinding binding_groupWeeklyRepeat = LayoutWeeklyComponentBinding.bind(groupWeeklyRepeat);

      id = R.id.iv_reminder_onoff;
      ImageView ivReminderOnoff = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderOnoff == null) {
        break missingId;
      }

      id = R.id.ll_alarm_control;
      LinearLayoutCompat llAlarmControl = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmControl == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.note;
      EditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // The six TextViews are resolved last, from tv_center to tv_warning_info, so a missing
      // TextView is reported only after every earlier view was found.
      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_hh;
      TextView tvHh = ViewBindings.findChildViewById(rootView, id);
      if (tvHh == null) {
        break missingId;
      }

      id = R.id.tv_message_note;
      TextView tvMessageNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageNote == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_mm;
      TextView tvMm = ViewBindings.findChildViewById(rootView, id);
      if (tvMm == null) {
        break missingId;
      }

      id = R.id.tv_warning_info;
      TextView tvWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the root cast requires the layout's top
      // view to be a LinearLayout.
      return new FragmentReminderCreateBinding((LinearLayout) rootView, body, btnDelete, btnSave,
          cardAlarmControl, cardHh, cardMm, cardRepeat, edtHh, edtMm, forDmpValue,
          binding_groupWeeklyRepeat, ivReminderOnoff, llAlarmControl, llBody, note, tvCenter, tvHh,
          tvMessageNote, tvMessageTime, tvMm, tvWarningInfo);
    }
    // For example, if card_repeat is absent, the first six lookups succeed and id holds
    // R.id.card_repeat. The message then reads Missing required view with ID: followed by the
    // package-qualified name ending in id/card_repeat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
