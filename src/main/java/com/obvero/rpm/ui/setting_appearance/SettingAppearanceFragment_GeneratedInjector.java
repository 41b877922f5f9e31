/*
 * Declares one void method that takes a SettingAppearanceFragment for injection.
 */
package com.obvero.rpm.ui.setting_appearance;

public interface SettingAppearanceFragment_GeneratedInjector {
  void injectSettingAppearanceFragment(SettingAppearanceFragment settingAppearanceFragment);
}
