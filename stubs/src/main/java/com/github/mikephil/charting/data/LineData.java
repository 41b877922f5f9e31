// Stand-in for MPAndroidChart's LineData: the line data sets a LineChart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LineData {
    private final List<ILineDataSet> dataSets = new CopyOnWriteArrayList<>();
    private int valueTextColor = 0xFF000000;
    private int entryCount;

    public void addDataSet(ILineDataSet set) {
        dataSets.add(set);
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    /** Recounts the entries after sets were changed. */
    public void notifyDataChanged() {
        int n = 0;
        for (ILineDataSet s : dataSets) n += s.getEntries().size();
        entryCount = n;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /**
     * Only stores the color on this object, unlike MPAndroidChart, which passes it to each data
     * set.
     */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
