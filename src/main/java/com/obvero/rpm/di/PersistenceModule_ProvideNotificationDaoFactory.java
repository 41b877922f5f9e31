/*
 * Provides AppNotificationDAO through the module method provideNotificationDao. Its only
 * dependency is the AppDatabase provider, consulted each time get() runs.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.AppNotificationDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AppNotificationDAO from PersistenceModule.provideNotificationDao.
 */
public final class PersistenceModule_ProvideNotificationDaoFactory implements Factory<AppNotificationDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideNotificationDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppNotificationDAO get() {
    return provideNotificationDao(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideNotificationDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideNotificationDaoFactory(appDatabaseProvider);
  }

  /**
   * Routes through PersistenceModule.INSTANCE and throws on a null DAO, so a notification DAO
   * returned from here is never null.
   */
  public static AppNotificationDAO provideNotificationDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideNotificationDao(appDatabase));
  }
}
