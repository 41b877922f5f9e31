/*
 * Supplies LocalReminderExtendRecordDAO. The database is resolved through the provider at each
 * get(), PersistenceModule builds the DAO from it, and the result is checked for null.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.LocalReminderExtendRecordDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LocalReminderExtendRecordDAO from PersistenceModule.provideLocalReminderExtendRecordDAO.
 */
public final class PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory implements Factory<LocalReminderExtendRecordDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * The provider runs first, and its AppDatabase is the only input to the module call. Nothing
   * else in this class affects the DAO returned.
   */
  @Override
  public LocalReminderExtendRecordDAO get() {
    return provideLocalReminderExtendRecordDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideLocalReminderExtendRecordDAOFactory(appDatabaseProvider);
  }

  public static LocalReminderExtendRecordDAO provideLocalReminderExtendRecordDAO(
      AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideLocalReminderExtendRecordDAO(appDatabase));
  }
}
