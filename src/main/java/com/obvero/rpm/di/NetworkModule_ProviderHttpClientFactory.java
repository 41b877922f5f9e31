/*
 * Supplies the HttpClient at the root of the network graph: get() resolves a Context, an
 * AppRepository and SharedPrefs and passes all three to NetworkModule.INSTANCE.providerHttpClient.
 * Other factories in this package feed that HttpClient into RetrofitClient, SocketClient and the
 * HttpClient-based endpoints. As a result, these three dependencies are pulled in whenever any of
 * those is built.
 */
package com.obvero.rpm.di;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProviderHttpClientFactory implements Factory<HttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefProvider;

  public NetworkModule_ProviderHttpClientFactory(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<SharedPrefs> sharedPrefProvider) {
    this.contextProvider = contextProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public HttpClient get() {
    // The three providers are queried in argument order, because Java evaluates arguments left to
    // right: context, then repository, then prefs.
    return providerHttpClient(contextProvider.get(), appRepositoryProvider.get(), sharedPrefProvider.get());
  }

  public static NetworkModule_ProviderHttpClientFactory create(Provider<Context> contextProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<SharedPrefs> sharedPrefProvider) {
    return new NetworkModule_ProviderHttpClientFactory(contextProvider, appRepositoryProvider, sharedPrefProvider);
  }

  public static HttpClient providerHttpClient(Context context, AppRepository appRepository,
      SharedPrefs sharedPref) {
    // A null from the module method is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerHttpClient(context, appRepository, sharedPref));
  }
}
