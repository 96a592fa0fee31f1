// Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written from this app's calls:
// a View that draws the data set's slices in their colours from the start angle, the hole
// (radius in percent of the pie, its colour or transparent), and the legend's labels (the x
// values, each beside a square of its slice's colour) left of the pie. Setters for looks it
// doesn't draw do nothing; animateXY just redraws.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean drawHole = true;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    public void setHoleColorTransparent(boolean transparent) {
        holeColor = transparent ? Color.TRANSPARENT : Color.WHITE;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setDrawSliceText(boolean enabled) {
    }

    /**
     * Ignored here. In MPAndroidChart, enabling rotation lets the user spin the pie by dragging
     * it; this view handles no touches.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<String> labels = data.getXVals();
        float left = getPaddingLeft();
        if (legend.isEnabled() && legend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART) {
            paint.setXfermode(null);
            paint.setTextSize(dp(legend.getTextSize()));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float form = dp(8f);
            float space = dp(legend.getXEntrySpace());
            float step = lineHeight + dp(legend.getYEntrySpace());
            float y = (getHeight() - step * labels.size()) / 2f;
            float widest = 0;
            for (int i = 0; i < labels.size(); i++) {
                paint.setColor(set.getColor(i));
                float mid = y + step * i + lineHeight / 2f;
                canvas.drawRect(left + space, mid - form / 2f, left + space + form, mid + form / 2f, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(labels.get(i), left + 2 * space + form, mid - (fm.ascent + fm.descent) / 2f, paint);
                widest = Math.max(widest, paint.measureText(labels.get(i)));
            }
            left += 3 * space + form + widest;
        }
        float width = getWidth() - getPaddingRight() - left;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = left + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (Entry e : set.getYVals()) {
            total += e.getVal();
        }
        int layer = canvas.saveLayer(oval, null, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        float angle = rotationAngle;
        List<Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size() && total > 0; i++) {
            float sweep = entries.get(i).getVal() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            if (holeColor == Color.TRANSPARENT) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                paint.setColor(holeColor);
            }
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
            paint.setXfermode(null);
        }
        canvas.restoreToCount(layer);
    }
}
