/*
 * Declares the hook through which a LocalAlarmReceiver receives its injected fields.
 */
package com.obvero.rpm.services;

public interface LocalAlarmReceiver_GeneratedInjector {
  void injectLocalAlarmReceiver(LocalAlarmReceiver localAlarmReceiver);
}
