/*
 * Creates the MigrationManager from a MigrationRepository rather than from the database directly.
 * get() resolves the repository through its provider, and the module builds the manager around it.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.MigrationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MigrationManager from PersistenceModule.provideMigrationManager.
 */
public final class PersistenceModule_ProvideMigrationManagerFactory implements Factory<MigrationManager> {
  private final Provider<MigrationRepository> migrationRepositoryProvider;

  public PersistenceModule_ProvideMigrationManagerFactory(
      Provider<MigrationRepository> migrationRepositoryProvider) {
    this.migrationRepositoryProvider = migrationRepositoryProvider;
  }

  /**
   * A fresh provider lookup and module call happen on each get(), so whether one MigrationManager
   * is shared depends on scoping outside this class.
   */
  @Override
  public MigrationManager get() {
    return provideMigrationManager(migrationRepositoryProvider.get());
  }

  public static PersistenceModule_ProvideMigrationManagerFactory create(
      Provider<MigrationRepository> migrationRepositoryProvider) {
    return new PersistenceModule_ProvideMigrationManagerFactory(migrationRepositoryProvider);
  }

  /**
   * Throws if the module returns null.
   */
  public static MigrationManager provideMigrationManager(MigrationRepository migrationRepository) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideMigrationManager(migrationRepository));
  }
}
