/*
 * Carries the two string arguments of the add-device screen in one private map keyed by the
 * literal argument names. Instances come from a Bundle or SavedStateHandle through the static
 * factories, or from the Builder. They go back out through toBundle and toSavedStateHandle. All of
 * these use the same two keys, so renaming a key in one place breaks the round trip. Device data
 * must be present and non-null, while the manual entry must be present as a key but may hold null.
 */
package com.obvero.rpm.ui.byod_device.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AddBYODDeviceFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to String value; once the factories or the private constructor fill
   * it, no method of this class writes to it again.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the two factories call it, and they then fill the map themselves or
   * throw.
   */
  private AddBYODDeviceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddBYODDeviceFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException when either key is missing or device data is null. For
   * example, a bundle holding only BYOD_DEVICE_DATA="x" passes the first check and then fails on
   * the missing manual key.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static AddBYODDeviceFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddBYODDeviceFragmentArgs __result = new AddBYODDeviceFragmentArgs();
    // Makes the bundle unmarshal any parcelled content with this app's class loader before any key
    // is read.
    bundle.setClassLoader(AddBYODDeviceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("BYOD_DEVICE_DATA")) {
      String BYODDEVICEDATA;
      BYODDEVICEDATA = bundle.getString("BYOD_DEVICE_DATA");
      // getString also yields null when the key is present but holds null, and that case is
      // rejected here.
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
    } else {
      throw new IllegalArgumentException("Required argument \"BYOD_DEVICE_DATA\" is missing and does not have an android:defaultValue");
    }
    // The manual key is required, but its value is stored as read, null included.
    if (bundle.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
      String BYODMANUALDEVICEDATA;
      BYODMANUALDEVICEDATA = bundle.getString("BYOD_MANUAL_DEVICE_DATA");
      __result.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    } else {
      throw new IllegalArgumentException("Required argument \"BYOD_MANUAL_DEVICE_DATA\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddBYODDeviceFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Same checks and messages as fromBundle, read from a SavedStateHandle; unlike fromBundle,
    // there is no class loader step.
    AddBYODDeviceFragmentArgs __result = new AddBYODDeviceFragmentArgs();
    if (savedStateHandle.contains("BYOD_DEVICE_DATA")) {
      String BYODDEVICEDATA;
      // The generic get is cast to String on assignment, so a stored value of another type fails
      // with ClassCastException.
      BYODDEVICEDATA = savedStateHandle.get("BYOD_DEVICE_DATA");
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
    } else {
      throw new IllegalArgumentException("Required argument \"BYOD_DEVICE_DATA\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("BYOD_MANUAL_DEVICE_DATA")) {
      String BYODMANUALDEVICEDATA;
      BYODMANUALDEVICEDATA = savedStateHandle.get("BYOD_MANUAL_DEVICE_DATA");
      __result.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    } else {
      throw new IllegalArgumentException("Required argument \"BYOD_MANUAL_DEVICE_DATA\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBYODDEVICEDATA() {
    // Non-null in practice, since every path that fills the map rejects a null device value.
    return (String) arguments.get("BYOD_DEVICE_DATA");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getBYODMANUALDEVICEDATA() {
    return (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present. Every factory and the Builder store both keys, so both
    // are written, and putString keeps a null manual value as is.
    if (arguments.containsKey("BYOD_DEVICE_DATA")) {
      String BYODDEVICEDATA = (String) arguments.get("BYOD_DEVICE_DATA");
      __result.putString("BYOD_DEVICE_DATA", BYODDEVICEDATA);
    }
    if (arguments.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
      String BYODMANUALDEVICEDATA = (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
      __result.putString("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, producing a fresh handle on each call.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("BYOD_DEVICE_DATA")) {
      String BYODDEVICEDATA = (String) arguments.get("BYOD_DEVICE_DATA");
      __result.set("BYOD_DEVICE_DATA", BYODDEVICEDATA);
    }
    if (arguments.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
      String BYODMANUALDEVICEDATA = (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
      __result.set("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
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
    AddBYODDeviceFragmentArgs that = (AddBYODDeviceFragmentArgs) object;
    // Key presence is compared separately because get returns null both for an absent key and for
    // a key mapped to null.
    if (arguments.containsKey("BYOD_DEVICE_DATA") != that.arguments.containsKey("BYOD_DEVICE_DATA")) {
      return false;
    }
    if (getBYODDEVICEDATA() != null ? !getBYODDEVICEDATA().equals(that.getBYODDEVICEDATA()) : that.getBYODDEVICEDATA() != null) {
      return false;
    }
    if (arguments.containsKey("BYOD_MANUAL_DEVICE_DATA") != that.arguments.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
      return false;
    }
    if (getBYODMANUALDEVICEDATA() != null ? !getBYODMANUALDEVICEDATA().equals(that.getBYODMANUALDEVICEDATA()) : that.getBYODMANUALDEVICEDATA() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two values with multiplier 31, counting null as 0; two null values give 31 *
    // (31 * 1 + 0) + 0 = 961. Equal instances hold equal values and so hash alike.
    int result = 1;
    result = 31 * result + (getBYODDEVICEDATA() != null ? getBYODDEVICEDATA().hashCode() : 0);
    return 31 * result + (getBYODMANUALDEVICEDATA() != null ? getBYODMANUALDEVICEDATA().hashCode() : 0);
  }

  @Override
  public String toString() {
    return "AddBYODDeviceFragmentArgs{"
        + "BYODDEVICEDATA=" + getBYODDEVICEDATA()
        + ", BYODMANUALDEVICEDATA=" + getBYODMANUALDEVICEDATA()
        + "}";
  }

  /**
   * Mutable source of argument sets; build() snapshots its current map into a new args object.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AddBYODDeviceFragmentArgs original) {
      // Copies the original's entries, so edits to the builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String BYODDEVICEDATA, @Nullable String BYODMANUALDEVICEDATA) {
      // Device data is checked here as in the factories, while manual data may be null.
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      this.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    }

    @NonNull
    public AddBYODDeviceFragmentArgs build() {
      // The private constructor copies the map, so the builder can keep being changed or reused
      // after build().
      AddBYODDeviceFragmentArgs result = new AddBYODDeviceFragmentArgs(arguments);
      return result;
    }

    /**
     * Rejects null like the constructor does, and returns this so calls can be chained.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBYODDEVICEDATA(@NonNull String BYODDEVICEDATA) {
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBYODMANUALDEVICEDATA(@Nullable String BYODMANUALDEVICEDATA) {
      this.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBYODDEVICEDATA() {
      return (String) arguments.get("BYOD_DEVICE_DATA");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getBYODMANUALDEVICEDATA() {
      return (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
    }
  }
}
