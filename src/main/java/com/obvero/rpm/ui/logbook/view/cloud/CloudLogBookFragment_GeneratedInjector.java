/*
 * Declares the one method through which a CloudLogBookFragment instance receives member injection.
 */
package com.obvero.rpm.ui.logbook.view.cloud;

public interface CloudLogBookFragment_GeneratedInjector {
  void injectCloudLogBookFragment(CloudLogBookFragment cloudLogBookFragment);
}
