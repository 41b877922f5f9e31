/*
 * Builds MeasureGlucoseViewModel instances for Dagger from six dependency providers. The
 * constructor only stores the providers, and nothing is resolved until get() runs. get() asks each
 * provider for a value, in the order the view model's constructor takes them, and hands the six
 * values to newInstance. create() is a static shortcut to the constructor. newInstance() lets
 * callers that already hold the values build the view model without going through providers.
 */
package com.obvero.rpm.ui.measure_glucose;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasureGlucoseViewModel_Factory implements Factory<MeasureGlucoseViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<GlucoseRepository> glucoseRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<BluService> bleRepositoryProvider;

  public MeasureGlucoseViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
  }

  /**
   * Nothing is cached here. Every call asks each provider again and constructs a fresh view model,
   * so whether two view models share a repository or service depends only on how each provider is
   * scoped.
   */
  @Override
  public MeasureGlucoseViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), userAuthProvider.get(), glucoseRepositoryProvider.get(), healthLogServiceProvider.get(), bleRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor. It does not check the providers, so a null provider only
   * fails later, when get() dereferences it.
   */
  public static MeasureGlucoseViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<BluService> bleRepositoryProvider) {
    return new MeasureGlucoseViewModel_Factory(contextProvider, repositoryProvider, userAuthProvider, glucoseRepositoryProvider, healthLogServiceProvider, bleRepositoryProvider);
  }

  /**
   * Passes its arguments straight through, in the same order, to the view model's constructor,
   * without null checks.
   */
  public static MeasureGlucoseViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, UserAuth userAuth,
      GlucoseRepository glucoseRepository, HealthLogService healthLogService,
      BluService bleRepository) {
    return new MeasureGlucoseViewModel(context, repository, userAuth, glucoseRepository, healthLogService, bleRepository);
  }
}
