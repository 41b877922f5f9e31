/*
 * Declares one void method that takes a LanguageFragment for injection.
 */
package com.obvero.rpm.ui.setting_language;

public interface LanguageFragment_GeneratedInjector {
  void injectLanguageFragment(LanguageFragment languageFragment);
}
