/*
 * Wires an existing Starter by assigning three fields: dmpUserRepository, localReminderRepo and
 * userAuth. injectMembers takes one value from each provider and passes it to the matching static
 * method. Starter_Factory uses the same static methods when it builds a Starter.
 */
package com.obvero.rpm.services;

import com.obvero.rpm.data.local.db.repo.DmpUserRepository;
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository;
import com.obvero.rpm.helper.UserAuth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Starter_MembersInjector implements MembersInjector<Starter> {
  private final Provider<DmpUserRepository> dmpUserRepositoryProvider;

  private final Provider<LocalReminderRepository> localReminderRepoProvider;

  private final Provider<UserAuth> userAuthProvider;

  public Starter_MembersInjector(Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider) {
    this.dmpUserRepositoryProvider = dmpUserRepositoryProvider;
    this.localReminderRepoProvider = localReminderRepoProvider;
    this.userAuthProvider = userAuthProvider;
  }

  public static MembersInjector<Starter> create(
      Provider<DmpUserRepository> dmpUserRepositoryProvider,
      Provider<LocalReminderRepository> localReminderRepoProvider,
      Provider<UserAuth> userAuthProvider) {
    return new Starter_MembersInjector(dmpUserRepositoryProvider, localReminderRepoProvider, userAuthProvider);
  }

  @Override
  public void injectMembers(Starter instance) {
    // The order here matches Starter_Factory.get(). If a provider fails part way, fields set
    // earlier keep their new values and later ones are left as before.
    injectDmpUserRepository(instance, dmpUserRepositoryProvider.get());
    injectLocalReminderRepo(instance, localReminderRepoProvider.get());
    injectUserAuth(instance, userAuthProvider.get());
  }

  public static void injectDmpUserRepository(Starter instance,
      DmpUserRepository dmpUserRepository) {
    instance.dmpUserRepository = dmpUserRepository;
  }

  public static void injectLocalReminderRepo(Starter instance,
      LocalReminderRepository localReminderRepo) {
    instance.localReminderRepo = localReminderRepo;
  }

  public static void injectUserAuth(Starter instance, UserAuth userAuth) {
    // The field is assigned directly, so userAuth in Starter must stay reachable from this package
    // for this line to compile.
    instance.userAuth = userAuth;
  }
}
