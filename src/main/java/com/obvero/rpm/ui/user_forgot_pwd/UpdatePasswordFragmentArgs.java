/*
 * Holds the one required String argument, "opt", for the update-password screen and converts it
 * between a Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when "opt" is missing or null. The Builder also rejects null, so any
 * instance made through these paths carries a non-null "opt". toBundle and toSavedStateHandle
 * write it back under the same key, and equality and hashing depend on "opt" alone.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UpdatePasswordFragmentArgs implements NavArgs {
	/**
	 * Keyed by argument name and read back with a cast to String, so only a String may be stored
	 * under "opt".
	 */
	private final HashMap arguments = new HashMap();

	private UpdatePasswordFragmentArgs() {
	}

	private UpdatePasswordFragmentArgs(HashMap argumentsMap) {
		arguments.putAll(argumentsMap);
	}

	public static UpdatePasswordFragmentArgs fromBundle(Bundle bundle) {
		UpdatePasswordFragmentArgs __result = new UpdatePasswordFragmentArgs();
		bundle.setClassLoader(UpdatePasswordFragmentArgs.class.getClassLoader());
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

	public static UpdatePasswordFragmentArgs fromSavedStateHandle(
			SavedStateHandle savedStateHandle) {
		UpdatePasswordFragmentArgs __result = new UpdatePasswordFragmentArgs();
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

	public String getOpt() {
		return (String) arguments.get("opt");
	}

	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// If "opt" were absent the result would be an empty Bundle, and passing that to fromBundle
		// would throw.
		if (arguments.containsKey("opt")) {
			String opt = (String) arguments.get("opt");
			__result.putString("opt", opt);
		}
		return __result;
	}

	public SavedStateHandle toSavedStateHandle() {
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
		UpdatePasswordFragmentArgs that = (UpdatePasswordFragmentArgs) object;
		// Key presence is compared first, then the values with a null-aware equals; for example,
		// two args that both hold "abc" are equal.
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
		// A null "opt" hashes to 31*1+0 = 31, and "abc" hashes to 31 + "abc".hashCode(), with int
		// overflow wrapping.
		result = 31 * result + (getOpt() != null ? getOpt().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "UpdatePasswordFragmentArgs{"
				+ "opt=" + getOpt()
				+ "}";
	}

	/**
	 * The Builder starts either from a copy of an existing instance's map or from a required
	 * non-null opt. build passes the map to the private constructor, which copies it, so later
	 * setOpt calls do not change args that were already built.
	 */
	public static final class Builder {
		private final HashMap arguments = new HashMap();

		public Builder(UpdatePasswordFragmentArgs original) {
			this.arguments.putAll(original.arguments);
		}

		public Builder(String opt) {
			if (opt == null) {
				throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("opt", opt);
		}

		public UpdatePasswordFragmentArgs build() {
			UpdatePasswordFragmentArgs result = new UpdatePasswordFragmentArgs(arguments);
			return result;
		}

		public UpdatePasswordFragmentArgs.Builder setOpt(String opt) {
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
