/*
 * Fills three fields of App, workerFactory, healthLogService and localizedUnit, from the providers
 * given at construction. injectMembers fetches one value from each provider and passes it to a
 * static helper that assigns that field directly. The helpers can also be called on their own with
 * a value already in hand. Because fields are written directly, App must expose them to this
 * package rather than keep them private.
 */
package com.obvero.rpm;

import androidx.hilt.work.HiltWorkerFactory;

import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.network.HealthLogService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  public App_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  public static MembersInjector<App> create(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new App_MembersInjector(workerFactoryProvider, healthLogServiceProvider, localizedUnitProvider);
  }

  // Calls get() on each provider on every call, in field order. Whether several App objects
  // receive the same instance depends on how each provider is scoped.
  @Override
  public void injectMembers(App instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectHealthLogService(instance, healthLogServiceProvider.get());
    injectLocalizedUnit(instance, localizedUnitProvider.get());
  }

  @InjectedFieldSignature("com.obvero.rpm.App.workerFactory")
  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    // Writes the field without any check, so a null from the provider is stored as is. The
    // annotation records which field is set.
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.obvero.rpm.App.healthLogService")
  public static void injectHealthLogService(App instance, HealthLogService healthLogService) {
    instance.healthLogService = healthLogService;
  }

  @InjectedFieldSignature("com.obvero.rpm.App.localizedUnit")
  public static void injectLocalizedUnit(App instance, LocalizedUnit localizedUnit) {
    instance.localizedUnit = localizedUnit;
  }
}
