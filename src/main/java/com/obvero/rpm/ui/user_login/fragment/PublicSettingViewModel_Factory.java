package com.obvero.rpm.ui.user_login.fragment;

import com.obvero.core.data.local.file.FileDataSource;
import com.obvero.rpm.data.repository.RemoteHubRepository;
import com.obvero.rpm.helper.ObveroDownloadController;
import com.obvero.rpm.network.HttpsProviderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PublicSettingViewModel_Factory implements Factory<PublicSettingViewModel> {
  private final Provider<FileDataSource> fileDataSourceProvider;

  private final Provider<RemoteHubRepository> remoteHubRepositoryProvider;

  private final Provider<ObveroDownloadController> obveroDownloadControllerProvider;

  private final Provider<HttpsProviderService> httpsProviderServiceProvider;

  public PublicSettingViewModel_Factory(Provider<FileDataSource> fileDataSourceProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider) {
    this.fileDataSourceProvider = fileDataSourceProvider;
    this.remoteHubRepositoryProvider = remoteHubRepositoryProvider;
    this.obveroDownloadControllerProvider = obveroDownloadControllerProvider;
    this.httpsProviderServiceProvider = httpsProviderServiceProvider;
  }

  @Override
  public PublicSettingViewModel get() {
    return newInstance(fileDataSourceProvider.get(), remoteHubRepositoryProvider.get(), obveroDownloadControllerProvider.get(), httpsProviderServiceProvider.get());
  }

  public static PublicSettingViewModel_Factory create(
      Provider<FileDataSource> fileDataSourceProvider,
      Provider<RemoteHubRepository> remoteHubRepositoryProvider,
      Provider<ObveroDownloadController> obveroDownloadControllerProvider,
      Provider<HttpsProviderService> httpsProviderServiceProvider) {
    return new PublicSettingViewModel_Factory(fileDataSourceProvider, remoteHubRepositoryProvider, obveroDownloadControllerProvider, httpsProviderServiceProvider);
  }

  public static PublicSettingViewModel newInstance(FileDataSource fileDataSource,
      RemoteHubRepository remoteHubRepository, ObveroDownloadController obveroDownloadController,
      HttpsProviderService httpsProviderService) {
    return new PublicSettingViewModel(fileDataSource, remoteHubRepository, obveroDownloadController, httpsProviderService);
  }
}
