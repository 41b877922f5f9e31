/*
 * Produces VitalSignRangeDAO through the module method provideVitalSignRecordDAO, whose name
 * differs from the type. get() resolves AppDatabase and hands it to that method.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.VitalSignRangeDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies VitalSignRangeDAO from PersistenceModule.provideVitalSignRecordDAO.
 */
public final class PersistenceModule_ProvideVitalSignRecordDAOFactory implements Factory<VitalSignRangeDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideVitalSignRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public VitalSignRangeDAO get() {
    return provideVitalSignRecordDAO(appDatabaseProvider.get());
  }

  /**
   * Wraps the provider without resolving it; the database is first requested at get().
   */
  public static PersistenceModule_ProvideVitalSignRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideVitalSignRecordDAOFactory(appDatabaseProvider);
  }

  /**
   * Callable with an existing AppDatabase. The module's result is checked, so a null
   * VitalSignRangeDAO throws instead of being returned.
   */
  public static VitalSignRangeDAO provideVitalSignRecordDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideVitalSignRecordDAO(appDatabase));
  }
}
