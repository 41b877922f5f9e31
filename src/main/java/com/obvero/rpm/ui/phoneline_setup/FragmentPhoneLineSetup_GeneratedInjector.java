/*
 * Declares one method that takes a FragmentPhoneLineSetup, for an implementing component to use
 * for member injection.
 */
package com.obvero.rpm.ui.phoneline_setup;

public interface FragmentPhoneLineSetup_GeneratedInjector {
  void injectFragmentPhoneLineSetup(FragmentPhoneLineSetup fragmentPhoneLineSetup);
}
