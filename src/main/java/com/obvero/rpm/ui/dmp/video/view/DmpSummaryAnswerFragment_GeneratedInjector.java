/*
 * Lets a Dagger component fill a DmpSummaryAnswerFragment's injected fields.
 */
package com.obvero.rpm.ui.dmp.video.view;

public interface DmpSummaryAnswerFragment_GeneratedInjector {
  void injectDmpSummaryAnswerFragment(DmpSummaryAnswerFragment dmpSummaryAnswerFragment);
}
