/*
 * Builds MeasureVBeatViewModel instances for Dagger from six dependency providers. The providers
 * are stored at construction. Each get call pulls one value from every provider and passes them to
 * newInstance, which calls the ViewModel constructor. newInstance can also be called directly with
 * ready-made objects.
 */
package com.obvero.rpm.ui.measure_vbeat;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.peripheral_setting.PeripheralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureVBeatViewModel_Factory implements Factory<MeasureVBeatViewModel> {
  /**
   * Suppliers rather than values; nothing is resolved until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<PeripheralService> peripheralServiceProvider;

  public MeasureVBeatViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.peripheralServiceProvider = peripheralServiceProvider;
  }

  @Override
  public MeasureVBeatViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), healthLogServiceProvider.get(), peripheralServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a new factory on each call.
   */
  public static MeasureVBeatViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<PeripheralService> peripheralServiceProvider) {
    return new MeasureVBeatViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, bleRepositoryProvider, healthLogServiceProvider, peripheralServiceProvider);
  }

  /**
   * Direct construction without providers, for callers that already hold all six dependencies.
   */
  public static MeasureVBeatViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, BluService bleRepository,
      HealthLogService healthLogService, PeripheralService peripheralService) {
    return new MeasureVBeatViewModel(context, repository, userAuth, bleRepository, healthLogService, peripheralService);
  }
}
