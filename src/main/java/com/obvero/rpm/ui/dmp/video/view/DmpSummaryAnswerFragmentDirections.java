/*
 * Supplies the actions that leave the DMP summary answer screen: a move to the measurement screen
 * with no arguments, plus the tutorial action taken from the DMP advance graph.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;
import com.obvero.rpm.R;

public class DmpSummaryAnswerFragmentDirections {
  private DmpSummaryAnswerFragmentDirections() {
  }

  public static NavDirections actionSummaryToMeasurement() {
    return new ActionOnlyNavDirections(R.id.action_summary_to_measurement);
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
