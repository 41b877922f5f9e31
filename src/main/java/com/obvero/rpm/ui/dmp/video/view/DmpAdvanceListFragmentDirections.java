/*
 * Supplies the actions that leave the DMP advance list screen: a move to the detail screen with no
 * arguments, plus the tutorial action defined on the DMP advance graph.
 */
package com.obvero.rpm.ui.dmp.video.view;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.DmpAdvanceNavGraphDirections;
import com.obvero.rpm.R;

public class DmpAdvanceListFragmentDirections {
  private DmpAdvanceListFragmentDirections() {
  }

  public static NavDirections actionListToDetail() {
    return new ActionOnlyNavDirections(R.id.action_list_to_detail);
  }

  public static NavDirections actionNavigateToTutorial() {
    return DmpAdvanceNavGraphDirections.actionNavigateToTutorial();
  }
}
