/*
 * Writes four dependencies into an existing HealthWidgetProvider: injectMembers takes one value
 * from each provider and assigns it through the matching static setter, in the order log
 * repository, device DAO, user auth, preferences. Unlike the configure activity's injector, no
 * base-class injector is called here, so this class sets exactly these four fields.
 */
package com.obvero.rpm.healthwidget;

import com.obvero.core.data.local.db.dao.HealthDeviceDAO;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.repo.PatientLogRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthWidgetProvider_MembersInjector implements MembersInjector<HealthWidgetProvider> {
  private final Provider<PatientLogRepository> logRepositoryProvider;

  private final Provider<HealthDeviceDAO> mHeathDeviceDaoProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public HealthWidgetProvider_MembersInjector(
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<HealthDeviceDAO> mHeathDeviceDaoProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.logRepositoryProvider = logRepositoryProvider;
    this.mHeathDeviceDaoProvider = mHeathDeviceDaoProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<HealthWidgetProvider> create(
      Provider<PatientLogRepository> logRepositoryProvider,
      Provider<HealthDeviceDAO> mHeathDeviceDaoProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new HealthWidgetProvider_MembersInjector(logRepositoryProvider, mHeathDeviceDaoProvider, userAuthProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(HealthWidgetProvider instance) {
    // Every call pulls fresh values from the providers; if one provider throws, the fields later
    // in this sequence are left untouched.
    injectLogRepository(instance, logRepositoryProvider.get());
    injectMHeathDeviceDao(instance, mHeathDeviceDaoProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectLogRepository(HealthWidgetProvider instance,
      PatientLogRepository logRepository) {
    // Assigning from outside the class requires logRepository to be non-private and in this
    // package.
    instance.logRepository = logRepository;
  }

  public static void injectMHeathDeviceDao(HealthWidgetProvider instance,
      HealthDeviceDAO mHeathDeviceDao) {
    // The setter name keeps the field's spelling mHeathDeviceDao, so renaming the field means
    // renaming this setter and its caller together.
    instance.mHeathDeviceDao = mHeathDeviceDao;
  }

  public static void injectUserAuth(HealthWidgetProvider instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectSharedPrefs(HealthWidgetProvider instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
