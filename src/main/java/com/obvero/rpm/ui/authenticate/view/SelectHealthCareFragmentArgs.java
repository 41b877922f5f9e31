/*
 * Carries one required string argument, authParams, for a destination, and moves it between a
 * Bundle, a SavedStateHandle and a typed object. Both readers throw IllegalArgumentException when
 * the key is absent or holds null, and the Builder and its setter reject null as well, so
 * getAuthParams on any instance returns a non-null string. The writers copy the stored value back
 * out under the same key, so calling toBundle and then fromBundle gives back an equal instance.
 */
package com.obvero.rpm.ui.authenticate.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelectHealthCareFragmentArgs implements NavArgs {
  /**
   * Backing store keyed by argument name. It holds only "authParams", which is set during creation
   * and not modified afterwards.
   */
  private final HashMap arguments = new HashMap();

  private SelectHealthCareFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectHealthCareFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectHealthCareFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectHealthCareFragmentArgs __result = new SelectHealthCareFragmentArgs();
    // Sets this class's own class loader on the Bundle before reading, since the Bundle uses that
    // loader when unparcelling its values.
    bundle.setClassLoader(SelectHealthCareFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("authParams")) {
      String authParams;
      authParams = bundle.getString("authParams");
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
  public static SelectHealthCareFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectHealthCareFragmentArgs __result = new SelectHealthCareFragmentArgs();
    // Applies the same checks as fromBundle in the same order: a missing key first, then a null
    // value.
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
    return __result;
  }

  @NonNull
  public String getAuthParams() {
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
    // Produces a new handle on each call, so a caller's changes to it do not reach this instance.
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
    SelectHealthCareFragmentArgs that = (SelectHealthCareFragmentArgs) object;
    // Two instances are equal only when they agree on whether the key is present and on its value.
    // Because of the creation checks, both always hold a non-null string, so this comes down to a
    // string comparison.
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
    result = 31 * result + (getAuthParams() != null ? getAuthParams().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectHealthCareFragmentArgs{"
        + "authParams=" + getAuthParams()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SelectHealthCareFragmentArgs original) {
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
    public SelectHealthCareFragmentArgs build() {
      // The constructor copies this map, so a Builder can keep being changed and can build again
      // without altering instances it has already returned.
      SelectHealthCareFragmentArgs result = new SelectHealthCareFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAuthParams(@NonNull String authParams) {
      // Applies the same null check as the constructor, so chained setter calls cannot break the
      // non-null rule.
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
