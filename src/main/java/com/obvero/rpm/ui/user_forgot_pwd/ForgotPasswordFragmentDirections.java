/*
 * Provides the navigation actions that leave the forgot-password screen: one to EnterOPTFragment
 * carrying the required opt string, and a tutorial action delegated to
 * ResetPasswordNavigationDirections. The nested action class validates opt, stores it in a map,
 * and serialises it into a Bundle under the key "opt" for the destination. Its equals and hashCode
 * cover both opt and the action id.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;
import com.obvero.rpm.ResetPasswordNavigationDirections;

import java.util.HashMap;

public class ForgotPasswordFragmentDirections {
  private ForgotPasswordFragmentDirections() {
  }

  public static ActionNavigationForgotPasswordToEnterOPTFragment actionNavigationForgotPasswordToEnterOPTFragment(
      String opt) {
    // A null opt throws IllegalArgumentException in the action's constructor before any navigation
    // takes place.
    return new ActionNavigationForgotPasswordToEnterOPTFragment(opt);
  }

  public static NavDirections actionNavigateToTutorial() {
    return ResetPasswordNavigationDirections.actionNavigateToTutorial();
  }

  public static class ActionNavigationForgotPasswordToEnterOPTFragment implements NavDirections {
    /**
     * Holds only the key "opt", and it is set from construction onward.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavigationForgotPasswordToEnterOPTFragment(String opt) {
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
    }

    /**
     * Edits this instance in place and returns it, so the same action object can be adjusted and
     * then passed to navigation.
     */
    public ActionNavigationForgotPasswordToEnterOPTFragment setOpt(String opt) {
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call; the key "opt" is the one
      // EnterOPTFragmentArgs.fromBundle requires, and fromBundle throws if it is missing.
      Bundle __result = new Bundle();
      if (arguments.containsKey("opt")) {
        String opt = (String) arguments.get("opt");
        __result.putString("opt", opt);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id of this action in the navigation graph resource.
      return R.id.action_navigation_forgot_password_to_enterOPTFragment;
    }

    @SuppressWarnings("unchecked")
    public String getOpt() {
      return (String) arguments.get("opt");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionNavigationForgotPasswordToEnterOPTFragment that = (ActionNavigationForgotPasswordToEnterOPTFragment) object;
      // Checks key presence first, because getOpt() alone cannot tell an absent key from a null
      // value.
      if (arguments.containsKey("opt") != that.arguments.containsKey("opt")) {
        return false;
      }
      if (getOpt() != null ? !getOpt().equals(that.getOpt()) : that.getOpt() != null) {
        return false;
      }
      // Included for completeness; two instances of this class never differ in action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpt() != null ? getOpt().hashCode() : 0);
      // Example: opt "ab" gives 31*1 + 3105 = 3136, then 3136*31 + actionId = 97216 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Output includes the action id and opt, for example
      // ActionNavigationForgotPasswordToEnterOPTFragment(actionId=<id>){opt=ab}.
      return "ActionNavigationForgotPasswordToEnterOPTFragment(actionId=" + getActionId() + "){"
          + "opt=" + getOpt()
          + "}";
    }
  }
}
