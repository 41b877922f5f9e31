/*
 * Dagger factory for BodyTemperatureRecordDAO. get asks the database provider for an AppDatabase
 * each time and hands it to PersistenceModule's provider method. The static methods let a
 * component create the factory or call the module directly.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.BodyTemperatureRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BodyTemperatureRecordDAO from PersistenceModule.provideBodyTemperatureRecordDAO.
 */
public final class PersistenceModule_ProvideBodyTemperatureRecordDAOFactory implements Factory<BodyTemperatureRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideBodyTemperatureRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public BodyTemperatureRecordDAO get() {
    return provideBodyTemperatureRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideBodyTemperatureRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideBodyTemperatureRecordDAOFactory(appDatabaseProvider);
  }

  public static BodyTemperatureRecordDAO provideBodyTemperatureRecordDAO(AppDatabase appDatabase) {
    // PersistenceModule is a Kotlin object, reached through INSTANCE. checkNotNullFromProvides
    // throws NullPointerException if the module returns null for this non-nullable binding.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideBodyTemperatureRecordDAO(appDatabase));
  }
}
