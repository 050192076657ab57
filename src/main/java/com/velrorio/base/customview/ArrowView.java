/*
 * Draws a filled triangle inside the padded content box, rebuilding one reused path from the
 * current size on every draw, so a change of size or padding reshapes it with no extra call.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a solid triangle pointing down, filling the view's content area. Rotate the view to point
 * it elsewhere.
 */
public class ArrowView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#999999"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The path is kept between draws, so it must be cleared before the new outline is added.
        // For a 20 by 12 view with no padding the corners are (0,0), (20,0) and (10,12).
        path.reset();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo((left + right) / 2, bottom);
        path.close();
        canvas.drawPath(path, paint);
    }
}
