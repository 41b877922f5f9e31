/*
 * Builds SyncVBeatViewModel instances for Dagger from six providers: a Context, a
 * VitalSignMeasureRepository, a FileRepository, a HealthLogService, a UserAuth and a
 * RemoteAuthEndpoint. The constructor or create() stores the providers. get() then resolves one
 * value from each and hands them to newInstance(), which calls the view model constructor.
 */
package com.obvero.rpm.ui.sync_vbeat;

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
public final class SyncVBeatViewModel_Factory implements Factory<SyncVBeatViewModel> {
  // The factory keeps providers instead of values, so resolution waits until get(). Each call asks
  // every provider again, so any sharing of dependencies comes from their own binding scopes.
  private final Provider<Context> contextProvider;

  private final Provider<VitalSignMeasureRepository> repositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<HealthLogService> healthLogServiceProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<RemoteAuthEndpoint> userServiceProvider;

  public SyncVBeatViewModel_Factory(Provider<Context> contextProvider,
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
  public SyncVBeatViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get(), fileRepositoryProvider.get(), healthLogServiceProvider.get(), userAuthProvider.get(), userServiceProvider.get());
  }

  // Same as calling the constructor, and returns a new factory each time.
  public static SyncVBeatViewModel_Factory create(Provider<Context> contextProvider,
      Provider<VitalSignMeasureRepository> repositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HealthLogService> healthLogServiceProvider, Provider<UserAuth> userAuthProvider,
      Provider<RemoteAuthEndpoint> userServiceProvider) {
    return new SyncVBeatViewModel_Factory(contextProvider, repositoryProvider, fileRepositoryProvider, healthLogServiceProvider, userAuthProvider, userServiceProvider);
  }

  // Lets callers that already have the six values construct the view model directly, with no
  // providers involved.
  public static SyncVBeatViewModel newInstance(Context context,
      VitalSignMeasureRepository repository, FileRepository fileRepository,
      HealthLogService healthLogService, UserAuth userAuth, RemoteAuthEndpoint userService) {
    return new SyncVBeatViewModel(context, repository, fileRepository, healthLogService, userAuth, userService);
  }
}
