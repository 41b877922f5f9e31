/*
 * Fills the four dependency fields of an already created KumoService instead of passing them to a
 * constructor, so the service object can be made elsewhere first and wired afterwards.
 * injectMembers pulls one value from each provider and writes it through the matching static
 * inject method. Those static methods can also be called one at a time to set a single field.
 */
package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.repository.ForegroundServiceRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KumoService_MembersInjector implements MembersInjector<KumoService> {
  private final Provider<ForegroundServiceRepository> serviceRepositoryProvider;

  private final Provider<HealthDeviceRepository> deviceRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<VitalSignMeasureRepository> vsRepositoryProvider;

  public KumoService_MembersInjector(
      Provider<ForegroundServiceRepository> serviceRepositoryProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider) {
    this.serviceRepositoryProvider = serviceRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.vsRepositoryProvider = vsRepositoryProvider;
  }

  public static MembersInjector<KumoService> create(
      Provider<ForegroundServiceRepository> serviceRepositoryProvider,
      Provider<HealthDeviceRepository> deviceRepositoryProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider) {
    return new KumoService_MembersInjector(serviceRepositoryProvider, deviceRepositoryProvider, userAuthProvider, vsRepositoryProvider);
  }

  @Override
  public void injectMembers(KumoService instance) {
    // Fields are set in a fixed order. If one provider throws, the fields after it keep whatever
    // value they had before.
    injectServiceRepository(instance, serviceRepositoryProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
    injectVsRepository(instance, vsRepositoryProvider.get());
  }

  public static void injectServiceRepository(KumoService instance,
      ForegroundServiceRepository serviceRepository) {
    // The field is written directly, so serviceRepository in KumoService must stay visible within
    // this package for this line to compile.
    instance.serviceRepository = serviceRepository;
  }

  public static void injectDeviceRepository(KumoService instance,
      HealthDeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectUserAuth(KumoService instance, UserAuth userAuth) {
    instance.userAuth = userAuth;
  }

  public static void injectVsRepository(KumoService instance,
      VitalSignMeasureRepository vsRepository) {
    // A later call overwrites any earlier value, so injecting twice simply replaces the
    // repository.
    instance.vsRepository = vsRepository;
  }
}
