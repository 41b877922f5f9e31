/*
 * Collects the navigation actions available from the advanced login screen. The reset-password
 * action is built here as a NavDirections with one optional boolean, isChangePassword, which
 * defaults to false. The deep-link and tutorial actions return what NavLoginOtpDirections gives
 * for the same calls, including the OTP action, which takes authParams and otp.
 */
package com.obvero.rpm.ui.user_login.advanced;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.obvero.rpm.NavLoginOtpDirections;
import com.obvero.rpm.R;

import java.util.HashMap;

public class LoginAdvancedFragmentDirections {
	private LoginAdvancedFragmentDirections() {
	}

	public static ActionLoginAdvancedFragmentToResetPasswordFragment actionLoginAdvancedFragmentToResetPasswordFragment() {
		return new ActionLoginAdvancedFragmentToResetPasswordFragment();
	}

	public static NavDirections actionGlobalDeeplinkLoginAdvancedFragment() {
		return NavLoginOtpDirections.actionGlobalDeeplinkLoginAdvancedFragment();
	}

	public static NavLoginOtpDirections.ActionGlobalDeeplinkOtpInputFragment actionGlobalDeeplinkOtpInputFragment(
			String authParams, String otp) {
		return NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(authParams, otp);
	}

	public static NavDirections actionNavigateToTutorial() {
		return NavLoginOtpDirections.actionNavigateToTutorial();
	}

	public static class ActionLoginAdvancedFragmentToResetPasswordFragment implements NavDirections {
		/**
		 * Holds only arguments that were set explicitly; a missing key means the default of false
		 * applies.
		 */
		private final HashMap arguments = new HashMap();

		private ActionLoginAdvancedFragmentToResetPasswordFragment() {
		}

		public ActionLoginAdvancedFragmentToResetPasswordFragment setIsChangePassword(
				boolean isChangePassword) {
			this.arguments.put("isChangePassword", isChangePassword);
			return this;
		}

		/**
		 * Always writes isChangePassword, using false when it was never set, so the destination
		 * finds the key whatever the caller did.
		 */
		@Override
		public Bundle getArguments() {
			Bundle __result = new Bundle();
			if (arguments.containsKey("isChangePassword")) {
				// Unboxes the Boolean that setIsChangePassword stored through autoboxing.
				boolean isChangePassword = (boolean) arguments.get("isChangePassword");
				__result.putBoolean("isChangePassword", isChangePassword);
			} else {
				__result.putBoolean("isChangePassword", false);
			}
			return __result;
		}

		@Override
		public int getActionId() {
			return R.id.action_loginAdvancedFragment_to_resetPasswordFragment;
		}

		/**
		 * If setIsChangePassword was never called this returns the default false, as getArguments
		 * reports.
		 */
		public boolean getIsChangePassword() {
			return arguments.containsKey("isChangePassword") ? (boolean) arguments.get("isChangePassword") : false;
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) {
				return true;
			}
			if (object == null || getClass() != object.getClass()) {
				return false;
			}
			ActionLoginAdvancedFragmentToResetPasswordFragment that = (ActionLoginAdvancedFragmentToResetPasswordFragment) object;
			// Because presence is compared, an action whose flag was never set is not equal to one
			// set explicitly to false, even though both produce the same Bundle.
			if (arguments.containsKey("isChangePassword") != that.arguments.containsKey(
					"isChangePassword")) {
				return false;
			}
			// Reached only when both sides agree on presence; if both lack the flag, both read the
			// default false.
			if (getIsChangePassword() != that.getIsChangePassword()) {
				return false;
			}
			if (getActionId() != that.getActionId()) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// For example, with isChangePassword true the result is 31*(31*1+1)+actionId = 992 +
			// actionId, and with false it is 961 + actionId.
			int result = 1;
			result = 31 * result + (getIsChangePassword() ? 1 : 0);
			result = 31 * result + getActionId();
			return result;
		}

		@Override
		public String toString() {
			return "ActionLoginAdvancedFragmentToResetPasswordFragment(actionId=" + getActionId()
					+ "){"
					+ "isChangePassword=" + getIsChangePassword()
					+ "}";
		}
	}
}
