/*
 * Builds HolterCalibViewModel instances for Dagger from seven providers: a Context, a UserAuth, a
 * BluService, three repositories and a HealthLogService. The providers are held from construction.
 * Each get() reads one value from each provider and hands them to newInstance(), which calls the
 * view model's constructor directly, so every get() yields a new view model.
 */
package com.obvero.rpm.ui.calib_holter;

import android.content.Context;

import com.obvero.core.helper.bluetooth.BluService;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.file.FileRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;
import com.obvero.rpm.ui.calib_input_bp.CalibSPO2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolterCalibViewModel_Factory implements Factory<HolterCalibViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<BluService> bleRepositoryProvider;

  /**
   * Supplies the VitalSignMeasureRepository, which is passed as the constructor's repository
   * argument.
   */
  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<CalibSPO2Repository> calibSPO2RepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  public HolterCalibViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
    this.bleRepositoryProvider = bleRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.calibSPO2RepositoryProvider = calibSPO2RepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
  }

  @Override
  public HolterCalibViewModel get() {
    // The order must match newInstance: context, userAuth, bleRepository, repository,
    // calibSPO2Repository, fileRepository, healthLogService. All seven types differ, so a
    // misordered argument fails to compile rather than silently swapping values.
    return newInstance(contextProvider.get(), userAuthProvider.get(), bleRepositoryProvider.get(), repositoryProvider.get(), calibSPO2RepositoryProvider.get(), fileRepositoryProvider.get(), healthLogServiceProvider.get());
  }

  /**
   * Static entry point for wiring the factory. It only stores the providers and calls none of
   * them, so no dependency is created until get() runs.
   */
  public static HolterCalibViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider, Provider<BluService> bleRepositoryProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<CalibSPO2Repository> calibSPO2RepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider) {
    return new HolterCalibViewModel_Factory(contextProvider, userAuthProvider, bleRepositoryProvider, repositoryProvider, calibSPO2RepositoryProvider, fileRepositoryProvider, healthLogServiceProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies build the view model without going
   * through providers.
   */
  public static HolterCalibViewModel newInstance(Context context, UserAuth userAuth,
      BluService bleRepository, VitalSignMeasureRepository repository,
      CalibSPO2Repository calibSPO2Repository, FileRepository fileRepository,
      HealthLogService healthLogService) {
    return new HolterCalibViewModel(context, userAuth, bleRepository, repository, calibSPO2Repository, fileRepository, healthLogService);
  }
}
