/*
 * Lets a Dagger component fill a DmpDownloadListFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpDownloadListFragment_GeneratedInjector {
  void injectDmpDownloadListFragment(DmpDownloadListFragment dmpDownloadListFragment);
}
