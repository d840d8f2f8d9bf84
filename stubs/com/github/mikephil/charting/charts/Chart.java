package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart 3.1.0's Chart: a view that draws its data, or its no-data text
 * while it has none (setData(null)). Drawing is plain: no animation, no zoom, no legend or
 * description, no values written on the data. A tap on a touch-enabled chart picks the nearest
 * entry and shows the marker view there.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final float density;
    protected float mExtraLeft;
    protected float mExtraTop;
    protected float mExtraRight;
    protected float mExtraBottom;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText;
    private boolean touchEnabled = true;
    private MarkerView marker;
    private Highlight highlighted;
    private Entry highlightedEntry;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * density);
    }

    /** Sets the data (null clears it) and works out the axes from it. */
    public void setData(T data) {
        mData = data;
        highlighted = null;
        highlightedEntry = null;
        if (data != null) {
            calcMinMax();
        }
    }

    public T getData() {
        return mData;
    }

    /** Works out the ranges of the axes from mData. */
    protected abstract void calcMinMax();

    /** Draws the data; mData is not null. */
    protected abstract void drawChart(Canvas canvas);

    /** The entry nearest to a touch at (x, y), or null. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    /** The pixel point of a picked entry. */
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{0f, 0f};
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Extra room, in dp, kept free on each side of the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left * density;
        mExtraTop = top * density;
        mExtraRight = right * density;
        mExtraBottom = bottom * density;
    }

    /** The stand-in does not animate: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            float y = getHeight() / 2f - (noDataPaint.ascent() + noDataPaint.descent()) / 2f;
            canvas.drawText(noDataText, getWidth() / 2f, y, noDataPaint);
            return;
        }
        drawChart(canvas);
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlightedEntry, highlighted);
            float[] p = getMarkerPosition(highlighted);
            marker.draw(canvas, p[0], p[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlighted = getHighlightByTouchPoint(event.getX(), event.getY());
            highlightedEntry = null;
            if (highlighted != null) {
                DataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    if (set.getEntryForIndex(i).getX() == highlighted.getX()) {
                        highlightedEntry = set.getEntryForIndex(i);
                        break;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
