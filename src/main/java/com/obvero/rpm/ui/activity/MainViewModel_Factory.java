/*
 * Creates MainViewModel instances from fourteen providers, one per constructor dependency. The
 * constructor and create only store the providers, and no dependency is resolved until get runs.
 * get then asks every provider for a value and hands the values to newInstance, which calls the
 * MainViewModel constructor. The providers are queried again on each get call, so every call
 * builds a new view model. Whether its dependencies are shared with earlier view models depends on
 * how each provider is scoped.
 */
package com.obvero.rpm.ui.activity;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository;
import com.obvero.rpm.data.local.db.repo.RiskRangeRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.db.repo.VitalSignRepository;
import com.obvero.rpm.data.migrations.MigrationManager;
import com.obvero.rpm.data.repository.AppRepository;
import com.obvero.rpm.data.repository.LoadingInformationRepository;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.helper.ObveroDownloadController;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.profile.DevModeService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so callers obtain view models through get instead of calling the
 * MainViewModel constructor directly.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Supplies the HealthDeviceRepository that newInstance passes as its first argument, named
   * repository.
   */
  private final Provider<HealthDeviceRepository> repositoryProvider;

  private final Provider<RiskRangeRepository> riskRangeRepositoryProvider;

  private final Provider<VitalSignRepository> vitalSignRepositoryProvider;

  /**
   * Supplies a LoadingInformationRepository, passed as loginRepository in the fourth position.
   */
  private final Provider<LoadingInformationRepository> loginRepositoryProvider;

  /**
   * Supplies an AppRepository, passed as versionRepo in the fifth position.
   */
  private final Provider<AppRepository> versionRepoProvider;

  private final Provider<RemoteVersionRepository> remoteVersionRepositoryProvider;

  private final Provider<MigrationManager> migrationManagerProvider;

  private final Provider<RemoteHubRepository> remoteHubRepositoryProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<DevModeService> devModeServiceProvider;

  private final Provider<RemoteAuthEndpoint> remoteAuthEndpointProvider;

  private final Provider<ObveroDownloadController> obveroDownloadControllerProvider;

  /**
   * Supplies the VitalSignMeasureRepository passed last, as vsRepository. It is separate from
   * vitalSignRepositoryProvider, which supplies a VitalSignRepository.
   */
  private final Provider<VitalSignMeasureRepository> vsRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so the factory can be built before any
   * dependency can be created. There are no null checks here, so a null provider fails only when
   * get calls it.
   */
  public MainViewModel_Factory(Provider<HealthDeviceRepository> repositoryProvider,
      Provider<RiskRangeRepository> riskRangeRepositoryProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<LoadingInformationRepository> loginRepositoryProvider,
      Provider<AppRepository> versionRepoProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider,
      Provider<MigrationManager> migrationManagerProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<FileDataSource> fileDataSourceProvider,
      Provider<DevModeService> devModeServiceProvider,
      Provider<RemoteAuthEndpoint> remoteAuthEndpointProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.riskRangeRepositoryProvider = riskRangeRepositoryProvider;
    this.vitalSignRepositoryProvider = vitalSignRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.versionRepoProvider = versionRepoProvider;
    this.remoteVersionRepositoryProvider = remoteVersionRepositoryProvider;
    this.migrationManagerProvider = migrationManagerProvider;
    this.remoteHubRepositoryProvider = remoteHubRepositoryProvider;
    this.userAuthProvider = userAuthProvider;
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.devModeServiceProvider = devModeServiceProvider;
    this.remoteAuthEndpointProvider = remoteAuthEndpointProvider;
    this.obveroDownloadControllerProvider = obveroDownloadControllerProvider;
    this.vsRepositoryProvider = vsRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order. If one
    // throws, the later providers are never asked and no view model is built.
    return newInstance(repositoryProvider.get(), riskRangeRepositoryProvider.get(), vitalSignRepositoryProvider.get(), loginRepositoryProvider.get(), versionRepoProvider.get(), remoteVersionRepositoryProvider.get(), migrationManagerProvider.get(), remoteHubRepositoryProvider.get(), userAuthProvider.get(), fileDataSourceProvider.get(), devModeServiceProvider.get(), remoteAuthEndpointProvider.get(), obveroDownloadControllerProvider.get(), vsRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. Each call wraps the same providers in a new,
   * independent factory.
   */
  public static MainViewModel_Factory create(Provider<HealthDeviceRepository> repositoryProvider,
      Provider<RiskRangeRepository> riskRangeRepositoryProvider,
      Provider<VitalSignRepository> vitalSignRepositoryProvider,
      Provider<LoadingInformationRepository> loginRepositoryProvider,
      Provider<AppRepository> versionRepoProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider,
      Provider<MigrationManager> migrationManagerProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<UserAuth> userAuthProvider, Provider<FileDataSource> fileDataSourceProvider,
      Provider<DevModeService> devModeServiceProvider,
      Provider<RemoteAuthEndpoint> remoteAuthEndpointProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<VitalSignMeasureRepository> vsRepositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider, riskRangeRepositoryProvider, vitalSignRepositoryProvider, loginRepositoryProvider, versionRepoProvider, remoteVersionRepositoryProvider, migrationManagerProvider, remoteHubRepositoryProvider, userAuthProvider, fileDataSourceProvider, devModeServiceProvider, remoteAuthEndpointProvider, obveroDownloadControllerProvider, vsRepositoryProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, skipping the providers. get
   * delegates here, so the mapping onto the MainViewModel constructor lives in one place.
   */
  public static MainViewModel newInstance(HealthDeviceRepository repository,
      RiskRangeRepository riskRangeRepository, VitalSignRepository vitalSignRepository,
      LoadingInformationRepository loginRepository, AppRepository versionRepo,
      RemoteVersionRepository remoteVersionRepository, MigrationManager migrationManager,
      RemoteHubRepository remoteHubRepository, UserAuth userAuth,
      FileDataSource fileDataSource, DevModeService devModeService,
      RemoteAuthEndpoint remoteAuthEndpoint,
      ObveroDownloadController obveroDownloadController,
      VitalSignMeasureRepository vsRepository) {
    // Forwards every argument unchanged and in the same order, and checks none of them for null.
    return new MainViewModel(repository, riskRangeRepository, vitalSignRepository, loginRepository, versionRepo, remoteVersionRepository, migrationManager, remoteHubRepository, userAuth, fileDataSource, devModeService, remoteAuthEndpoint, obveroDownloadController, vsRepository);
  }
}
