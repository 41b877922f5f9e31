/*
 * Supplies the AppDatabase: get() resolves an Application, a UserAuth and SharedPrefs and passes
 * them to PersistenceModule.INSTANCE.provideAppDatabase. The factory holds no instance, so each
 * get() re-runs the module method. Whether one database is shared depends on how the binding is
 * scoped where this factory is used.
 */
package com.obvero.rpm.di;

import android.app.Application;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.local.db.AppDatabase;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public PersistenceModule_ProvideAppDatabaseFactory(
      Provider<Application> applicationProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.applicationProvider = applicationProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public AppDatabase get() {
    // Providers are queried left to right: application, then userAuth, then sharedPrefs.
    return provideAppDatabase(applicationProvider.get(), userAuthProvider.get(), sharedPrefsProvider.get());
  }

  public static PersistenceModule_ProvideAppDatabaseFactory create(
      Provider<Application> applicationProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new PersistenceModule_ProvideAppDatabaseFactory(applicationProvider, userAuthProvider, sharedPrefsProvider);
  }

  public static AppDatabase provideAppDatabase(Application application, UserAuth userAuth,
      SharedPrefs sharedPrefs) {
    // NullPointerException is thrown if the module returns null, so no null database reaches the
    // DAO factory that depends on it.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAppDatabase(application, userAuth, sharedPrefs));
  }
}
