/*
 * Builds HubDiagnosticViewModel instances for Dagger from a Context provider and a HubApiService
 * provider, both held from construction. get() reads both providers on every call and hands the
 * values to newInstance, which calls the constructor. create() wraps the providers for wiring.
 */
package com.obvero.rpm.ui.hub_diagnostic;

import android.content.Context;

import com.obvero.rpm.data.api.HubApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HubDiagnosticViewModel_Factory implements Factory<HubDiagnosticViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HubApiService> hubApiServiceProvider;

  public HubDiagnosticViewModel_Factory(Provider<Context> contextProvider,
      Provider<HubApiService> hubApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.hubApiServiceProvider = hubApiServiceProvider;
  }

  @Override
  public HubDiagnosticViewModel get() {
    // Context comes first, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), hubApiServiceProvider.get());
  }

  public static HubDiagnosticViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HubApiService> hubApiServiceProvider) {
    return new HubDiagnosticViewModel_Factory(contextProvider, hubApiServiceProvider);
  }

  public static HubDiagnosticViewModel newInstance(Context context, HubApiService hubApiService) {
    return new HubDiagnosticViewModel(context, hubApiService);
  }
}
