/*
 * Every set is drawn as horizontal cubic curves, whatever its mode, unlike the library, whose line
 * sets are straight segments unless a bezier mode is set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.model.GradientColor;

/**
 * Stand-in for MPAndroidChart 3.1.0's LineChart: joins the points of each set with horizontal
 * curves (the bezier modes that the app sets), fills the area under the line when the set asks
 * for a shadow, colours the line with its gradient from top to bottom, and draws the point
 * circles with their holes.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] pts = new float[n * 2];
            for (int i = 0; i < n; i++) {
                pts[2 * i] = set.getEntryForIndex(i).getX();
                pts[2 * i + 1] = set.getEntryForIndex(i).getY();
            }
            mLeftAxisTransformer.pointValuesToPixel(pts);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < n; i++) {
                float x = pts[2 * i];
                float y = pts[2 * i + 1];
                float midX = (pts[2 * i - 2] + x) / 2f;
                line.cubicTo(midX, pts[2 * i - 1], midX, y, x, y);
            }
            float bottom = mViewPortHandler.contentBottom();
            if (set.isDrawShadowEnabled()) {
                Path area = new Path(line);
                area.lineTo(pts[2 * n - 2], bottom);
                area.lineTo(pts[0], bottom);
                area.close();
                fillPaint.setColor(set.getShadowColor());
                canvas.drawPath(area, fillPaint);
            }
            GradientColor gradient = set.getGradientColor();
            linePaint.setShader(new LinearGradient(0, mViewPortHandler.contentTop(), 0, bottom,
                    gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(line, linePaint);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < n; i++) {
                    fillPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleRadius() * density, fillPaint);
                    fillPaint.setColor(set.getColor());
                    // The hole takes the line colour in this stub, where the library uses the
                    // set's circle hole colour, which is white by default.
                    canvas.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleHoleRadius() * density, fillPaint);
                }
            }
        }
    }
}
