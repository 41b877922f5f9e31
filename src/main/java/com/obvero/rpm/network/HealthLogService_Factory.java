/*
 * Builds HealthLogService objects by passing eight dependencies to its constructor. The factory
 * keeps one Provider per dependency. Each get() call pulls one value from every provider and hands
 * them, in a fixed order, to newInstance, which calls the HealthLogService constructor. create
 * wraps a set of providers in a new factory. newInstance lets a caller that already holds all
 * eight values build a service without any providers. No state is kept besides the final provider
 * references.
 */
package com.obvero.rpm.network;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a dependency graph can ask it for HealthLogService values on
 * demand.
 */
public final class HealthLogService_Factory implements Factory<HealthLogService> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the RemoteAuthEndpoint that the constructor receives as its second argument, where it
   * is named service.
   */
  private final Provider<RemoteAuthEndpoint> serviceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<PhoneLineService> phoneLineServiceProvider;

  private final Provider<MqttConnectionFactory> mqttConnectionFactoryProvider;

  private final Provider<HttpsProviderService> httpsProviderServiceProvider;

  /**
   * Despite the field name, this supplies the VitalSignMeasureRepository passed last to the
   * constructor.
   */
  private final Provider<VitalSignMeasureRepository> healthLogRepoProvider;

  public HealthLogService_Factory(Provider<Context> contextProvider,
      Provider<RemoteAuthEndpoint> serviceProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<PhoneLineService> phoneLineServiceProvider,
      Provider<MqttConnectionFactory> mqttConnectionFactoryProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider,
      Provider<VitalSignMeasureRepository> healthLogRepoProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.userAuthProvider = userAuthProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.phoneLineServiceProvider = phoneLineServiceProvider;
    this.mqttConnectionFactoryProvider = mqttConnectionFactoryProvider;
    this.httpsProviderServiceProvider = httpsProviderServiceProvider;
    this.healthLogRepoProvider = healthLogRepoProvider;
  }

  @Override
  public HealthLogService get() {
    // Providers are read in declaration order, one get() each, so a provider that throws stops
    // construction before later ones are asked. Whether a fresh or shared object comes back
    // depends on each provider.
    return newInstance(contextProvider.get(), serviceProvider.get(), userAuthProvider.get(), sharedPrefsProvider.get(), phoneLineServiceProvider.get(), mqttConnectionFactoryProvider.get(), httpsProviderServiceProvider.get(), healthLogRepoProvider.get());
  }

  public static HealthLogService_Factory create(Provider<Context> contextProvider,
      Provider<RemoteAuthEndpoint> serviceProvider, Provider<UserAuth> userAuthProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<PhoneLineService> phoneLineServiceProvider,
      Provider<MqttConnectionFactory> mqttConnectionFactoryProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider,
      Provider<VitalSignMeasureRepository> healthLogRepoProvider) {
    return new HealthLogService_Factory(contextProvider, serviceProvider, userAuthProvider, sharedPrefsProvider, phoneLineServiceProvider, mqttConnectionFactoryProvider, httpsProviderServiceProvider, healthLogRepoProvider);
  }

  /**
   * Arguments are forwarded unchanged and in the same order to the HealthLogService constructor,
   * with no checks here.
   */
  public static HealthLogService newInstance(Context context, RemoteAuthEndpoint service,
      UserAuth userAuth, SharedPrefs sharedPrefs, PhoneLineService phoneLineService,
      MqttConnectionFactory mqttConnectionFactory, HttpsProviderService httpsProviderService,
      VitalSignMeasureRepository healthLogRepo) {
    return new HealthLogService(context, service, userAuth, sharedPrefs, phoneLineService, mqttConnectionFactory, httpsProviderService, healthLogRepo);
  }
}
