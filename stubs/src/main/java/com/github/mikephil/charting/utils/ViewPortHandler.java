// Stand-in for MPAndroidChart's ViewPortHandler: where in the chart view the plot is drawn (the view
// minus its offsets).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();
    private float left, top, right, bottom;

    public void setOffsets(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setChartDimens(float width, float height) {
        content.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return content;
    }
}
