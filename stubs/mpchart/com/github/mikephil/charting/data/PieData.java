// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from this app's calls:
// PieData(xVals, dataSet), the x labels (shown in the legend) and the one data set.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
