/*
 * Carries the one required authParams argument of the user-name input screen and converts it
 * between Bundle, SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle fill a
 * new instance and throw IllegalArgumentException when the key is missing or its value is null.
 * toBundle and toSavedStateHandle write the value back under the same key. Builder fills its own
 * map, either from an existing instance or from a new authParams, and build copies that map into
 * the returned object.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UserNameInputFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; after a successful fromBundle, fromSavedStateHandle or build it always
   * holds a non-null "authParams".
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; the from-factories fill it before returning.
   */
  private UserNameInputFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private UserNameInputFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder setters do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static UserNameInputFragmentArgs fromBundle(@NonNull Bundle bundle) {
    UserNameInputFragmentArgs __result = new UserNameInputFragmentArgs();
    // Sets the loader the bundle uses when it unparcels its contents, before any value is read.
    bundle.setClassLoader(UserNameInputFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authParams")) {
      String authParams;
      authParams = bundle.getString("authParams");
      // A key present with a null value is rejected just like a missing key, but with a different
      // message.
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
  public static UserNameInputFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    UserNameInputFragmentArgs __result = new UserNameInputFragmentArgs();
    if (savedStateHandle.contains("authParams")) {
      String authParams;
      // The generic get infers String from the assignment; a value of another type would fail with
      // ClassCastException.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAuthParams() {
    return (String) arguments.get("authParams");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check keeps the output empty for an empty map, though every instance built by this
    // class holds the key.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    UserNameInputFragmentArgs that = (UserNameInputFragmentArgs) object;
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
    // Hashes only authParams; unlike the directions classes, no action ID is mixed in.
    result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserNameInputFragmentArgs{"
        + "authParams=" + getAuthParams()
        + "}";
  }

  /**
   * Lets callers make a modified copy of the arguments or create them from scratch.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(UserNameInputFragmentArgs original) {
      // Copies the entries, so setting values on the builder leaves the original instance
      // unchanged.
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
    @SuppressWarnings("unchecked")
    public UserNameInputFragmentArgs build() {
      // Each build call copies the current map, so one builder can produce several independent
      // instances.
      UserNameInputFragmentArgs result = new UserNameInputFragmentArgs(arguments);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAuthParams() {
      return (String) arguments.get("authParams");
    }
  }
}
