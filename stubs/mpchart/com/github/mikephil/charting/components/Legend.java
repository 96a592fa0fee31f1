// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from this app's calls:
// the legend's position, text size (dp), spacing (dp) and on/off switch, read by PieChart.
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        LEFT_OF_CHART
    }

    private LegendPosition position = LegendPosition.LEFT_OF_CHART;
    private float textSize = 10f;
    private boolean enabled = true;
    private float xEntrySpace = 6f;
    private float yEntrySpace;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
