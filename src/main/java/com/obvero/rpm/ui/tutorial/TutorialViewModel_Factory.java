/*
 * Dagger factory that builds a TutorialViewModel from three providers. get() pulls one UserAuth,
 * one TutorialAuth and one RemoteVersionRepository and hands them to newInstance, which calls the
 * constructor. create() wraps the providers into a factory, and newInstance also lets callers
 * build the view model from dependencies they already hold.
 */
package com.obvero.rpm.ui.tutorial;

import com.obvero.rpm.data.repository.RemoteVersionRepository;
import com.obvero.rpm.helper.TutorialAuth;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  private final Provider<UserAuth> userAuthProvider;

  private final Provider<TutorialAuth> tutorialAuthProvider;

  private final Provider<RemoteVersionRepository> remoteVersionRepositoryProvider;

  public TutorialViewModel_Factory(Provider<UserAuth> userAuthProvider,
      Provider<TutorialAuth> tutorialAuthProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider) {
    this.userAuthProvider = userAuthProvider;
    this.tutorialAuthProvider = tutorialAuthProvider;
    this.remoteVersionRepositoryProvider = remoteVersionRepositoryProvider;
  }

  @Override
  public TutorialViewModel get() {
    // Every call queries all three providers again and builds a new view model; whether the
    // dependencies are shared depends on how those providers are scoped. Argument order must match
    // the TutorialViewModel constructor.
    return newInstance(userAuthProvider.get(), tutorialAuthProvider.get(), remoteVersionRepositoryProvider.get());
  }

  // Only stores the providers; none of them is called until get() runs.
  public static TutorialViewModel_Factory create(Provider<UserAuth> userAuthProvider,
      Provider<TutorialAuth> tutorialAuthProvider,
      Provider<RemoteVersionRepository> remoteVersionRepositoryProvider) {
    return new TutorialViewModel_Factory(userAuthProvider, tutorialAuthProvider, remoteVersionRepositoryProvider);
  }

  public static TutorialViewModel newInstance(UserAuth userAuth, TutorialAuth tutorialAuth,
      RemoteVersionRepository remoteVersionRepository) {
    return new TutorialViewModel(userAuth, tutorialAuth, remoteVersionRepository);
  }
}
