/*
 * Builds CacheDmpService instances for Dagger from four providers: user auth, shared preferences,
 * and the DAOs for cached payloads and cached submissions. Dagger calls create once with the
 * providers, then get whenever a service is needed. get pulls one value from each provider and
 * passes them to newInstance, which calls the constructor. The factory keeps no service itself, so
 * whether callers share one instance depends on how the binding is scoped elsewhere.
 */
package com.obvero.rpm.ui.dmp.video.service;

import com.obvero.core.data.local.db.dao.CachedDmpPayloadDAO;
import com.obvero.core.data.local.db.dao.CachedDmpSubmittedDAO;
import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheDmpService_Factory implements Factory<CacheDmpService> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> prefsProvider;

  private final Provider<CachedDmpPayloadDAO> cachedDmpPayloadDAOProvider;

  private final Provider<CachedDmpSubmittedDAO> cachedDmpSubmittedDAOProvider;

  public CacheDmpService_Factory(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> prefsProvider,
      Provider<CachedDmpPayloadDAO> cachedDmpPayloadDAOProvider,
      Provider<CachedDmpSubmittedDAO> cachedDmpSubmittedDAOProvider) {
    this.userAuthProvider = userAuthProvider;
    this.prefsProvider = prefsProvider;
    this.cachedDmpPayloadDAOProvider = cachedDmpPayloadDAOProvider;
    this.cachedDmpSubmittedDAOProvider = cachedDmpSubmittedDAOProvider;
  }

  @Override
  public CacheDmpService get() {
    // Each get asks every provider again, so unscoped dependencies are created anew for each
    // service.
    return newInstance(userAuthProvider.get(), prefsProvider.get(), cachedDmpPayloadDAOProvider.get(), cachedDmpSubmittedDAOProvider.get());
  }

  public static CacheDmpService_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> prefsProvider,
      Provider<CachedDmpPayloadDAO> cachedDmpPayloadDAOProvider,
      Provider<CachedDmpSubmittedDAO> cachedDmpSubmittedDAOProvider) {
    return new CacheDmpService_Factory(userAuthProvider, prefsProvider, cachedDmpPayloadDAOProvider, cachedDmpSubmittedDAOProvider);
  }

  /**
   * Static, so code that already holds the four dependencies can build a service without any
   * providers.
   */
  public static CacheDmpService newInstance(UserAuth userAuth, SharedPrefs prefs,
      CachedDmpPayloadDAO cachedDmpPayloadDAO, CachedDmpSubmittedDAO cachedDmpSubmittedDAO) {
    return new CacheDmpService(userAuth, prefs, cachedDmpPayloadDAO, cachedDmpSubmittedDAO);
  }
}
