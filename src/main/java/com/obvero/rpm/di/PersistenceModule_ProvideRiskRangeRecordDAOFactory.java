/*
 * Builds RiskRangeRecordDAO by passing the provided AppDatabase to the module. create() only wraps
 * the provider; the database is first requested when get() runs.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.RiskRangeRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RiskRangeRecordDAO from PersistenceModule.provideRiskRangeRecordDAO.
 */
public final class PersistenceModule_ProvideRiskRangeRecordDAOFactory implements Factory<RiskRangeRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideRiskRangeRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RiskRangeRecordDAO get() {
    return provideRiskRangeRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideRiskRangeRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideRiskRangeRecordDAOFactory(appDatabaseProvider);
  }

  /**
   * The static form lets callers that already hold an AppDatabase get the DAO without a provider.
   * A null result still ends in an exception.
   */
  public static RiskRangeRecordDAO provideRiskRangeRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideRiskRangeRecordDAO(appDatabase));
  }
}
