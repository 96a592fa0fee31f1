// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from this app's calls:
// PieDataSet(entries, label) with its slice colours; the other setters change looks it doesn't draw.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<Entry> yVals;
    private List<Integer> colors;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    /** The colour of the slice (and legend entry) at index i; colours repeat when fewer. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setSliceSpace(float space) {
    }

    public void setSelectionShift(float shift) {
    }
}
