/*
 * An EditText for a six-digit numeric password that paints its own box instead of its text. It
 * draws a rounded border split into six cells and one dot per entered digit. Input is capped at
 * six characters. Each change redraws the view, and when a change leaves six characters the full
 * string goes to InputCallBack. clearResult empties it for another attempt.
 */
package com.elsanex.elvfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 交易密码输入框：6 个格子，每输入一位显示一个圆点，输满 6 位回调 onInputFinish。
 */
public class PswInputView extends AppCompatEditText {

    private static final int PSW_LENGTH = 6;

    private InputCallBack mInputCallBack;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PswInputView(Context context) {
        this(context, null);
    }

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at PSW_LENGTH, so typed or pasted characters beyond six
        // are cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PSW_LENGTH)});
        // Hiding the cursor and disabling long press keep the caret and the copy-paste menu from
        // appearing over the custom drawing.
        setCursorVisible(false);
        setLongClickable(false);
        // Removing the background drops the default underline, leaving only what onDraw paints.
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires whenever a change leaves exactly six characters, including setText with a
                // six-digit string. clearResult also triggers this watcher, but at length 0 it
                // only redraws.
                if (s.length() == PSW_LENGTH && mInputCallBack != null) {
                    mInputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        mInputCallBack = inputCallBack;
    }

    //清空已输入的密码
    public void clearResult() {
        setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //高度未指定时格子为正方形
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: 600 px wide gives 100 px high, so each cell is 100 by 100.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PSW_LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the whole border inside the view instead of clipping
        // half of it at the edges. The corner radius is three stroke widths.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float width = getWidth();
        float height = getHeight();
        float cell = width / PSW_LENGTH;
        canvas.drawRoundRect(new RectF(half, half, width - half, height - half), half * 6, half * 6, mBorderPaint);
        // Draws five dividers, at one sixth through five sixths of the width.
        for (int i = 1; i < PSW_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, mBorderPaint);
        }
        int length = getText().length();
        // The dot radius is an eighth of the smaller of cell width and height, for example 12.5 px
        // for 100 px cells.
        float radius = Math.min(cell, height) / 8;
        // Dots fill cells 0 to length-1, so they grow from the left; super.onDraw is not called,
        // so the digits themselves never show.
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2, radius, mDotPaint);
        }
    }
}
