// Stand-in for MPAndroidChart's XAxis: the horizontal axis; its labels are drawn under the plot.
package com.github.mikephil.charting.components;

/**
 * MPAndroidChart places x labels above the plot by default and lets the app move them; this stub
 * has no position setting.
 */
public class XAxis extends AxisBase {
    private boolean avoidFirstLastClipping;

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    /** Keeps the first and last label inside the chart instead of centering them on their line. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
