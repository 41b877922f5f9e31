/*
 * Exposes the calibration screen's navigation actions as NavDirections. Each method forwards, with
 * no arguments, to the matching global action in MainNavGraphDirections, so the targets are
 * defined in the main navigation graph. This class only lets the calibration screen reach them
 * through its own directions type.
 */
package com.obvero.rpm.ui.watch_calibration;

import androidx.navigation.NavDirections;

import com.obvero.rpm.MainNavGraphDirections;

public class CalibrationFragmentDirections {
  /**
   * Private constructor, since the class only holds static methods and is never instantiated.
   */
  private CalibrationFragmentDirections() {
  }

  /**
   * @see MainNavGraphDirections#actionGlobalNavigateToMultiMeasurement()
   */
  public static NavDirections actionGlobalNavigateToMultiMeasurement() {
    // Returns whatever MainNavGraphDirections builds, unchanged.
    return MainNavGraphDirections.actionGlobalNavigateToMultiMeasurement();
  }

  /**
   * @see MainNavGraphDirections#actionNavigateToTutorial()
   */
  public static NavDirections actionNavigateToTutorial() {
    return MainNavGraphDirections.actionNavigateToTutorial();
  }

  /**
   * @see MainNavGraphDirections#actionNavigationToScheduler()
   */
  public static NavDirections actionNavigationToScheduler() {
    return MainNavGraphDirections.actionNavigationToScheduler();
  }

  /**
   * @see MainNavGraphDirections#actionGlobalNavigateToAddDevice()
   */
  public static NavDirections actionGlobalNavigateToAddDevice() {
    return MainNavGraphDirections.actionGlobalNavigateToAddDevice();
  }

  /**
   * @see MainNavGraphDirections#actionNavigationToShortcuts()
   */
  public static NavDirections actionNavigationToShortcuts() {
    return MainNavGraphDirections.actionNavigationToShortcuts();
  }

  /**
   * @see MainNavGraphDirections#actionNavigationToLogbook()
   */
  public static NavDirections actionNavigationToLogbook() {
    return MainNavGraphDirections.actionNavigationToLogbook();
  }

  /**
   * @see MainNavGraphDirections#actionNavigateToMyhealth()
   */
  public static NavDirections actionNavigateToMyhealth() {
    return MainNavGraphDirections.actionNavigateToMyhealth();
  }
}
