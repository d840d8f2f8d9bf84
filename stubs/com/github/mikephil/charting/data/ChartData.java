/*
 * When no set holds entries, all four ranges stay 0, where the library keeps its starting extremes
 * of Float.MAX_VALUE and its negative.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart 3.1.0's ChartData: the data sets of one chart and the x and y
 * ranges over all of them (empty sets left out).
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        calcMinMax();
    }

    private void calcMinMax() {
        boolean any = false;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = any ? Math.min(xMin, set.getXMin()) : set.getXMin();
            xMax = any ? Math.max(xMax, set.getXMax()) : set.getXMax();
            yMin = any ? Math.min(yMin, set.getYMin()) : set.getYMin();
            yMax = any ? Math.max(yMax, set.getYMax()) : set.getYMax();
            any = true;
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
