/*
 * Yields a DeviceTemplateDAO built from the app database. The provider is held rather than the
 * database itself, so the database is only resolved when get() runs.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.DeviceTemplateDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DeviceTemplateDAO from PersistenceModule.provideDeviceTemplateDAO.
 */
public final class PersistenceModule_ProvideDeviceTemplateDAOFactory implements Factory<DeviceTemplateDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideDeviceTemplateDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DeviceTemplateDAO get() {
    return provideDeviceTemplateDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideDeviceTemplateDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideDeviceTemplateDAOFactory(appDatabaseProvider);
  }

  /**
   * Delegates to the module's single INSTANCE and rejects a null return with an exception, so
   * callers can rely on a non-null DAO.
   */
  public static DeviceTemplateDAO provideDeviceTemplateDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideDeviceTemplateDAO(appDatabase));
  }
}
