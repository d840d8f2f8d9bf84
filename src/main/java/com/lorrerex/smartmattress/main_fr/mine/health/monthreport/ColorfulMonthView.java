/*
 * Paints the day cells of a month calendar: a filled circle behind the selected day and behind
 * days that carry a scheme mark, then the day number over it. Each draw hook receives a cell's
 * top-left corner and centers on it using mItemWidth and mItemHeight. Both circle hooks read
 * mRadius, which onPreviewHook computes, so that hook has to run before them or the circles get
 * radius 0.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.monthreport;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class ColorfulMonthView extends MonthView {
    /**
     * 自定义的圆点的半径
     */
    private int mRadius;

    /**
     * Gives the selected and scheme paints a base MaskFilter and the view a software layer;
     * because setLayerType is called twice, the view ends with mSchemePaint as its layer paint.
     */
    public ColorfulMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new MaskFilter());
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new MaskFilter());
    }


    @Override
    protected void onPreviewHook() {
        // Integer division runs before the doubling, so a 100x84 cell gives 84 / 5 = 16, then a
        // radius of 32 px, a circle 64 px across.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // Selected wins over everything; otherwise today uses mCurDayTextPaint, and days outside
        // the shown month always use mOtherMonthTextPaint, with or without a scheme.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {

            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);


        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

}
