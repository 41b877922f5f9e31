/*
 * Creates DmpUserRecordDAO instances by feeding the provided AppDatabase into
 * PersistenceModule.provideDmpUserRecordDAO. The factory holds no state beyond that provider.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DmpUserRecordDAO from PersistenceModule.provideDmpUserRecordDAO.
 */
public final class PersistenceModule_ProvideDmpUserRecordDAOFactory implements Factory<DmpUserRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideDmpUserRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * The database is resolved first and then the DAO, so a failure while obtaining the database
   * surfaces here before the module method is reached.
   */
  @Override
  public DmpUserRecordDAO get() {
    return provideDmpUserRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideDmpUserRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideDmpUserRecordDAOFactory(appDatabaseProvider);
  }

  public static DmpUserRecordDAO provideDmpUserRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDmpUserRecordDAO(appDatabase));
  }
}
