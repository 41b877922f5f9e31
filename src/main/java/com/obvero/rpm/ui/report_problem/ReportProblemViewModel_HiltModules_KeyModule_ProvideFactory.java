/*
 * Supplies the ReportProblemViewModel key string from KeyModule.provide, and a single shared
 * instance of this factory serves every caller.
 */
package com.obvero.rpm.ui.report_problem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method yields null, so consumers never receive a
   * null key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReportProblemViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportProblemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
