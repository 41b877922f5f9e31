// Stand-in for MPAndroidChart's YAxis: a vertical axis, left or right of the plot; each data set
// is scaled against the axis it depends on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency position;

    public YAxis(AxisDependency position) {
        this.position = position;
    }

    public AxisDependency getAxisDependency() {
        return position;
    }
}
