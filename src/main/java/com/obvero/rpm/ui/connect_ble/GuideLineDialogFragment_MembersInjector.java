/*
 * Fills the appRepo field of GuideLineDialogFragment from an AppRepository provider.
 * injectMembers() fetches the value, and injectAppRepo() performs the assignment.
 */
package com.obvero.rpm.ui.connect_ble;

import com.obvero.rpm.data.repository.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideLineDialogFragment_MembersInjector implements MembersInjector<GuideLineDialogFragment> {
  private final Provider<AppRepository> appRepoProvider;

  public GuideLineDialogFragment_MembersInjector(Provider<AppRepository> appRepoProvider) {
    this.appRepoProvider = appRepoProvider;
  }

  public static MembersInjector<GuideLineDialogFragment> create(
      Provider<AppRepository> appRepoProvider) {
    return new GuideLineDialogFragment_MembersInjector(appRepoProvider);
  }

  @Override
  public void injectMembers(GuideLineDialogFragment instance) {
    // The provider is queried on each injectMembers() call.
    injectAppRepo(instance, appRepoProvider.get());
  }

  public static void injectAppRepo(GuideLineDialogFragment instance, AppRepository appRepo) {
    // This is a direct field write, so appRepo must stay non-private for this same-package access
    // to compile.
    instance.appRepo = appRepo;
  }
}
