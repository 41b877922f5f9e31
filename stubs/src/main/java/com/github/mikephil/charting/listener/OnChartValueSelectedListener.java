// Stand-in for MPAndroidChart's OnChartValueSelectedListener: told which entry a tap on the chart
// selected, or that the tap selected none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    /**
     * Receives only the entry here; MPAndroidChart's callback also receives the selection's
     * Highlight.
     */
    void onValueSelected(Entry e);

    void onNothingSelected();
}
