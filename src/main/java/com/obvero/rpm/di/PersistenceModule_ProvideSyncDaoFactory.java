/*
 * Provides SyncRecordDAO from the app database through the module method provideSyncDao. The
 * factory holds only the AppDatabase provider and resolves it on each call.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.SyncRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SyncRecordDAO from PersistenceModule.provideSyncDao.
 */
public final class PersistenceModule_ProvideSyncDaoFactory implements Factory<SyncRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideSyncDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * The database lookup happens before the module call, so each DAO is derived from whatever
   * AppDatabase the provider currently returns.
   */
  @Override
  public SyncRecordDAO get() {
    return provideSyncDao(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideSyncDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideSyncDaoFactory(appDatabaseProvider);
  }

  /**
   * A null from the module triggers an exception here rather than a null field in the injected
   * class.
   */
  public static SyncRecordDAO provideSyncDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideSyncDao(appDatabase));
  }
}
