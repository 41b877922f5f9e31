/*
 * Creates DmpSetupViewModel objects for Dagger from three providers: SharedPrefs,
 * DmpVersionManager and PatientScheduleRemoteControl. The constructor stores the providers, and
 * get() resolves each one and hands the values to newInstance, which calls the view model
 * constructor. create() is the static way to obtain a factory, and newInstance lets callers
 * construct the view model from objects they already have.
 */
package com.obvero.rpm.ui.dmp.viewmodels;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.DmpVersionManager;
import com.obvero.rpm.helper.PatientScheduleRemoteControl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DmpSetupViewModel_Factory implements Factory<DmpSetupViewModel> {
  private final Provider<SharedPrefs> sharedPrefProvider;

  private final Provider<DmpVersionManager> dmpVersionManagerProvider;

  /**
   * As with the other two providers, this one is not resolved until get() is called.
   */
  private final Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider;

  public DmpSetupViewModel_Factory(Provider<SharedPrefs> sharedPrefProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.dmpVersionManagerProvider = dmpVersionManagerProvider;
    this.patientScheduleRemoteControlProvider = patientScheduleRemoteControlProvider;
  }

  /**
   * Values are passed as SharedPrefs, version manager, then remote control, matching the
   * constructor. Each get() triggers three new provider reads and returns a new view model. The
   * three types differ, so reordering them would not compile.
   */
  @Override
  public DmpSetupViewModel get() {
    return newInstance(sharedPrefProvider.get(), dmpVersionManagerProvider.get(), patientScheduleRemoteControlProvider.get());
  }

  public static DmpSetupViewModel_Factory create(Provider<SharedPrefs> sharedPrefProvider,
      Provider<DmpVersionManager> dmpVersionManagerProvider,
      Provider<PatientScheduleRemoteControl> patientScheduleRemoteControlProvider) {
    return new DmpSetupViewModel_Factory(sharedPrefProvider, dmpVersionManagerProvider, patientScheduleRemoteControlProvider);
  }

  /**
   * Performs no provider lookups; the three arguments reach the constructor unchanged.
   */
  public static DmpSetupViewModel newInstance(SharedPrefs sharedPref,
      DmpVersionManager dmpVersionManager,
      PatientScheduleRemoteControl patientScheduleRemoteControl) {
    return new DmpSetupViewModel(sharedPref, dmpVersionManager, patientScheduleRemoteControl);
  }
}
