/*
 * Constructs DeviceManualInputViewModel for Dagger from eight dependencies: a Context, the
 * vital-sign measure and vital-sign repositories, a HealthLogService, SharedPrefs, UserAuth, a
 * RemoteDeviceTemplateRepository and a LocalizedUnit. The factory holds one Provider per
 * dependency. create builds the factory, get resolves every provider and forwards the results to
 * newInstance, and newInstance calls the view model constructor directly. The argument order is
 * the same in create, the constructor, get and newInstance, so adding or reordering a dependency
 * means changing all four together.
 */
package com.obvero.rpm.ui.device_manual_input;

import android.content.Context;

import com.obvero.core.data.local.prefs.SharedPrefs;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.repository.RemoteDeviceTemplateRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManualInputViewModel_Factory implements Factory<DeviceManualInputViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its general name, this provider yields the VitalSignMeasureRepository. The plain
   * VitalSignRepository has its own provider two fields below.
   */
  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<VitalSignRepository> vitalSignRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  public DeviceManualInputViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.userAuthProvider = userAuthProvider;
    this.remoteDeviceTemplateRepositoryProvider = remoteDeviceTemplateRepositoryProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public DeviceManualInputViewModel get() {
    // Resolves the providers left to right in constructor order: Context, measure repository,
    // HealthLogService, VitalSignRepository, SharedPrefs, UserAuth, template repository,
    // LocalizedUnit. If any provider throws, creation stops before the view model exists.
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), vitalSignRepositoryProvider.get(), sharedPrefsProvider.get(), userAuthProvider.get(), remoteDeviceTemplateRepositoryProvider.get(), localizedUnitProvider.get());
  }

  public static DeviceManualInputViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteDeviceTemplateRepository> remoteDeviceTemplateRepositoryProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new DeviceManualInputViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, vitalSignRepositoryProvider, sharedPrefsProvider, userAuthProvider, remoteDeviceTemplateRepositoryProvider, localizedUnitProvider);
  }

  /**
   * Every parameter has a different type, so passing two of them in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public static DeviceManualInputViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService,
      VitalSignRepository vitalSignRepository, SharedPrefs sharedPrefs, UserAuth userAuth,
      RemoteDeviceTemplateRepository remoteDeviceTemplateRepository, LocalizedUnit localizedUnit) {
    return new DeviceManualInputViewModel(context, repository, healthLogService, vitalSignRepository, sharedPrefs, userAuth, remoteDeviceTemplateRepository, localizedUnit);
  }
}
