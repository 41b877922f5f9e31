/*
 * Fills the injectable fields of a measurement fragment from five Dagger providers. create wraps
 * the providers in an injector, and injectMembers later draws one value from each. The first three
 * values go through the base fragment's injector and the last two through the static setters here,
 * so the base fields are set before the measurement-specific ones.
 */
package com.obvero.rpm.ui.measure_base_component;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.base.BaseFragment_MembersInjector;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The type parameter only fixes which BaseMeasureFragment parameterization is accepted, so one
 * injector class serves every measurement fragment whatever its view model type.
 */
public final class BaseMeasureFragment_MembersInjector<VM extends MeasureBaseViewModel> implements MembersInjector<BaseMeasureFragment<VM>> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  private final Provider<PatientLogRepository> logRepositoryProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  /**
   * The providers are only stored here and none is called, so no dependency is created until
   * injectMembers runs.
   */
  public BaseMeasureFragment_MembersInjector(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<LocalizedUnit> localizedUnitProvider,
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localizedUnitProvider = localizedUnitProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  /**
   * Java cannot infer VM for a constructor call from another static context as easily, so this
   * factory method carries the type parameter and returns the injector as a plain MembersInjector.
   */
  public static <VM extends MeasureBaseViewModel> MembersInjector<BaseMeasureFragment<VM>> create(
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LocalizedUnit> localizedUnitProvider,
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new BaseMeasureFragment_MembersInjector<VM>(userAuthProvider, sharedPrefsProvider, localizedUnitProvider, logRepositoryProvider, peripheralServiceProvider);
  }

  @Override
  public void injectMembers(BaseMeasureFragment<VM> instance) {
    // get is called on every injection, so whether two fragments share a UserAuth, SharedPrefs or
    // LocalizedUnit depends on how each provider is scoped, not on this class.
    BaseFragment_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    BaseFragment_MembersInjector.injectSharedPrefs(instance, sharedPrefsProvider.get());
    BaseFragment_MembersInjector.injectLocalizedUnit(instance, localizedUnitProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
    injectPeripheralService(instance, peripheralServiceProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package
   * and a null argument is stored unchanged.
   */
  public static <VM extends MeasureBaseViewModel> void injectLogRepository(
      BaseMeasureFragment<VM> instance, PatientLogRepository logRepository) {
    instance.logRepository = logRepository;
  }

  /**
   * Assigns the field directly with no null check, so the field must be visible from this package
   * and a null argument is stored unchanged.
   */
  public static <VM extends MeasureBaseViewModel> void injectPeripheralService(
      BaseMeasureFragment<VM> instance, PeripheralService peripheralService) {
    instance.peripheralService = peripheralService;
  }
}
