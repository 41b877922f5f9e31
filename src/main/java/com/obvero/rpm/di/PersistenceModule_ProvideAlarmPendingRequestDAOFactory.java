/*
 * Supplies the AlarmPendingRequestDAO by resolving the AppDatabase and passing it to
 * PersistenceModule.INSTANCE.provideAlarmPendingRequestDAO. Requesting the DAO therefore pulls in
 * everything the database factory in this package needs: an Application, UserAuth and SharedPrefs.
 */
package com.obvero.rpm.di;

import com.obvero.core.data.local.db.dao.AlarmPendingRequestDAO;
import com.obvero.rpm.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAlarmPendingRequestDAOFactory implements Factory<AlarmPendingRequestDAO> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public PersistenceModule_ProvideAlarmPendingRequestDAOFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AlarmPendingRequestDAO get() {
    return provideAlarmPendingRequestDAO(appDatabaseProvider.get());
  }

  public static PersistenceModule_ProvideAlarmPendingRequestDAOFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new PersistenceModule_ProvideAlarmPendingRequestDAOFactory(appDatabaseProvider);
  }

  public static AlarmPendingRequestDAO provideAlarmPendingRequestDAO(AppDatabase appDatabase) {
    // A null DAO raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAlarmPendingRequestDAO(appDatabase));
  }
}
