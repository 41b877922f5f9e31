/*
 * Gathers the navigation actions the profile screen can start, each returned as a NavDirections
 * that pairs an action id with an argument Bundle. Seven methods forward to
 * MainNavGraphDirections. Fifteen wrap a single R.id action in an ActionOnlyNavDirections with no
 * arguments. One returns the nested ActionNavigationProfileToChangePassword, which carries an
 * optional boolean argument. The class keeps no state of its own.
 */
package com.obvero.rpm.ui.profile;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  /**
   * Forwarded actions take their ids and arguments from MainNavGraphDirections, so a change there
   * changes what these methods return.
   */
  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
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

  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  /**
   * Returns a new object each call with the flag unset. Chain setIsChangePassword to fix the
   * value, or getArguments will supply true.
   */
  public static ActionNavigationProfileToChangePassword actionNavigationProfileToChangePassword() {
    return new ActionNavigationProfileToChangePassword();
  }

  /**
   * ActionOnlyNavDirections carries an empty argument Bundle, so the destinations reached through
   * these methods get no arguments from here.
   */
  public static NavDirections actionNavigationProfileToPermisions() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_permisions);
  }

  public static NavDirections actionNavigationProfileToDmpSetting() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_dmp_setting);
  }

  public static NavDirections actionNavigationProfileToReportProblem() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_report_problem);
  }

  public static NavDirections actionNavigationProfileToSettingAppearanceMode() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_setting_appearance_mode);
  }

  public static NavDirections actionNavigationProfileToNavigationUpdateProfile() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_update_profile);
  }

  public static NavDirections actionNavigationProfileToNavigationSettingUnits() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_setting_units);
  }

  public static NavDirections actionNavigationProfileToNavigationLanguageSet() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_language_set);
  }

  public static NavDirections actionNavigationProfileToHubDiagnostic() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_hub_diagnostic);
  }

  public static NavDirections actionNavigationProfileToNavigationPeripheral() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_peripheral);
  }

  public static NavDirections actionNavigationProfileToNavigationContact() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_contact);
  }

  /**
   * This uses its own R.id action, separate from the forwarded actionNavigationToScheduler above.
   */
  public static NavDirections actionNavigationProfileToNavigationScheduler() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_scheduler);
  }

  /**
   * This uses a different action id from actionNavigationProfileToChangePassword and passes no
   * isChangePassword argument.
   */
  public static NavDirections actionNavProfileToChangePasswrod() {
    return new ActionOnlyNavDirections(R.id.action_nav_profile_to_change_passwrod);
  }

  public static NavDirections actionGoDeviceInfo() {
    return new ActionOnlyNavDirections(R.id.action_go_device_info);
  }

  public static NavDirections actionNavigationProfileToPhonelineSetup() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_phoneline_setup);
  }

  public static NavDirections actionNavigationProfileToVpnConfiguration() {
    return new ActionOnlyNavDirections(R.id.action_navigation_profile_to_vpn_configuration);
  }

  /**
   * Describes the change-password action with one optional argument. The value is kept in a map so
   * that an unset flag can be told apart from one set explicitly.
   */
  public static class ActionNavigationProfileToChangePassword implements NavDirections {
    /**
     * Raw map keyed by argument name. The only key ever written is isChangePassword, holding the
     * boxed Boolean from the setter, and a missing key means the flag is unset.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationProfileToChangePassword() {
    }

    /**
     * Returns this so calls can be chained. A second call replaces the earlier value, because put
     * overwrites the entry under the same key.
     */
    public ProfileFragmentDirections.ActionNavigationProfileToChangePassword setIsChangePassword(
        boolean isChangePassword) {
      this.arguments.put("isChangePassword", isChangePassword);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on each call, and the key is always present in it. An unset action and
      // one set to true both produce isChangePassword=true, while setIsChangePassword(false)
      // produces false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isChangePassword")) {
        // The cast only ever meets a Boolean, because the private map is written only by the
        // setter.
        boolean isChangePassword = (boolean) arguments.get("isChangePassword");
        __result.putBoolean("isChangePassword", isChangePassword);
      } else {
        __result.putBoolean("isChangePassword", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_profile_to_change_password;
    }

    /**
     * Unboxes the raw map value. If the flag was never set this returns the default true.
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
      // Comparing getClass rejects any other NavDirections type, even one with the same action id.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavigationProfileToChangePassword that = (ActionNavigationProfileToChangePassword) object;
      // This check runs before the values are compared, so an unset action never equals one
      // explicitly set to true, even though both report true and hash alike.
      if (arguments.containsKey("isChangePassword") != that.arguments.containsKey("isChangePassword")) {
        return false;
      }
      // This compares through the getter, so two actions where neither set the flag compare
      // as the default true.
      if (getIsChangePassword() != that.getIsChangePassword()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For a flag set to true: 31*(31*1+1)+actionId = 992+actionId. An unset flag hashes as the
     * default true.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsChangePassword() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Also reads the flag through the getter, so an unset flag shows as the default true.
     */
    @Override
    public String toString() {
      return "ActionNavigationProfileToChangePassword(actionId=" + getActionId() + "){"
          + "isChangePassword=" + getIsChangePassword()
          + "}";
    }
  }
}
