/*
 * Supplies the Retrofit instance that the Retrofit-based endpoint factories in this package
 * consume. get() resolves a RetrofitClient and a TokenManager and passes both to
 * NetworkModule.INSTANCE.providerRetrofit. Building Retrofit therefore also pulls in the
 * HttpClient chain behind RetrofitClient.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.data.repository.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProviderRetrofitFactory implements Factory<Retrofit> {
  private final Provider<RetrofitClient> retrofitClientProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public NetworkModule_ProviderRetrofitFactory(
      Provider<RetrofitClient> retrofitClientProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.retrofitClientProvider = retrofitClientProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Retrofit get() {
    // RetrofitClient is resolved before TokenManager because Java evaluates arguments left to
    // right.
    return providerRetrofit(retrofitClientProvider.get(), tokenManagerProvider.get());
  }

  public static NetworkModule_ProviderRetrofitFactory create(
      Provider<RetrofitClient> retrofitClientProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new NetworkModule_ProviderRetrofitFactory(retrofitClientProvider, tokenManagerProvider);
  }

  public static Retrofit providerRetrofit(RetrofitClient retrofitClient,
      TokenManager tokenManager) {
    // A null Retrofit fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providerRetrofit(retrofitClient, tokenManager));
  }
}
