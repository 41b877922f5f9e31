/*
 * Provides the navigation actions that leave EnterOPTFragment: one to the update-password screen
 * carrying the required opt string, and a tutorial action delegated to
 * ResetPasswordNavigationDirections. The nested action class keeps opt in a map and rejects null
 * both on construction and in setOpt. It exposes opt through getArguments as a Bundle under the
 * key "opt", together with a fixed action id.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obvero.rpm.R;
import com.obvero.rpm.ResetPasswordNavigationDirections;

import java.util.HashMap;

public class EnterOPTFragmentDirections {
  private EnterOPTFragmentDirections() {
  }

  public static ActionEnterOPTFragmentToUpdatePasswordFragment actionEnterOPTFragmentToUpdatePasswordFragment(
      String opt) {
    // Throws IllegalArgumentException when opt is null, through the action's constructor.
    return new ActionEnterOPTFragmentToUpdatePasswordFragment(opt);
  }

  public static NavDirections actionNavigateToTutorial() {
    return ResetPasswordNavigationDirections.actionNavigateToTutorial();
  }

  public static class ActionEnterOPTFragmentToUpdatePasswordFragment implements NavDirections {
    /**
     * Only "opt" is ever stored, and the constructor guarantees that it is present.
     */
    private final HashMap arguments = new HashMap();

    private ActionEnterOPTFragmentToUpdatePasswordFragment(String opt) {
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
    }

    /**
     * Changes this action in place and returns it for chaining, so anyone holding the same
     * instance sees the new value.
     */
    public ActionEnterOPTFragmentToUpdatePasswordFragment setOpt(String opt) {
      if (opt == null) {
        throw new IllegalArgumentException("Argument \"opt\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("opt", opt);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so editing it does not affect this action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("opt")) {
        String opt = (String) arguments.get("opt");
        __result.putString("opt", opt);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; equals and hashCode both include it.
      return R.id.action_enterOPTFragment_to_updatePasswordFragment;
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
      ActionEnterOPTFragmentToUpdatePasswordFragment that = (ActionEnterOPTFragmentToUpdatePasswordFragment) object;
      if (arguments.containsKey("opt") != that.arguments.containsKey("opt")) {
        return false;
      }
      if (getOpt() != null ? !getOpt().equals(that.getOpt()) : that.getOpt() != null) {
        return false;
      }
      // Also compares action ids, although every instance of this class returns the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpt() != null ? getOpt().hashCode() : 0);
      // Example: with opt "ab", the first step gives 3136, and the result is 3136*31 + actionId =
      // 97216 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEnterOPTFragmentToUpdatePasswordFragment(actionId=" + getActionId() + "){"
          + "opt=" + getOpt()
          + "}";
    }
  }
}
