/*
 * Declares the hook through which a KumoService receives its injected fields.
 */
package com.obvero.rpm.services;

public interface KumoService_GeneratedInjector {
  void injectKumoService(KumoService kumoService);
}
