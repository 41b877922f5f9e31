/*
 * Supplies the navigation actions that leave the DMP advance detail screen: video playback and
 * review, plus the DMP advance graph's tutorial action. Each call returns a new NavDirections with
 * no arguments.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;
import com.obvero.rpm.R;

public class DmpAdvanceDetailFragmentDirections {
  private DmpAdvanceDetailFragmentDirections() {
  }

  public static NavDirections actionDetailToPlayVideo() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_play_video);
  }

  public static NavDirections actionDetailToReview() {
    return new ActionOnlyNavDirections(R.id.action_detail_to_review);
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
