/*
 * Builds SyncHolterViewModel instances for Dagger from six providers: a Context, a
 * VitalSignMeasureRepository, a FileRepository, a HealthLogService, a UserAuth and a
 * RemoteAuthEndpoint. The constructor or create() stores the providers. get() then pulls one value
 * from each and hands them to newInstance(), which calls the view model constructor.
 */
package com.obvero.rpm.ui.sync_holter;

import android.content.Context;

import com.obvero.rpm.data.api.RemoteAuthEndpoint;
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository;
import com.obvero.rpm.data.local.file.FileRepository;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.network.HealthLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncHolterViewModel_Factory implements Factory<SyncHolterViewModel> {
  // The factory holds providers rather than values, so nothing is resolved until get() runs. Each
  // call asks the providers again, so whether a dependency is shared depends on that dependency's
  // own binding scope.
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteAuthEndpoint> userServiceProvider;

  public SyncHolterViewModel_Factory(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteAuthEndpoint> userServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.healthLogServiceProvider = healthLogServiceProvider;
    this.userAuthProvider = userAuthProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public SyncHolterViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), fileRepositoryProvider.get(), healthLogServiceProvider.get(), userAuthProvider.get(), userServiceProvider.get());
  }

  // Same as calling the constructor, and returns a new factory each time it is called.
  public static SyncHolterViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteAuthEndpoint> userServiceProvider) {
    return new SyncHolterViewModel_Factory(contextProvider, repositoryProvider, fileRepositoryProvider, healthLogServiceProvider, userAuthProvider, userServiceProvider);
  }

  // Lets callers that already hold the six values build the view model directly, without going
  // through any providers.
  public static SyncHolterViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, FileRepository fileRepository,
      HealthLogService healthLogService, UserAuth userAuth, RemoteAuthEndpoint userService) {
    return new SyncHolterViewModel(context, repository, fileRepository, healthLogService, userAuth, userService);
  }
}
