/*
 * Supplies MeasurementHistoryDAO through the module method provideMeasureHistoryDAO, whose name
 * differs from the type it produces. get() feeds that method the provided AppDatabase.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.MeasurementHistoryDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MeasurementHistoryDAO from PersistenceModule.provideMeasureHistoryDAO.
 */
public final class PersistenceModule_ProvideMeasureHistoryDAOFactory implements Factory<MeasurementHistoryDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideMeasureHistoryDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MeasurementHistoryDAO get() {
    return provideMeasureHistoryDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideMeasureHistoryDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideMeasureHistoryDAOFactory(appDatabaseProvider);
  }

  /**
   * Fails with an exception on a null return, which keeps a null MeasurementHistoryDAO out of
   * every caller fed by this factory.
   */
  public static MeasurementHistoryDAO provideMeasureHistoryDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideMeasureHistoryDAO(appDatabase));
  }
}
