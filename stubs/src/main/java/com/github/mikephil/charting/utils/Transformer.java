// Stand-in for MPAndroidChart's Transformer: maps data values of one axis to pixels of the plot.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler viewPort;
    private float minX, rangeX = 1, minY, rangeY = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    /** Sets the visible x range and the y range of the axis. */
    public void prepare(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        // A zero range counts as 1 here; MPAndroidChart's Transformer instead uses a scale of 0
        // when the range is 0.
        this.rangeX = maxX > minX ? maxX - minX : 1;
        this.minY = minY;
        this.rangeY = maxY > minY ? maxY - minY : 1;
    }

    public float pixelX(float x) {
        RectF r = viewPort.getContentRect();
        return r.left + (x - minX) / rangeX * r.width();
    }

    public float pixelY(float y) {
        RectF r = viewPort.getContentRect();
        return r.bottom - (y - minY) / rangeY * r.height();
    }

    public float valueX(float pixel) {
        RectF r = viewPort.getContentRect();
        return minX + (pixel - r.left) / r.width() * rangeX;
    }
}
