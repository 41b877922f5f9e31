/*
 * Provides the HealthDeviceDAO: the AppDatabase from the provider is passed to
 * PersistenceModule.provideHealthDeviceDao, and the DAO it returns is checked before it is handed
 * out.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.HealthDeviceDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies HealthDeviceDAO from PersistenceModule.provideHealthDeviceDao.
 */
public final class PersistenceModule_ProvideHealthDeviceDaoFactory implements Factory<HealthDeviceDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideHealthDeviceDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public HealthDeviceDAO get() {
    return provideHealthDeviceDao(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideHealthDeviceDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideHealthDeviceDaoFactory(appDatabaseProvider);
  }

  /**
   * Usable directly with an existing AppDatabase, bypassing the provider. Like get(), it still
   * throws when the module method returns null.
   */
  public static HealthDeviceDAO provideHealthDeviceDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideHealthDeviceDao(appDatabase));
  }
}
