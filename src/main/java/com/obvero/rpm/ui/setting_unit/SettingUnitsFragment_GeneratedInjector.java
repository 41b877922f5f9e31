/*
 * Declares one void method that takes a SettingUnitsFragment for injection.
 */
package com.obvero.rpm.ui.setting_unit;

public interface SettingUnitsFragment_GeneratedInjector {
  void injectSettingUnitsFragment(SettingUnitsFragment settingUnitsFragment);
}
