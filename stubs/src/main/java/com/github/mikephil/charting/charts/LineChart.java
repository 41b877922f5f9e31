// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, not served): a plain view
// that keeps the LineData it is given and draws it: grid background, axis grid lines and labels,
// each data set as a polyline (with circles, fill and values as the set asks), borders and legend.
// The visible x window is at most the set range, placed by moveViewToX or by dragging; a tap
// reports the nearest entry to the value-selected listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.AxisRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

public class LineChart extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTrans = new Transformer(viewPortHandler);
    private final Transformer rightTrans = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final AxisRenderer leftRenderer = new AxisRenderer(viewPortHandler, axisLeft, leftTrans, false);
    private final AxisRenderer rightRenderer = new AxisRenderer(viewPortHandler, axisRight, rightTrans, false);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTrans);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true, dragEnabled = true;
    /**
     * The grid background starts on here. MPAndroidChart's line chart starts with it off, so an
     * app that never calls setDrawGridBackground gets a filled plot area here and none there.
     */
    private boolean drawGridBackground = true, drawBorders;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private volatile float viewX = Float.NEGATIVE_INFINITY;
    private float lowX, highX, dragX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getLineData() {
        return data;
    }

    /** Redraws after the data changed; may be called from any thread. */
    public void notifyDataSetChanged() {
        postInvalidate();
    }

    /** Scrolls so the visible window starts at x (as far as the data allows). */
    public void moveViewToX(float x) {
        viewX = x;
        postInvalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortHandler.setOffsets(left, top, right, bottom);
        postInvalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTrans : rightTrans;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** This plain chart has no zoom gestures, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub. In MPAndroidChart it chooses whether a two-finger pinch scales both
     * axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet s : data.getDataSets()) {
                if (s.getAxisDependency() != axis.getAxisDependency()) continue;
                for (Entry e : s.getEntries()) {
                    min = Math.min(min, e.getY());
                    max = Math.max(max, e.getY());
                }
            }
        }
        if (min > max) min = max = 0;
        if (axis.getFixedMinimum() != null) min = axis.getFixedMinimum();
        if (axis.getFixedMaximum() != null) max = axis.getFixedMaximum();
        return new float[]{min, max > min ? max : min + 1};
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        RectF r = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            c.drawRect(r, paint);
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet s : data.getDataSets()) {
                for (Entry e : s.getEntries()) {
                    min = Math.min(min, e.getX());
                    max = Math.max(max, e.getX());
                }
            }
        }
        if (min > max) min = max = 0;
        if (xAxis.getFixedMinimum() != null) min = xAxis.getFixedMinimum();
        if (xAxis.getFixedMaximum() != null) max = xAxis.getFixedMaximum();
        float visible = Math.min(visibleXRangeMaximum, max - min);
        lowX = Math.max(min, Math.min(max - visible, viewX));
        highX = lowX + (visible > 0 ? visible : 1);
        float[] left = yRange(axisLeft), right = yRange(axisRight);
        leftTrans.prepare(lowX, highX, left[0], left[1]);
        rightTrans.prepare(lowX, highX, right[0], right[1]);
        if (xAxis.isEnabled()) xAxisRenderer.render(c, lowX, highX, density);
        if (axisLeft.isEnabled()) leftRenderer.render(c, left[0], left[1], density);
        if (axisRight.isEnabled()) rightRenderer.render(c, right[0], right[1], density);
        if (data != null) {
            c.save();
            c.clipRect(r);
            for (ILineDataSet s : data.getDataSets()) drawSet(c, s);
            c.restore();
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(0xFF000000);
            c.drawRect(r, paint);
        }
        if (legend.isEnabled() && data != null) drawLegend(c, r);
    }

    private void drawSet(Canvas c, ILineDataSet s) {
        List<Entry> entries = s.getEntries();
        if (entries.isEmpty()) return;
        Transformer t = getTransformer(s.getAxisDependency());
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) path.moveTo(t.pixelX(e.getX()), t.pixelY(e.getY()));
            else path.lineTo(t.pixelX(e.getX()), t.pixelY(e.getY()));
        }
        paint.setPathEffect(null);
        paint.setColor(s.getColor());
        if (s.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            float base = viewPortHandler.getContentRect().bottom;
            fill.lineTo(t.pixelX(entries.get(entries.size() - 1).getX()), base);
            fill.lineTo(t.pixelX(entries.get(0).getX()), base);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(85);
            c.drawPath(fill, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s.getLineWidth() * density);
        c.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        float radius = s.getCircleRadius() * density;
        for (Entry e : entries) {
            float x = t.pixelX(e.getX()), y = t.pixelY(e.getY());
            if (s.isDrawCirclesEnabled()) {
                paint.setColor(s.getColor());
                c.drawCircle(x, y, radius, paint);
                if (s.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    c.drawCircle(x, y, radius / 2, paint);
                }
            }
            if (s.isDrawValuesEnabled()) {
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(9 * density);
                c.drawText(String.valueOf(e.getY()), x, y - radius - 2 * density, paint);
            }
        }
    }

    private void drawLegend(Canvas c, RectF r) {
        float x = r.left + 4 * density, size = 8 * density, y = r.bottom - 4 * density;
        paint.setTextSize(11 * density);
        for (ILineDataSet s : data.getDataSets()) {
            String label = s.getLabel();
            if (label == null || label.isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(s.getColor());
            c.drawRect(x, y - size, x + size, y, paint);
            paint.setColor(0xFF000000);
            c.drawText(label, x + size * 1.5f, y, paint);
            x += size * 3 + paint.measureText(label);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled) {
                    float shift = leftTrans.valueX(dragX) - leftTrans.valueX(event.getX());
                    dragX = event.getX();
                    moveViewToX(lowX + shift);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A selection is reported on every release, even one that ends a drag.
                // MPAndroidChart selects only on a tap, and there a tap also toggles a drawn
                // highlight, which this stub never draws.
                if (listener != null) select(event.getX());
                performClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(float pixelX) {
        Entry best = null;
        // Only an entry within 20 dp of the tap along x can be chosen, and y is ignored.
        // MPAndroidChart's highlighter also weighs the y distance and accepts up to 500 dp by
        // default. Example: at density 2, an entry 30 px away is picked, while one 45 px away
        // gives onNothingSelected.
        float bestDistance = 20 * density;
        for (ILineDataSet s : data.getDataSets()) {
            if (!s.isHighlightEnabled()) continue;
            Transformer t = getTransformer(s.getAxisDependency());
            for (Entry e : s.getEntries()) {
                float d = Math.abs(t.pixelX(e.getX()) - pixelX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                }
            }
        }
        if (best != null) listener.onValueSelected(best);
        else listener.onNothingSelected();
    }
}
