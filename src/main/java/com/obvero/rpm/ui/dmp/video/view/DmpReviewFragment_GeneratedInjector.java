/*
 * Lets a Dagger component fill a DmpReviewFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpReviewFragment_GeneratedInjector {
  void injectDmpReviewFragment(DmpReviewFragment dmpReviewFragment);
}
