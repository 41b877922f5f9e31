/*
 * Holds the single navigation action that leaves the scheduler screen, reached only through a
 * static method.
 */
package com.obvero.rpm.ui.reminder.views;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.obvero.rpm.R;

public class SchedulerFragmentDirections {

  /**
   * Private so the class is never instantiated.
   */
  private SchedulerFragmentDirections() {
  }

  /**
   * The action takes no arguments, so the action id alone is enough.
   */
  public static NavDirections actionSchedulerToCreate() {
    return new ActionOnlyNavDirections(R.id.action_scheduler_to_create);
  }
}
