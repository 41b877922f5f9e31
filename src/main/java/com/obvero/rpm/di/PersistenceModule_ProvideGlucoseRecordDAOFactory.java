/*
 * Hands out GlucoseRecordDAO by asking the module to derive it from the AppDatabase that the
 * provider supplies. No DAO is built until get() is called.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.GlucoseRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GlucoseRecordDAO from PersistenceModule.provideGlucoseRecordDAO.
 */
public final class PersistenceModule_ProvideGlucoseRecordDAOFactory implements Factory<GlucoseRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideGlucoseRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Every call goes back to the provider and the module, so whether two calls yield distinct or
   * shared DAOs depends on their scoping, not on this class.
   */
  @Override
  public GlucoseRecordDAO get() {
    return provideGlucoseRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideGlucoseRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideGlucoseRecordDAOFactory(appDatabaseProvider);
  }

  public static GlucoseRecordDAO provideGlucoseRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideGlucoseRecordDAO(appDatabase));
  }
}
