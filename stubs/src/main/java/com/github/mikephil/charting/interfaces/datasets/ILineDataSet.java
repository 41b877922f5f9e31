// Stand-in for MPAndroidChart's ILineDataSet: a line's entries and how LineChart draws it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public interface ILineDataSet {
    boolean addEntry(Entry e);

    /** A copy of the entries, safe to read while others are added. */
    List<Entry> getEntries();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();
}
