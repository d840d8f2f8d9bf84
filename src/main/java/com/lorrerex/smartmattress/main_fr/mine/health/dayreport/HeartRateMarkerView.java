/*
 * Shows the value of a highlighted chart point as a whole number followed by "次/分", placed above
 * that point. The constructor inflates the marker layout, refreshContent fills in its text, and
 * getOffset sets where it is drawn.
 */
package com.lorrerex.smartmattress.main_fr.mine.health.dayreport;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.lorrerex.smartmattress.R;

/**
 * Custom implementation of the MarkerView.
 */
public class HeartRateMarkerView extends MarkerView {

    private final TextView tvContent;

    public HeartRateMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);

        tvContent = findViewById(R.id.tvContent);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // A candle entry shows its high value, and any other entry shows its Y value, both
        // formatted with zero decimal digits.
        if (e instanceof CandleEntry) {

            CandleEntry candleEntry = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(candleEntry.getHigh(), 0, true)+"次/分");
        } else {

            tvContent.setText(Utils.formatNumber(e.getY(), 0, true)+"次/分");
        }

        // The base class is called after the text is set, so it works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
