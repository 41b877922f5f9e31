/*
 * Builds RemoteDmpRepository objects for Dagger from five providers: a Context, UserAuth, the DMP
 * endpoint, CacheDmpService and the record DAO. create stores the providers once. Each later get
 * reads a value from every provider and passes them to newInstance, the one place here that calls
 * the repository constructor.
 */
package com.obvero.rpm.data.repository;

import android.content.Context;

import com.obvero.core.data.local.db.dao.DmpUserRecordDAO;
import com.obvero.rpm.data.api.RemoteDmpAdvanceEndpoint;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDmpRepository_Factory implements Factory<RemoteDmpRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteDmpAdvanceEndpoint> serviceProvider;

  private final Provider<CacheDmpService> cacheDmpServiceProvider;

  private final Provider<DmpUserRecordDAO> daoProvider;

  public RemoteDmpRepository_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<RemoteDmpAdvanceEndpoint> serviceProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider, Provider<DmpUserRecordDAO> daoProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
    this.serviceProvider = serviceProvider;
    this.cacheDmpServiceProvider = cacheDmpServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public RemoteDmpRepository get() {
    // Each call reads the providers in the order the constructor takes them, so every call builds
    // a new repository. This factory keeps no instance between calls; whether a dependency object
    // is reused depends only on how its provider was bound.
    return newInstance(contextProvider.get(), userAuthProvider.get(), serviceProvider.get(), cacheDmpServiceProvider.get(), daoProvider.get());
  }

  public static RemoteDmpRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<RemoteDmpAdvanceEndpoint> serviceProvider,
      Provider<CacheDmpService> cacheDmpServiceProvider, Provider<DmpUserRecordDAO> daoProvider) {
    return new RemoteDmpRepository_Factory(contextProvider, userAuthProvider, serviceProvider, cacheDmpServiceProvider, daoProvider);
  }

  /**
   * A caller that already holds all five dependencies can use this to build the repository
   * directly, without any providers.
   */
  public static RemoteDmpRepository newInstance(Context context, UserAuth userAuth,
      RemoteDmpAdvanceEndpoint service, CacheDmpService cacheDmpService, DmpUserRecordDAO dao) {
    return new RemoteDmpRepository(context, userAuth, service, cacheDmpService, dao);
  }
}
