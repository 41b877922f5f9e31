/*
 * Holds the single authParams string a navigation destination receives, and converts it between a
 * Bundle, a SavedStateHandle and this object. Values live in one map keyed by argument name:
 * fromBundle and fromSavedStateHandle fill that map, toBundle and toSavedStateHandle write it back
 * out, and the Builder edits a copy of it before build produces a new instance. Every way of
 * creating an instance rejects a missing or null authParams, so every instance holds a non-null
 * value under that key.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NameInputFragmentArgs implements NavArgs {
  /**
   * Maps the name "authParams" to its String value; it is filled while an instance is being
   * created, and no method here writes to it afterwards.
   */
  private final HashMap arguments = new HashMap();

  private NameInputFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NameInputFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the Builder's map rather than sharing it, so later Builder setter calls do not change
    // an instance that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NameInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NameInputFragmentArgs __result = new NameInputFragmentArgs();
    // Sets the loader the Bundle uses when it unparcels its contents, before any key is read.
    bundle.setClassLoader(NameInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authParams")) {
      String authParams;
      authParams = bundle.getString("authParams");
      // A key that is present but maps to null is rejected just like a missing key. For example, a
      // Bundle filled with putString("authParams", null) reaches this throw.
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authParams", authParams);
    } else {
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NameInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NameInputFragmentArgs __result = new NameInputFragmentArgs();
    if (savedStateHandle.contains("authParams")) {
      String authParams;
      // get is unchecked, so a non-String value stored under this key fails here with a
      // ClassCastException on assignment, not with the IllegalArgumentException below.
      authParams = savedStateHandle.get("authParams");
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("authParams", authParams);
    } else {
      throw new IllegalArgumentException("Required argument \"authParams\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAuthParams() {
    // Never null on an instance, because every creation path checks the value before storing it.
    return (String) arguments.get("authParams");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("authParams")) {
      String authParams = (String) arguments.get("authParams");
      __result.putString("authParams", authParams);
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
    NameInputFragmentArgs that = (NameInputFragmentArgs) object;
    if (arguments.containsKey("authParams") != that.arguments.containsKey("authParams")) {
      return false;
    }
    if (getAuthParams() != null ? !getAuthParams().equals(that.getAuthParams()) : that.getAuthParams() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so with authParams "a" (hash 97) the result is 31 + 97 = 128. Instances that
    // are equal therefore hash equally, which keeps hashCode consistent with equals.
    result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NameInputFragmentArgs{"
        + "authParams=" + getAuthParams()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull NameInputFragmentArgs original) {
      // Starts from an existing instance's values, so one argument can be changed without
      // restating the others.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String authParams) {
      if (authParams == null) {
        throw new IllegalArgumentException("Argument \"authParams\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("authParams", authParams);
    }

    @NonNull
    public NameInputFragmentArgs build() {
      NameInputFragmentArgs result = new NameInputFragmentArgs(arguments);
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

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }
  }
}
