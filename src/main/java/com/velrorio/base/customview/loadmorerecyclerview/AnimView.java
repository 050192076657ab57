/*
 * A loading indicator that grows a filled circle while sliding it down, spins a stroked arc inside
 * it at full size, and shrinks it away when hidden. onDraw stores the Canvas in a field and
 * invalidates every frame. Because of that, growCircle and shrinkCircle advance one step per frame
 * and may only be called from inside onDraw. Hiding is deferred: setVisibility only clears
 * visible, and the view goes GONE once shrinkCircle has taken radius down to zero.
 */
package com.velrorio.base.customview.loadmorerecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AnimView extends View {
    public int ringWidthDp = 3;
    public RectF arcBounds;
    public Paint arcPaint, fillPaint;
    public int ringInsetPx;
    public int strokeOffsetPx;
    public Canvas canvas;
    public int centerX, centerY;
    public float radius = 0;
    public int growStepPx;
    /**
     * The shown code never sets expanding back to true after growCircle clears it. Once cleared,
     * later grows no longer increase the height.
     */
    public boolean visible, expanding = true;
    public int sweepStart = 0, sweepAngle = 0;
    public int maxRadius;//最大圆半径

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        maxRadius = dpToPx(context, 10);
        strokeOffsetPx = dpToPx(context, 1);
        growStepPx = dpToPx(context, 2);

        ringInsetPx = dpToPx(context, ringWidthDp);
        // Leaves room for the largest circle, the stroke, and two ring insets. At density 2 this
        // gives 20 + 2 + 12 = 34.
        centerX = maxRadius + strokeOffsetPx + ringInsetPx * 2;
        centerY = centerX;

        // At density 2 the arc box is (6, 6, 62, 62), a square centered on the circle.
        arcBounds = new RectF(ringInsetPx, ringInsetPx, 2 * centerX - ringInsetPx, 2 * centerY - ringInsetPx);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        // The width is in raw pixels (4), not scaled by density.
        arcPaint.setStrokeWidth(ringWidthDp + 1);
        arcPaint.setAntiAlias(true);

        visible = getVisibility() == View.VISIBLE;
    }

    public void setColors(int ringColor, int bgColor) {
        arcPaint.setColor(ringColor);
        fillPaint.setColor(bgColor);
    }

    public final void shrinkCircle() {
        if (radius > 0) {
            // Moves the center up by growStepPx per frame and snaps it to centerX once it is no
            // longer below it.
            if (centerY > centerX) {
                centerY -= growStepPx;
            } else {
                centerY = centerX;
            }
            canvas.drawCircle(centerX, centerY, --radius, fillPaint);
        } else {
            super.setVisibility(GONE);
            sweepStart = 0;
            sweepAngle = 0;
            // Resets the spin and rebuilds the arc box so the next show starts from scratch.
            arcBounds = new RectF(ringInsetPx, ringInsetPx, 2 * centerX - ringInsetPx, 2 * centerY - ringInsetPx);
        }
    }

    public final void growCircle() {
        super.setVisibility(VISIBLE);
        // Both bottoms come from getBottom. While this view's bottom is above half of the
        // parent's, the center, the arc box and the layout height move down by growStepPx per
        // frame.
        if (getBottom() < ((View) getParent()).getBottom() / 2) {
            centerY += growStepPx;
            arcBounds.top += growStepPx;
            arcBounds.bottom += growStepPx;
            if (expanding) {
                getLayoutParams().height += growStepPx;
            }
        } else {
            expanding = false;
        }
        // The radius grows by 1px per frame until it reaches maxRadius.
        canvas.drawCircle(centerX, centerY, ++radius, fillPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        if (visible) {
            if (radius < maxRadius) {
                growCircle();//绘制圆变大
            } else {
                //画一个最大的背景圆
                canvas.drawCircle(centerX, centerY, maxRadius, fillPaint);
                //动态调整角度
                int sweep = sweepAngle += 2;
                // The sweep grows 2 degrees per frame while the start advances 10. When the sweep
                // reaches 359 or more, both reset to 0, which takes 180 frames starting from 0.
                int start = sweep >= 359 ? 0 : sweepStart + 10;
                sweepStart = start;
                sweep = sweep >= 359 ? 0 : sweep;
                sweepAngle = sweep;
                //绘制加载环
                canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
            }
        } else {
            shrinkCircle();//绘制圆变小
        }
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE only clears the flag, and the shrink animation hides the
        // view later.
        visible = visibility == VISIBLE;
        if (visible) {
            super.setVisibility(VISIBLE);
        }
        postInvalidate();
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }
}
