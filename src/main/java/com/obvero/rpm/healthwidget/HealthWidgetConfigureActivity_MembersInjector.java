/*
 * Fills the injectable fields of a HealthWidgetConfigureActivity after the object already exists:
 * injectMembers draws one value from each of the five providers and writes it into the instance.
 * The starter field is set through BaseActivity_MembersInjector because it belongs to the parent
 * activity type, while the other four go through this class's own static setters. The setters are
 * public and static, so a component can also call them directly with ready objects and skip the
 * providers.
 */
package com.obvero.rpm.healthwidget;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.services.Starter;
import com.obvero.rpm.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthWidgetConfigureActivity_MembersInjector implements MembersInjector<HealthWidgetConfigureActivity> {
  private final Provider<Starter> starterProvider;

  private final Provider<PatientLogRepository> logRepositoryProvider;

  private final Provider<HealthDeviceRepository> healthDeviceRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public HealthWidgetConfigureActivity_MembersInjector(Provider<Starter> starterProvider,
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.starterProvider = starterProvider;
    this.logRepositoryProvider = logRepositoryProvider;
    this.healthDeviceRepositoryProvider = healthDeviceRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<HealthWidgetConfigureActivity> create(Provider<Starter> starterProvider,
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<HealthDeviceRepository> healthDeviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new HealthWidgetConfigureActivity_MembersInjector(starterProvider, logRepositoryProvider, healthDeviceRepositoryProvider, userAuthProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(HealthWidgetConfigureActivity instance) {
    // Base-class field first, then the subclass fields in declaration order; each provider is
    // asked once per call, so calling injectMembers twice overwrites every field with whatever the
    // providers return the second time.
    BaseActivity_MembersInjector.injectStarter(instance, starterProvider.get());
    injectLogRepository(instance, logRepositoryProvider.get());
    injectHealthDeviceRepository(instance, healthDeviceRepositoryProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectLogRepository(HealthWidgetConfigureActivity instance,
      PatientLogRepository logRepository) {
    // This is a direct field write from another class, so the activity's field must stay
    // non-private and in this package; making it private stops this line from compiling.
    instance.logRepository = logRepository;
  }

  public static void injectHealthDeviceRepository(HealthWidgetConfigureActivity instance,
      HealthDeviceRepository healthDeviceRepository) {
    instance.healthDeviceRepository = healthDeviceRepository;
  }

  public static void injectUserAuth(HealthWidgetConfigureActivity instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectSharedPrefs(HealthWidgetConfigureActivity instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
