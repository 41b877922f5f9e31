// Part of the MPAndroidChart stand-in (Description): the chart's caption, which the app only
// switches off; this plain chart is given no caption text, so it draws none.
package com.github.mikephil.charting.components;

/**
 * MPAndroidChart draws a default caption while this is enabled; this stub never draws one.
 */
public class Description extends ComponentBase {
}
