// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the Maven registry does not serve.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.material.CircleImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * The header shown by SmartRefreshLayout while it refreshes: a white disc (child 0) with a ring
 * in the first scheme color.
 */
public class MaterialHeader extends FrameLayout {
    private final Ring ring = new Ring();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        CircleImageView circle = new CircleImageView(context);
        circle.setImageDrawable(ring);
        int size = DensityUtil.dp2px(40);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = DensityUtil.dp2px(10);
        addView(circle, lp);
    }

    /**
     * Only the first color is used and the ring stays still, whereas the library's header spins
     * its progress ring and cycles through all the given colors.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            ring.paint.setColor(colors[0]);
            ring.invalidateSelf();
        }
    }

    /** A three-quarter ring in the disc. */
    private static class Ring extends Drawable {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Ring() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dp2px(3));
            paint.setColor(Color.BLUE);
        }

        @Override
        public void draw(Canvas canvas) {
            RectF r = new RectF(getBounds());
            float inset = r.width() / 4;
            r.inset(inset, inset);
            canvas.drawArc(r, -90, 270, false, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
