/*
 * Supplies injection with a CachedDmpSubmittedDAO: create() wraps a provider in a new factory, and
 * each get() resolves AppDatabase from that provider before delegating to the module method.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CachedDmpSubmittedDAO from PersistenceModule.provideCachedDmpSubmittedDAO.
 */
public final class PersistenceModule_ProvideCachedDmpSubmittedDAOFactory implements Factory<CachedDmpSubmittedDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideCachedDmpSubmittedDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CachedDmpSubmittedDAO get() {
    return provideCachedDmpSubmittedDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideCachedDmpSubmittedDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideCachedDmpSubmittedDAOFactory(appDatabaseProvider);
  }

  /**
   * Static, so it can be called without a factory instance. If the module method returns null,
   * checkNotNullFromProvides throws instead of letting null be injected.
   */
  public static CachedDmpSubmittedDAO provideCachedDmpSubmittedDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideCachedDmpSubmittedDAO(appDatabase));
  }
}
