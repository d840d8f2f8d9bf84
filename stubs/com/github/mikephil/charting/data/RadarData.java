package com.github.mikephil.charting.data;

import java.util.Arrays;

/**
 * Stand-in for MPAndroidChart 3.1.0's RadarData: the webs of a RadarChart.
 */
public class RadarData extends ChartData<RadarDataSet> {

    public RadarData(RadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    /** The number of axes of the web: the entry count of the largest set. */
    public int getMaxEntryCount() {
        int max = 0;
        for (RadarDataSet set : getDataSets()) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }
}
