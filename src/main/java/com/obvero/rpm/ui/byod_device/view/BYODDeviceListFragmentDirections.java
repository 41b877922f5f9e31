/*
 * Supplies the navigation actions available from the device-list screen. Seven are argument-free
 * global actions delegated to MainNavGraphDirections. One,
 * ActionNavigationByodDeviceListToAddByodDevice, carries the device data and manual device data
 * strings to the add-device screen under the same keys that AddBYODDeviceFragmentArgs reads, so
 * the two classes must agree on those names. Callers get that action from the static factory, may
 * adjust it with the chaining setters, and then pass it to navigation, which reads getActionId and
 * getArguments.
 */
package com.obvero.rpm.ui.byod_device.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class BYODDeviceListFragmentDirections {
  private BYODDeviceListFragmentDirections() {
  }

  /**
   * Device data must be non-null or the action's constructor throws IllegalArgumentException;
   * manual data may be null.
   */
  @NonNull
  public static ActionNavigationByodDeviceListToAddByodDevice actionNavigationByodDeviceListToAddByodDevice(
      @NonNull String BYODDEVICEDATA, @Nullable String BYODMANUALDEVICEDATA) {
    return new ActionNavigationByodDeviceListToAddByodDevice(BYODDEVICEDATA, BYODMANUALDEVICEDATA);
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  @NonNull
  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  @NonNull
  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  @NonNull
  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }

  @NonNull
  public static NavDirections actionNavigationToLogbook() {
    return MainNavGraphDirections.actionNavigationToLogbook();
  }

  @NonNull
  public static NavDirections actionNavigateToMyhealth() {
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }

  /**
   * Destination-specific action whose map holds both keys from construction onward, so
   * getArguments always writes both.
   */
  public static class ActionNavigationByodDeviceListToAddByodDevice implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer static factory.
     */
    private ActionNavigationByodDeviceListToAddByodDevice(@NonNull String BYODDEVICEDATA,
        @Nullable String BYODMANUALDEVICEDATA) {
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      this.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
    }

    /**
     * Keeps the constructor's non-null rule and returns this for chaining.
     */
    @NonNull
    public ActionNavigationByodDeviceListToAddByodDevice setBYODDEVICEDATA(
        @NonNull String BYODDEVICEDATA) {
      if (BYODDEVICEDATA == null) {
        throw new IllegalArgumentException("Argument \"BYOD_DEVICE_DATA\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      return this;
    }

    @NonNull
    public ActionNavigationByodDeviceListToAddByodDevice setBYODMANUALDEVICEDATA(
        @Nullable String BYODMANUALDEVICEDATA) {
      this.arguments.put("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
      return this;
    }

    /**
     * Builds a fresh Bundle from the current map on each call, so setter calls made before
     * navigating are included.
     */
    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("BYOD_DEVICE_DATA")) {
        String BYODDEVICEDATA = (String) arguments.get("BYOD_DEVICE_DATA");
        __result.putString("BYOD_DEVICE_DATA", BYODDEVICEDATA);
      }
      // A null manual value is still written, and AddBYODDeviceFragmentArgs.fromBundle accepts it
      // because it only checks that the key exists.
      if (arguments.containsKey("BYOD_MANUAL_DEVICE_DATA")) {
        String BYODMANUALDEVICEDATA = (String) arguments.get("BYOD_MANUAL_DEVICE_DATA");
        __result.putString("BYOD_MANUAL_DEVICE_DATA", BYODMANUALDEVICEDATA);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the list-to-add-device action in the navigation graph.
      return R.id.action_navigation_byod_device_list_to_add_byod_device;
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

    /**
     * Two actions are equal only when key presence, both values and the action id all match.
     * Presence is checked apart from the values because an absent key and a null value both read
     * as null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationByodDeviceListToAddByodDevice that = (ActionNavigationByodDeviceListToAddByodDevice) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Extends the 31-based argument hash with the action id. With both values null and action id
     * a, the result is 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961, then 31 * 961 + a = 29791 + a.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBYODDEVICEDATA() != null ? getBYODDEVICEDATA().hashCode() : 0);
      result = 31 * result + (getBYODMANUALDEVICEDATA() != null ? getBYODMANUALDEVICEDATA().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id so that logs can tell this action apart from a plain argument set.
      return "ActionNavigationByodDeviceListToAddByodDevice(actionId=" + getActionId() + "){"
          + "BYODDEVICEDATA=" + getBYODDEVICEDATA()
          + ", BYODMANUALDEVICEDATA=" + getBYODMANUALDEVICEDATA()
          + "}";
    }
  }
}
