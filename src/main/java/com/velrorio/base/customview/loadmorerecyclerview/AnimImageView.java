/*
 * A pull-to-refresh header that paints a colored band, a curved bulge whose depth follows its
 * layout-params height, and a hint label. Nothing extra is drawn until that height exceeds about
 * 1dp. setMaxHeight is repurposed to store the height at which the label switches from the pull
 * hint to the release hint. requestLayout also invalidates, so changing the height and requesting
 * layout redraws the header.
 */
package com.velrorio.base.customview.loadmorerecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AnimImageView extends AppCompatImageView {
    public int minHeight;
    public int screenWidth;
    public int centerX;
    public Paint bgPaint, textPaint;
    public int currentHeight;
    public Path wavePath;
    public float textWidth;
    public String pullHint = "下拉刷新";
    public int releaseThreshold;
    public int backgroundColor = Color.WHITE;

    /**
     * The arguments cross over. The first sets the area behind the band and the label color, and
     * the second fills the band and bulge, so the label, drawn inside the band, contrasts with it.
     */
    public void setColors(int backgroundColor, int waveColor) {
        bgPaint.setColor(waveColor);
        textPaint.setColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    public AnimImageView(Context context) {
        this(context, null);
    }

    public AnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minHeight = AnimView.dpToPx(context, 1);
        // The screen width is used instead of the view width, so the band and curve always span
        // the display.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        centerX = screenWidth / 2;

        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(28);
        wavePath = new Path();
        textWidth = bgPaint.measureText(pullHint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // At or below minHeight only the image itself is drawn.
        if (getLayoutParams().height > minHeight) {
            currentHeight = getLayoutParams().height;
            canvas.drawColor(backgroundColor);
            // The band is a fixed 130px tall, and the bulge appears only once the height passes
            // it.
            int waveHeight = 130;
            canvas.drawRect(0, 0, screenWidth, waveHeight, bgPaint);
            if (currentHeight > waveHeight) {
                wavePath.reset();
                wavePath.moveTo(0, waveHeight);
                // Both control points sit at (centerX, currentHeight). For a width of 1080 and a
                // height of 300, the midpoint of the curve is at y = 0.25*130 + 0.75*300 = 257.5.
                wavePath.cubicTo(centerX, currentHeight,
                        centerX, currentHeight, screenWidth, waveHeight);
                canvas.drawPath(wavePath, bgPaint);
            }
            // releaseThreshold is 0 until setMaxHeight is called, and in that state any drawn
            // height shows the release hint.
            if (currentHeight >= releaseThreshold) {
                canvas.drawText("松手刷新", centerX - textWidth, 50, textPaint);
                canvas.drawText("松手刷新", centerX - textWidth, 50, textPaint);
            } else {
                canvas.drawText("下拉刷新", centerX - textWidth, 50, textPaint);
                canvas.drawText("下拉刷新", centerX - textWidth, 50, textPaint);
            }
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        this.invalidate();
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.releaseThreshold = maxHeight;
    }
}
