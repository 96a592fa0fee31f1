// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from this app's calls:
// Entry(value, xIndex), one value of a data set tied to the x label at xIndex.
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }
}
