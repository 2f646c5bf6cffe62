/*
 * A View that draws a horizontal percentage bar. Each setter stores its value and calls
 * invalidate, so the next onDraw paints the grey track, the filled share and the centred label.
 * onMeasure derives the wanted height from the text size.
 */
package com.talvatec.ngr.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Percentage bar: grey track, filled part in mFillColor, label centred on top.
public class HorizontalBarView extends View {

    private float percentage;
    private int mFillColor = Color.parseColor("#4CAF50");
    private String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalBarView(Context context) {
        this(context, null);
    }

    public HorizontalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the text size to 12sp in pixels. For example, a scaledDensity of 2 gives 24px.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercentage(float percentage) {
        // Clamps the value into 0..100, so 130 becomes 100 and -5 becomes 0, and the fill never
        // leaves the track.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public void setmFillColor(int mFillColor) {
        this.mFillColor = mFillColor;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for one line of text: 1.6 × text size plus vertical padding. With 24px text
        // and no padding that is 38px. resolveSize still obeys an exact or at-most height from the
        // parent.
        int minHeight = (int) (paint.getTextSize() * 1.6f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(mFillColor);
        // The fill width is proportional to the view width. A 300px view at 40 draws 0..120px.
        canvas.drawRect(0, 0, width * percentage / 100f, height, paint);
        if (text != null && text.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            // Ascent is negative, so subtracting half of descent+ascent moves the baseline down
            // until the glyphs sit centred on the middle of the bar.
            canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
