// Part of the MPAndroidChart stand-in (AxisRenderer): computes where an axis' grid lines and labels
// go and draws them.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.Locale;

public class AxisRenderer {
    protected AxisBase mAxis;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    /** Widest label, measured by computeSize. */
    protected float mLabelWidth;
    private final boolean horizontal;

    public AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans, boolean horizontal) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        this.horizontal = horizontal;
        mGridPaint.setStyle(Paint.Style.STROKE);
        // Labels are a fixed 30 px here; MPAndroidChart's renderers take label size, color and
        // typeface from the axis.
        mLabelPaint.setTextSize(30f);
    }

    /** Spreads the axis' label count over min..max at a round interval, or evenly when forced. */
    protected void computeAxisValues(float min, float max) {
        int count = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        int n;
        if (mAxis.isForceLabelsEnabled()) {
            n = count;
            interval = count > 1 ? range / (count - 1) : range;
            mAxis.mEntries = new float[n];
            for (int i = 0; i < n; i++) mAxis.mEntries[i] = (float) (min + i * interval);
        } else {
            // The interval is kept as rounded here, while MPAndroidChart then lifts an interval
            // whose leading digit is above 5 to the next power of ten, so 70 becomes 100.
            interval = Utils.roundToNextSignificant(range / count);
            if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) interval = mAxis.getGranularity();
            double first = Math.ceil(min / interval) * interval;
            double last = Utils.nextUp(Math.floor(max / interval) * interval);
            n = (int) Math.max(0, Math.floor((last - first) / interval) + 1);
            mAxis.mEntries = new float[n];
            for (int i = 0; i < n; i++) mAxis.mEntries[i] = (float) (first + i * interval);
        }
        mAxis.mEntryCount = n;
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        computeSize();
    }

    protected String label(int i) {
        // Label text comes straight from mDecimals here; MPAndroidChart asks the axis' value
        // formatter for each label.
        return String.format(Locale.US, "%." + mAxis.mDecimals + "f", mAxis.mEntries[i]);
    }

    /** Measures the widest label. */
    protected void computeSize() {
        mLabelWidth = 0;
        for (int i = 0; i < mAxis.mEntryCount; i++) mLabelWidth = Math.max(mLabelWidth, mLabelPaint.measureText(label(i)));
    }

    /** Draws the grid lines and labels of the visible range min..max. */
    public void render(Canvas c, float min, float max, float density) {
        computeAxisValues(min, max);
        RectF r = mViewPortHandler.getContentRect();
        mGridPaint.setColor(mAxis.getGridColor());
        mGridPaint.setStrokeWidth(mAxis.getGridLineWidth() * density);
        mGridPaint.setPathEffect(mAxis.getGridDash(density));
        boolean keepInside = mAxis instanceof XAxis && ((XAxis) mAxis).isAvoidFirstLastClippingEnabled();
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            float v = mAxis.mEntries[i];
            float p = horizontal ? mTrans.pixelX(v) : mTrans.pixelY(v);
            if (mAxis.isDrawGridLinesEnabled()) {
                if (horizontal) c.drawLine(p, r.top, p, r.bottom, mGridPaint);
                else c.drawLine(r.left, p, r.right, p, mGridPaint);
            }
            if (mAxis.isDrawLabelsEnabled()) {
                String text = label(i);
                float w = mLabelPaint.measureText(text);
                if (horizontal) {
                    float x = p - w / 2;
                    if (keepInside) x = Math.max(r.left, Math.min(r.right - w, x));
                    c.drawText(text, x, r.bottom - mLabelPaint.descent(), mLabelPaint);
                } else {
                    c.drawText(text, r.left + 2, p - mLabelPaint.descent(), mLabelPaint);
                }
            }
        }
    }
}
