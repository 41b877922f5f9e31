/*
 * Holds the single required string argument "opt" for EnterOPTFragment and converts it to and from
 * a Bundle or a SavedStateHandle. The value sits in an untyped HashMap under the key "opt".
 * fromBundle and fromSavedStateHandle reject a missing or null value, and Builder rejects null on
 * every write, so objects made through these paths always carry a non-null opt.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EnterOPTFragmentArgs implements NavArgs {
  /**
   * Only the key "opt" is ever stored here, and it is read back by casting to String.
   */
  private final HashMap arguments = new HashMap();

  private EnterOPTFragmentArgs() {
  }

  /**
   * Copies the map so that later changes to a Builder do not alter an args object it has already
   * built.
   */
  private EnterOPTFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static EnterOPTFragmentArgs fromBundle(Bundle bundle) {
    EnterOPTFragmentArgs __result = new EnterOPTFragmentArgs();
    // Sets the class loader before any read, because Bundle needs it to unparcel app-defined
    // values.
    bundle.setClassLoader(EnterOPTFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null fail separately: the else branch handles absence, and
    // the inner check handles an explicit null.
    if (bundle.containsKey("opt")) {
      String opt;
      opt = bundle.getString("opt");
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("opt", opt);
    } else {
      throw new IllegalArgumentException("Required argument \"opt\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public static EnterOPTFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    EnterOPTFragmentArgs __result = new EnterOPTFragmentArgs();
    // Applies the same missing-key and null checks as fromBundle, reading from a SavedStateHandle
    // instead.
    if (savedStateHandle.contains("opt")) {
      String opt;
      opt = savedStateHandle.get("opt");
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("opt", opt);
    } else {
      throw new IllegalArgumentException("Required argument \"opt\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only for an object built without opt, which none of the factory paths above
   * produce.
   */
  public String getOpt() {
    return (String) arguments.get("opt");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes opt only when it is present, so passing the result back to fromBundle succeeds
    // exactly when the key was set.
    if (arguments.containsKey("opt")) {
      String opt = (String) arguments.get("opt");
      __result.putString("opt", opt);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle that fromSavedStateHandle can read back, under the same key as toBundle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("opt")) {
      String opt = (String) arguments.get("opt");
      __result.set("opt", opt);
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
    EnterOPTFragmentArgs that = (EnterOPTFragmentArgs) object;
    // Key presence is compared before the value, because getOpt() returns null both for an absent
    // key and for a null value.
    if (arguments.containsKey("opt") != that.arguments.containsKey("opt")) {
      return false;
    }
    if (getOpt() != null ? !getOpt().equals(that.getOpt()) : that.getOpt() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only opt feeds the hash, which matches equals. For example, opt "ab" gives 31*1 + 3105 =
    // 3136.
    result = 31 * result + (getOpt() != null ? getOpt().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EnterOPTFragmentArgs{"
        + "opt=" + getOpt()
        + "}";
  }

  /**
   * Creates or edits args before navigating; build() copies its map into a new args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's map, so setOpt on this builder leaves the original unchanged.
     */
    public Builder(EnterOPTFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(String opt) {
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
    }

    public EnterOPTFragmentArgs build() {
      // Each build() produces a separate object with its own copy of the map, so the builder can
      // be reused afterwards.
      EnterOPTFragmentArgs result = new EnterOPTFragmentArgs(arguments);
      return result;
    }

    public Builder setOpt(String opt) {
      // Rejects null just as the String constructor does, so build() never yields a null opt.
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
      return this;
    }

    public String getOpt() {
      return (String) arguments.get("opt");
    }
  }
}
