/*
 * Supplies the actions that leave the DMP video screen: two moves with no arguments, to survey
 * review and to measurement, plus the tutorial action of the DMP advance graph.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;
import com.obvero.rpm.R;

public class DmpVideoFragmentDirections {
  private DmpVideoFragmentDirections() {
  }

  public static NavDirections actionAdvanceToSurveyReview() {
    return new ActionOnlyNavDirections(R.id.action_advance_to_survey_review);
  }

  public static NavDirections actionAdvanceToMeasurement() {
    return new ActionOnlyNavDirections(R.id.action_advance_to_measurement);
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
