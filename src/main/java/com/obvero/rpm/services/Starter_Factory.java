/*
 * Creates Starter objects with the no-argument constructor, then sets their DmpUserRepository,
 * LocalReminderRepository and UserAuth fields through the static methods of
 * Starter_MembersInjector. get() does both steps on each call, so every Starter it returns has all
 * three fields filled from the providers.
 */
package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Starter_Factory implements Factory<Starter> {
  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  public Starter_Factory(Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider) {
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.userAuthProvider = userAuthProvider;
  }

  @Override
  public Starter get() {
    // Construction comes first and field assignment after, so the Starter constructor runs before
    // dmpUserRepository, localReminderRepo and userAuth are set.
    Starter instance = newInstance();
    Starter_MembersInjector.injectDmpUserRepository(instance, dmpUserRepositoryProvider.get());
    Starter_MembersInjector.injectLocalReminderRepo(instance, localReminderRepoProvider.get());
    Starter_MembersInjector.injectUserAuth(instance, userAuthProvider.get());
    return instance;
  }

  public static Starter_Factory create(Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider) {
    return new Starter_Factory(dmpUserRepositoryProvider, localReminderRepoProvider, userAuthProvider);
  }

  /**
   * Returns a bare Starter whose injected fields are still unset; a caller using it directly must
   * inject them itself.
   */
  public static Starter newInstance() {
    return new Starter();
  }
}
