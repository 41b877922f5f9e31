/*
 * Builds the navigation directions used to leave the shortcuts screen. Most static methods wrap
 * one fixed id in an ActionOnlyNavDirections, which carries an empty argument bundle. Seven
 * delegate to MainNavGraphDirections, so their ids are defined once for the main graph and reused
 * here. The change-password route is the one exception: it returns a builder with a boolean
 * argument that defaults to true and may be set before the object is used to navigate.
 */
package com.obvero.rpm.ui.shortcuts;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

/**
 * Holder for static factory methods only; every call returns a new directions object, so callers
 * never share state.
 */
public class ShortcutsFragmentDirections {
  /**
   * Private so the class cannot be instantiated.
   */
  private ShortcutsFragmentDirections() {
  }

  public static NavDirections actionNavigationToDeviceManagement() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_device_management);
  }

  /**
   * The id is passed through unchanged; ActionOnlyNavDirections reports it from getActionId and
   * adds no arguments, whatever kind of id it is.
   */
  public static NavDirections navigationSettingUnits() {
    return new ActionOnlyNavDirections(R.id.navigation_setting_units);
  }

  public static NavDirections navigationSettingAppearance() {
    return new ActionOnlyNavDirections(R.id.navigation_setting_appearance);
  }

  public static NavDirections actionNavigationToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_report_problem);
  }

  public static NavDirections actionNavigationToPermissions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_permissions);
  }

  public static NavDirections actionNavigationToNavigationUpdateProfile() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_navigation_update_profile);
  }

  /**
   * Returns a fresh builder on each call, so setting the flag on one result never leaks into
   * another navigation.
   */
  public static ActionNavigationToChangePassword actionNavigationToChangePassword() {
    return new ActionNavigationToChangePassword();
  }

  public static NavDirections actionNavigationToLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_language_set);
  }

  public static NavDirections actionNavigationToContact() {
    return new ActionOnlyNavDirections(R.id.action_navigation_to_contact);
  }

  public static NavDirections actionNavigationProfileToPhonelineSetup() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_phoneline_setup);
  }

  /**
   * Delegating keeps this id identical to the one the main graph's directions hand out elsewhere.
   */
  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }

  public static NavDirections actionNavigationToLogbook() {
    return MainNavGraphDirections.actionNavigationToLogbook();
  }

  public static NavDirections actionNavigateToMyhealth() {
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }

  /**
   * Directions object for the change-password action, carrying a single optional boolean argument.
   */
  public static class ActionNavigationToChangePassword implements NavDirections {
    /**
     * Raw map holding only the arguments that have been set; a missing key means the default
     * applies, and the key string matches the Bundle key used below.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so instances come only from actionNavigationToChangePassword.
     */
    private ActionNavigationToChangePassword() {
    }

    /**
     * The boolean is autoboxed into the map, and returning this allows chaining, e.g.
     * actionNavigationToChangePassword().setIsChangePassword(false).
     */
    public ActionNavigationToChangePassword setIsChangePassword(boolean isChangePassword) {
      this.arguments.put("isChangePassword", isChangePassword);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned bundle cannot alter this
      // object's stored argument.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isChangePassword")) {
        boolean isChangePassword = (boolean) arguments.get("isChangePassword");
        __result.putBoolean("isChangePassword", isChangePassword);
      } else {
        // Default path: a builder on which the setter was never called still sends
        // isChangePassword=true to the destination.
        __result.putBoolean("isChangePassword", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_to_change_password;
    }

    /**
     * Unboxes the map value; if the setter was never called it returns the default true, as
     * getArguments does.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsChangePassword() {
      return arguments.containsKey("isChangePassword") ? (boolean) arguments.get("isChangePassword") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationToChangePassword that = (ActionNavigationToChangePassword) object;
      // Presence is compared before value, so an instance explicitly set to true and one left
      // unset are unequal even though both read true.
      if (arguments.containsKey("isChangePassword") != that.arguments.containsKey("isChangePassword")) {
        return false;
      }
      // Reached only when both sides agree on the key being present; if neither has it, both
      // read the default true.
      if (getIsChangePassword() != that.getIsChangePassword()) {
        return false;
      }
      // Both sides get their id from the same constant unless a subclass overrides getActionId.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Reads through getIsChangePassword, so an unset argument hashes as the default true.
      result = 31 * result + (getIsChangePassword() ? 1 : 0);
      // Worked example for an unset argument: 31*1+1 gives 32, then 31*32 plus the action id gives
      // 992 plus that id. Presence is not hashed, so the unequal set-true and unset pair share a
      // hash, which hashCode's contract allows.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective value, so an unset argument shows as true.
      return "ActionNavigationToChangePassword("
          + "actionId=" + getActionId()
          + "){"
          + "isChangePassword=" + getIsChangePassword()
          + "}";
    }
  }
}
