// Stand-in for MPAndroidChart's Legend: when enabled, LineChart lists each labelled data set with
// its color under the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
