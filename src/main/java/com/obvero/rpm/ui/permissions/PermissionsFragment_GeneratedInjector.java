/*
 * Declares one method that takes a PermissionsFragment, for an implementing component to use for
 * member injection.
 */
package com.obvero.rpm.ui.permissions;

public interface PermissionsFragment_GeneratedInjector {
  void injectPermissionsFragment(PermissionsFragment permissionsFragment);
}
