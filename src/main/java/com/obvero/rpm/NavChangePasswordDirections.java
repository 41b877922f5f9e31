/*
 * Supplies one static factory for an argument-free action to the tutorial destination; the class
 * is never instantiated.
 */
package com.obvero.rpm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavChangePasswordDirections {
  private NavChangePasswordDirections() {
  }

  @NonNull
  public static NavDirections actionNavigateToTutorial() {
    return new ActionOnlyNavDirections(R.id.action_navigate_to_tutorial);
  }
}
