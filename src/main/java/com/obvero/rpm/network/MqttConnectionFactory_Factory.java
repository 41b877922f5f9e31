/*
 * Produces MqttConnectionFactory objects that need no dependencies, so create returns one shared
 * factory object to all callers, while get() still builds a new MqttConnectionFactory on each
 * call.
 */
package com.obvero.rpm.network;

import dagger.internal.Factory;

public final class MqttConnectionFactory_Factory implements Factory<MqttConnectionFactory> {
  @Override
  public MqttConnectionFactory get() {
    return newInstance();
  }

  public static MqttConnectionFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MqttConnectionFactory newInstance() {
    return new MqttConnectionFactory();
  }

  private static final class InstanceHolder {
    private static final MqttConnectionFactory_Factory INSTANCE = new MqttConnectionFactory_Factory();
  }
}
