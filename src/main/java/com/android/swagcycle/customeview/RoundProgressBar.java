package com.android.swagcycle.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, clockwise from the top, shows the progress as a share of the maximum. The
 * dashboard's ring runs to 20 mph.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final double max;
    private double progress;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 20);
    }

    RoundProgressBar(Context context, AttributeSet attrs, double max) {
        super(context, attrs);
        this.max = max;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Values outside 0 to the maximum draw an empty or a full ring.
     */
    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x40FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawArc(oval, -90, (float) (360 * progress / max), false, paint);
    }
}
