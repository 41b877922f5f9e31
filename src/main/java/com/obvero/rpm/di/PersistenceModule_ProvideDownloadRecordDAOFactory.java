/*
 * Produces the DownloadRecordDAO for injection: create() makes the factory, get() pulls
 * AppDatabase from the provider, then the static method asks PersistenceModule for the DAO and
 * checks the result.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.DownloadRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DownloadRecordDAO from PersistenceModule.provideDownloadRecordDAO.
 */
public final class PersistenceModule_ProvideDownloadRecordDAOFactory implements Factory<DownloadRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideDownloadRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DownloadRecordDAO get() {
    return provideDownloadRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideDownloadRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideDownloadRecordDAOFactory(appDatabaseProvider);
  }

  /**
   * Throws rather than returning null if the module yields no DAO, so a null DAO fails at
   * injection time instead of later at first use.
   */
  public static DownloadRecordDAO provideDownloadRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDownloadRecordDAO(appDatabase));
  }
}
