/*
 * Builds ShortcutsViewModel instances for Dagger from three providers: a Context, a UserAuth and a
 * DmpUserRepository. The constructor and create only store the providers, and nothing is resolved
 * until get runs. get then pulls one value from each provider in that order and passes them to
 * newInstance, so whether a dependency is shared depends on its provider.
 */
package com.obvero.rpm.ui.shortcuts;

import android.content.Context;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutsViewModel_Factory implements Factory<ShortcutsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuth> userAuthProvider;

  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  public ShortcutsViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userAuthProvider = userAuthProvider;
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
  }

  @Override
  public ShortcutsViewModel get() {
    return newInstance(contextProvider.get(), userAuthProvider.get(), dmpUserRepositoryProvider.get());
  }

  public static ShortcutsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserAuth> userAuthProvider,
      Provider<DmpUserRepository> dmpUserRepositoryProvider) {
    return new ShortcutsViewModel_Factory(contextProvider, userAuthProvider, dmpUserRepositoryProvider);
  }

  /**
   * Lets code that already holds the three values build a view model directly, without going
   * through providers.
   */
  public static ShortcutsViewModel newInstance(Context context, UserAuth userAuth,
      DmpUserRepository dmpUserRepository) {
    return new ShortcutsViewModel(context, userAuth, dmpUserRepository);
  }
}
