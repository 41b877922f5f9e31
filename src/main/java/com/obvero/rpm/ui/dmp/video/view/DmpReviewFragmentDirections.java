/*
 * Gives the DMP review screen a single outgoing action, delegated to the DMP advance graph's
 * tutorial action.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;

public class DmpReviewFragmentDirections {
  private DmpReviewFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
