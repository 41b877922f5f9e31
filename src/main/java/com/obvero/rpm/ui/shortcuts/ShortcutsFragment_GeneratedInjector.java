/*
 * Declares the single method that injects a ShortcutsFragment's dependencies.
 */
package com.obvero.rpm.ui.shortcuts;

public interface ShortcutsFragment_GeneratedInjector {
  void injectShortcutsFragment(ShortcutsFragment shortcutsFragment);
}
