/*
 * Draws a palette swatch: a filled circle with a ring of the same radius on top of it, both
 * centred in the view. The colour setters trigger a redraw.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A palette swatch: a filled circle with a ring around it, centred in the view.
 */
public class CircleView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels. At density 2 the ring is 4 px wide.
        strokePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the circle's edge, so the full stroke width is taken off the
        // radius to keep the ring inside the bounds. For example, a 48x40 view at density 2 gives
        // 40 / 2 - 4 = 16.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokePaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        // The ring is drawn after the fill, so it covers the fill's edge.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, strokePaint);
    }
}
