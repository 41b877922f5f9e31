/*
 * Builds MeasureWatchViewModel instances for Dagger from six dependency providers, the last of
 * which supplies a LocalizedUnit. The providers are stored at construction. Each get call takes
 * one value from every provider and passes them to newInstance, which calls the ViewModel
 * constructor. newInstance can be called directly with ready objects.
 */
package com.obvero.rpm.ui.measure_watch;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureWatchViewModel_Factory implements Factory<MeasureWatchViewModel> {
  /**
   * Only suppliers are kept, and their values are fetched anew on every get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  /**
   * Supplies the LocalizedUnit passed as the ViewModel's last constructor argument.
   */
  private final Provider<LocalizedUnit> localizedUnitProvider;

  public MeasureWatchViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.localizedUnitProvider = localizedUnitProvider;
  }

  @Override
  public MeasureWatchViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), healthLogServiceProvider.get(), localizedUnitProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call makes a separate factory.
   */
  public static MeasureWatchViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new MeasureWatchViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, bleRepositoryProvider, healthLogServiceProvider, localizedUnitProvider);
  }

  /**
   * Plain construction without provider lookups, for callers already holding all six dependencies.
   */
  public static MeasureWatchViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, BluService bleRepository,
      HealthLogService healthLogService, LocalizedUnit localizedUnit) {
    return new MeasureWatchViewModel(context, repository, userAuth, bleRepository, healthLogService, localizedUnit);
  }
}
