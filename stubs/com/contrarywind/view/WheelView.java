/*
 * In this stub the wheel always shows five rows and draws them flat, and a release snaps straight
 * to the nearest row with no fling. The library's WheelView instead shows a settable number of
 * rows on a curved drum and keeps scrolling after a fling.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView: a vertical list of the adapter's items, five rows
 * high, whose middle row (between the two divider lines) is the selected item. Dragging scrolls
 * it; on release it comes to rest on the nearest row and, if that is another item, tells the
 * listener its index. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isCyclic;
    /**
     * Both text colours start at 0, which is fully transparent, so no row is visible until the
     * colour setters run; the library's WheelView starts with grey colours.
     */
    private int textColorCenter;
    private int textColorOut;
    private int dividerColor = 0xFFD5D5D5;
    private int selectedItem;
    /**
     * How far the rows have been dragged past the selected item, in pixels; positive towards
     * later items.
     */
    private float scrollOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    /**
     * Text size in dp.
     */
    public void setTextSize(float size) {
        // A size of zero or less is applied here, while the library's WheelView ignores it.
        paint.setTextSize(size * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    /**
     * Shows the adapter's items, starting at the first.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        selectedItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return getHeight() > 0 ? (float) getHeight() / VISIBLE_ITEMS : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, paint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) (widest + paint.getTextSize() * 2);
        int height = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int count = count();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        int first = selectedItem + (int) (scrollOffset / itemHeight) - half;
        int last = selectedItem + (int) (scrollOffset / itemHeight) + half;
        for (int index = first; index <= last; index++) {
            if (!isCyclic && (index < 0 || index >= count)) {
                continue;
            }
            float rowCenter = centerY + (index - selectedItem) * itemHeight - scrollOffset;
            paint.setColor(Math.abs(rowCenter - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            Object item = adapter.getItem(((index % count) + count) % count);
            canvas.drawText(String.valueOf(item), getWidth() / 2f, rowCenter + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                if (!isCyclic) {
                    // the rows stop at the first and the last item
                    float min = -selectedItem * itemHeight();
                    float max = (count() - 1 - selectedItem) * itemHeight();
                    scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = selectedItem + Math.round(scrollOffset / itemHeight());
                int count = count();
                target = isCyclic ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
                scrollOffset = 0;
                boolean changed = target != selectedItem;
                selectedItem = target;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(target);
                }
                break;
        }
        return true;
    }
}
