/*
 * Declares the hook through which a Starter receives its injected fields.
 */
package com.obvero.rpm.services;

public interface Starter_GeneratedInjector {
  void injectStarter(Starter starter);
}
