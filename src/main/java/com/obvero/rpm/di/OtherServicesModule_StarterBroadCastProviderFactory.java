/*
 * Supplies a Starter from OtherServicesModule.INSTANCE.starterBroadCastProvider. Since it has no
 * dependencies, one shared factory instance serves every create() caller.
 */
package com.obvero.rpm.di;

import com.obvero.rpm.services.Starter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtherServicesModule_StarterBroadCastProviderFactory implements Factory<Starter> {
  public OtherServicesModule_StarterBroadCastProviderFactory() {
  }

  @Override
  public Starter get() {
    return starterBroadCastProvider();
  }

  public static OtherServicesModule_StarterBroadCastProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Starter starterBroadCastProvider() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(OtherServicesModule.INSTANCE.starterBroadCastProvider());
  }

  /**
   * The JVM initializes this holder once, on first access through create(), so the single factory
   * is only built when first requested.
   */
  private static final class InstanceHolder {
    private static final OtherServicesModule_StarterBroadCastProviderFactory INSTANCE = new OtherServicesModule_StarterBroadCastProviderFactory();
  }
}
