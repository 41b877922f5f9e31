// Stand-in for MPAndroidChart's LineDataSet: a line's entries and its look (color, width, circles,
// fill, value labels), as LineChart draws them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** LineChart joins the entries with straight segments. */
    public enum Mode { LINEAR }

    private final List<Entry> entries = Collections.synchronizedList(new ArrayList<>());
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = 0xFF8CEAFF;
    private float lineWidth = 2.5f;
    private float circleRadius = 4f;
    private boolean highlightEnabled = true;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled, drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        if (entries != null) this.entries.addAll(entries);
        this.label = label;
    }

    @Override
    public boolean addEntry(Entry e) {
        return entries.add(e);
    }

    @Override
    public List<Entry> getEntries() {
        // Returns a copy, so changing the returned list leaves the set as it was, and addEntry is
        // the only way to grow it. MPAndroidChart's DataSet hands out its live entry list.
        return new ArrayList<>(entries);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** LineChart draws lines and the selection solid, so there is no dash to turn off. */
    public void disableDashedLine() {
    }

    public void disableDashedHighlightLine() {
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
