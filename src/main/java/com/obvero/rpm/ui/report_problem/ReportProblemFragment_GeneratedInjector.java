/*
 * Declares one void method that takes a ReportProblemFragment for injection.
 */
package com.obvero.rpm.ui.report_problem;

public interface ReportProblemFragment_GeneratedInjector {
  void injectReportProblemFragment(ReportProblemFragment reportProblemFragment);
}
