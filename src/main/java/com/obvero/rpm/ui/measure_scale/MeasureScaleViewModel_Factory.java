/*
 * Builds MeasureScaleViewModel instances for Dagger from six dependency providers. The providers
 * are stored when the factory is constructed. Each get() call pulls one value from every provider
 * and hands them to newInstance, which calls the ViewModel constructor directly. The static
 * create() and newInstance() let other wiring code build the factory or the ViewModel without
 * going through get().
 */
package com.obvero.rpm.ui.measure_scale;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.core.helper.units.LocalizedUnit;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureScaleViewModel_Factory implements Factory<MeasureScaleViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<LocalizedUnit> localizedUnitProvider;

  /**
   * Only stores the providers, so no dependency is resolved until get() runs.
   */
  public MeasureScaleViewModel_Factory(Provider<Context> contextProvider,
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

  /**
   * Builds a new ViewModel on every call. Whether the six dependencies are shared between calls
   * depends on how their providers are bound.
   */
  @Override
  public MeasureScaleViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), healthLogServiceProvider.get(), localizedUnitProvider.get());
  }

  public static MeasureScaleViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<LocalizedUnit> localizedUnitProvider) {
    return new MeasureScaleViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, bleRepositoryProvider, healthLogServiceProvider, localizedUnitProvider);
  }

  /**
   * Arguments go to the constructor in this exact order, with bleRepository fourth and
   * healthLogService fifth. Reordering the MeasureScaleViewModel constructor requires the same
   * change here and in get().
   */
  public static MeasureScaleViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth, BluService bleRepository,
      HealthLogService healthLogService, LocalizedUnit localizedUnit) {
    return new MeasureScaleViewModel(context, repository, userAuth, bleRepository, healthLogService, localizedUnit);
  }
}
