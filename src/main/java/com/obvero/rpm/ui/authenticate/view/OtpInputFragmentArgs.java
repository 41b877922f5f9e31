/*
 * Holds two navigation arguments and converts them between a Bundle, a SavedStateHandle and this
 * object. authParams is required and must be non-null; otp may be null, but its key must still be
 * present. Both readers check authParams first and otp second, and throw IllegalArgumentException
 * on the first failure. The writers always emit both keys, including otp when it is null, so their
 * output passes the readers' presence checks. The Builder works on a copy of the map, and build
 * hands that copy to a private constructor that copies it again.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OtpInputFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. Both "authParams" and "otp" are present on every instance, and only
   * otp may map to null.
   */
  private final HashMap arguments = new HashMap();

  private OtpInputFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OtpInputFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtpInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OtpInputFragmentArgs __result = new OtpInputFragmentArgs();
    bundle.setClassLoader(OtpInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authParams")) {
      String authParams;
      authParams = bundle.getString("authParams");
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authParams", authParams);
    } else {
      // Checked before otp, so a Bundle missing both keys reports authParams.
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("otp")) {
      String otp;
      // No null check here: a present key that maps to null, for example after putString("otp",
      // null), is accepted and stored as null.
      otp = bundle.getString("otp");
      __result.arguments.put("otp", otp);
    } else {
      // The key itself is still required: an absent otp fails here, even though a null value would
      // have passed.
      throw new IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OtpInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OtpInputFragmentArgs __result = new OtpInputFragmentArgs();
    if (savedStateHandle.contains("authParams")) {
      String authParams;
      authParams = savedStateHandle.get("authParams");
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authParams", authParams);
    } else {
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("otp")) {
      String otp;
      otp = savedStateHandle.get("otp");
      // Stored even when null, so the key carries through to toBundle and toSavedStateHandle.
      __result.arguments.put("otp", otp);
    } else {
      throw new IllegalArgumentException("Required argument \"otp\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAuthParams() {
    return (String) arguments.get("authParams");
  }

  @Nullable
  public String getOtp() {
    return (String) arguments.get("otp");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("authParams")) {
      String authParams = (String) arguments.get("authParams");
      __result.putString("authParams", authParams);
    }
    if (arguments.containsKey("otp")) {
      String otp = (String) arguments.get("otp");
      // Written even when otp is null, so fromBundle on the result finds the key and does not
      // throw.
      __result.putString("otp", otp);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("authParams")) {
      String authParams = (String) arguments.get("authParams");
      __result.set("authParams", authParams);
    }
    if (arguments.containsKey("otp")) {
      String otp = (String) arguments.get("otp");
      __result.set("otp", otp);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OtpInputFragmentArgs that = (OtpInputFragmentArgs) object;
    if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
      return false;
    }
    if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
      return false;
    }
    if (arguments.containsKey("otp") != that.arguments.containsKey("otp")) {
      return false;
    }
    // Null-safe: two instances whose otp is null compare equal on this field.
    if (getOtp() != null ? !getOtp().equals(that.getOtp()) : that.getOtp() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
    // With authParams "a" (hash 97) and a null otp, this yields 31 × (31 + 97) + 0 = 3968.
    result = 31 * result + (getOtp() != null ? getOtp().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OtpInputFragmentArgs{"
        + "authParams=" + getAuthParams()
        + ", otp=" + getOtp()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull OtpInputFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authParams, @Nullable String otp) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      // Stores the otp key even when its value is null. This keeps the key present, so toBundle
      // output on a built instance stays readable by fromBundle.
      this.arguments.put("otp", otp);
    }

    @NonNull
    public OtpInputFragmentArgs build() {
      // Each call creates a separate instance that holds its own copy of the current values.
      OtpInputFragmentArgs result = new OtpInputFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthParams(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOtp(@Nullable String otp) {
      // Accepts null, which replaces any earlier code while keeping the key present.
      this.arguments.put("otp", otp);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getOtp() {
      return (String) arguments.get("otp");
    }
  }
}
