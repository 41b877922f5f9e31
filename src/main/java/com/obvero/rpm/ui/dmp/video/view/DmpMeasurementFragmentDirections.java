/*
 * Gives the DMP measurement screen its only outgoing action, the tutorial action defined on the
 * DMP advance graph.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;

public class DmpMeasurementFragmentDirections {
  private DmpMeasurementFragmentDirections() {
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
