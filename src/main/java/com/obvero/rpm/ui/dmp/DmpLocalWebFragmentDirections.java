/*
 * Gives DmpLocalWebFragment its tutorial navigation by delegating to the shared action on
 * DmpNavGraphDirections.
 */
package com.obvero.rpm.ui.dmp;

import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpNavGraphDirections;

public class DmpLocalWebFragmentDirections {
  private DmpLocalWebFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpNavGraphDirections.actionNavigateToTutorial();
  }
}
