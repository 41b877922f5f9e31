/*
 * Supplies HubApiService by taking an HttpClient from its provider and passing it to
 * ViewModelModule's provideHubApi; if that module method returns null, checkNotNullFromProvides
 * throws instead of letting the null be injected.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.api.HubApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideHubApiFactory implements Factory<HubApiService> {
  private final Provider<HttpClient> httpClientProvider;

  public ViewModelModule_ProvideHubApiFactory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public HubApiService get() {
    // The HttpClient is requested from its provider anew on every get() call.
    return provideHubApi(httpClientProvider.get());
  }

  public static ViewModelModule_ProvideHubApiFactory create(
      Provider<HttpClient> httpClientProvider) {
    return new ViewModelModule_ProvideHubApiFactory(httpClientProvider);
  }

  public static HubApiService provideHubApi(HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideHubApi(httpClient));
  }
}
