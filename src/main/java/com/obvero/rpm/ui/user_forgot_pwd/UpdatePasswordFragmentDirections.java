/*
 * Offers the tutorial navigation action to the update-password screen by returning what
 * ResetPasswordNavigationDirections gives for the same action.
 */
package com.obvero.rpm.ui.user_forgot_pwd;

import androidx.navigation.NavDirections;

import com.obvero.rpm.ResetPasswordNavigationDirections;

public class UpdatePasswordFragmentDirections {
	private UpdatePasswordFragmentDirections() {
	}

	public static NavDirections actionNavigateToTutorial() {
		return ResetPasswordNavigationDirections.actionNavigateToTutorial();
	}
}
