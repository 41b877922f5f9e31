/*
 * Entry point the component implements to fill a HealthWidgetProvider's fields.
 */
package com.obvero.rpm.healthwidget;

public interface HealthWidgetProvider_GeneratedInjector {
  void injectHealthWidgetProvider(HealthWidgetProvider healthWidgetProvider);
}
