/*
 * Gives DmpListFragment its tutorial navigation by delegating to the shared action on
 * DmpNavGraphDirections.
 */
package com.obvero.rpm.ui.dmp;

import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpNavGraphDirections;

public class DmpListFragmentDirections {
  private DmpListFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpNavGraphDirections.actionNavigateToTutorial();
  }
}
