/*
 * Builds SyncContureOneHistoryViewModel instances for Dagger by taking one value from each of six
 * providers and passing them to the view model constructor. create only wraps the providers, get
 * resolves them on every call, and newInstance is the plain constructor call that get relies on.
 * The providers themselves are held rather than their values, so each get may receive new or
 * scoped objects, depending on how each binding is configured.
 */
package com.obvero.rpm.ui.sync_conture_one;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.GlucoseRepository;
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncContureOneHistoryViewModel_Factory implements Factory<SyncContureOneHistoryViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the vital-sign measure repository, which is passed as the constructor's second
   * argument.
   */
  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<GlucoseRepository> glucoseRepositoryProvider;

  private final Provider<RiskRangeRepository> riskRangeRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  public SyncContureOneHistoryViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<RiskRangeRepository> riskRangeRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.riskRangeRepositoryProvider = riskRangeRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public SyncContureOneHistoryViewModel get() {
    // Calls each provider once, in constructor order: context, vital-sign repository, log service,
    // glucose, risk range, auth. All six types differ, so a wrong order would not compile.
    return newInstance(contextProvider.get(), repositoryProvider.get(), healthLogServiceProvider.get(), glucoseRepositoryProvider.get(), riskRangeRepositoryProvider.get(), userAuthProvider.get());
  }

  /**
   * Static entry point that wraps the providers; nothing is resolved until get is called.
   */
  public static SyncContureOneHistoryViewModel_Factory create(
      Provider<Context> contextProvider, Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider,
      Provider<GlucoseRepository> glucoseRepositoryProvider,
      Provider<RiskRangeRepository> riskRangeRepositoryProvider,
      Provider<UserAuth> userAuthProvider) {
    return new SyncContureOneHistoryViewModel_Factory(contextProvider, repositoryProvider, healthLogServiceProvider, glucoseRepositoryProvider, riskRangeRepositoryProvider, userAuthProvider);
  }

  /**
   * Direct construction path that skips the providers, usable when the dependencies are already at
   * hand.
   */
  public static SyncContureOneHistoryViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, HealthLogService healthLogService,
      GlucoseRepository glucoseRepository, RiskRangeRepository riskRangeRepository,
      UserAuth userAuth) {
    return new SyncContureOneHistoryViewModel(context, repository, healthLogService, glucoseRepository, riskRangeRepository, userAuth);
  }
}
