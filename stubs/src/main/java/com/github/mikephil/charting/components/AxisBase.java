// Part of the MPAndroidChart stand-in (AxisBase): an axis' range, grid lines and labels. The
// renderer writes the positions of grid lines/labels into mEntries.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;

    private boolean drawGridLines = true, drawLabels = true, forceLabels;
    private int gridColor = 0xFF808080;
    private float gridLineWidth = 1f;
    private DashPathEffect gridDash;
    private float[] gridDashDp;
    private Float axisMinimum, axisMaximum;
    private int labelCount = 6;

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float widthDp) {
        gridLineWidth = widthDp;
    }

    /** Dashes the grid lines: lineLength and spaceLength in dp, starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashDp = new float[]{lineLength, spaceLength, phase};
        gridDash = null;
    }

    /** The dash for the given screen density, or null for solid lines. */
    public DashPathEffect getGridDash(float density) {
        if (gridDash == null && gridDashDp != null) {
            gridDash = new DashPathEffect(new float[]{gridDashDp[0] * density, gridDashDp[1] * density}, gridDashDp[2] * density);
        }
        return gridDash;
    }

    /** The fixed minimum, or null when the data decides. */
    public Float getFixedMinimum() {
        return axisMinimum;
    }

    public Float getFixedMaximum() {
        return axisMaximum;
    }

    public float getAxisMinimum() {
        // Gives 0 unless a minimum was set, where MPAndroidChart returns the minimum it calculated
        // from the data; getAxisMaximum below does the same for the maximum.
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** count labels (and grid lines); with force they are spread evenly over the whole range. */
    public void setLabelCount(int count, boolean force) {
        // Stores count as given, where MPAndroidChart clamps it to between 2 and 25.
        labelCount = count;
        forceLabels = force;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** Labels are never closer than the granularity; this chart keeps it off. */
    public boolean isGranularityEnabled() {
        return false;
    }

    public float getGranularity() {
        return 1f;
    }

    /** Labels sit on their grid lines, not between them. */
    public boolean isCenterAxisLabelsEnabled() {
        return false;
    }
}
