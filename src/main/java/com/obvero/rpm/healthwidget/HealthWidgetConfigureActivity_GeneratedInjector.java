/*
 * Entry point the component implements to fill a HealthWidgetConfigureActivity's fields.
 */
package com.obvero.rpm.healthwidget;

public interface HealthWidgetConfigureActivity_GeneratedInjector {
  void injectHealthWidgetConfigureActivity(
      HealthWidgetConfigureActivity healthWidgetConfigureActivity);
}
