/*
 * Turns the app database into a CachedDmpPayloadDAO for injection: get() asks appDatabaseProvider
 * for the current AppDatabase and passes it to the static provideCachedDmpPayloadDAO, which
 * delegates to PersistenceModule.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CachedDmpPayloadDAO from PersistenceModule.provideCachedDmpPayloadDAO.
 */
public final class PersistenceModule_ProvideCachedDmpPayloadDAOFactory implements Factory<CachedDmpPayloadDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideCachedDmpPayloadDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Nothing is cached here. Every call fetches the database again and asks the module for a DAO
   * anew, so any reuse depends on how the provider and the module are scoped.
   */
  @Override
  public CachedDmpPayloadDAO get() {
    return provideCachedDmpPayloadDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideCachedDmpPayloadDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideCachedDmpPayloadDAOFactory(appDatabaseProvider);
  }

  public static CachedDmpPayloadDAO provideCachedDmpPayloadDAO(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideCachedDmpPayloadDAO(appDatabase));
  }
}
