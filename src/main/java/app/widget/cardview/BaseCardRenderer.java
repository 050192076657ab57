package app.widget.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Renderer for devices without view elevation: the card background drawable paints the shadow
 * itself, as rings fading from the start to the end shadow colour around the card, shifted down by
 * half the shadow size. The shadow always takes room inside the view, so its insets are always
 * applied as padding.
 */
public class BaseCardRenderer implements CardRenderer {

    /** cos(45°): a rounded corner leaves (1 - COS_45) * radius between the corner and its arc. */
    static final double COS_45 = Math.cos(Math.toRadians(45));
    static final int DEFAULT_SHADOW_START = 0x37000000;
    static final int DEFAULT_SHADOW_END = 0x03000000;

    @Override
    public void prepare() {
    }

    @Override
    public void initialize(CardHost host, Context context, ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation, ColorStateList shadowColorStart,
                           ColorStateList shadowColorEnd) {
        CardDrawable drawable = new CardDrawable(this, backgroundColor, radius);
        drawable.shadowStart = shadowColorStart != null ? shadowColorStart.getDefaultColor() : DEFAULT_SHADOW_START;
        drawable.shadowEnd = shadowColorEnd != null ? shadowColorEnd.getDefaultColor() : DEFAULT_SHADOW_END;
        drawable.shadowSize = elevation;
        drawable.maxShadowSize = Math.max(elevation, maxElevation);
        drawable.insetForShadow = true;
        host.applyBackground(drawable);
        updatePadding(host);
    }

    /**
     * Draws one rounded rectangle through a path.
     */
    void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint) {
        Path path = new Path();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    static CardDrawable drawable(CardHost host) {
        return (CardDrawable) host.getBackgroundDrawable();
    }

    /**
     * Pads the host for the shadow band: maxShadowSize at the sides and 1.5 times it at top and
     * bottom, plus the gap a rounded corner leaves when corner overlap is prevented.
     */
    static void applyShadowPadding(CardHost host, CardDrawable d) {
        double corner = host.isCornerOverlapPrevented() ? (1 - COS_45) * d.radius : 0;
        int h = (int) Math.ceil(d.maxShadowSize + corner);
        int v = (int) Math.ceil(d.maxShadowSize * 1.5f + corner);
        host.setShadowPadding(h, v, h, v);
    }

    void updatePadding(CardHost host) {
        applyShadowPadding(host, drawable(host));
        host.ensureMinimumSize((int) Math.ceil(getMinWidth(host)), (int) Math.ceil(getMinHeight(host)));
    }

    @Override
    public void setRadius(CardHost host, float radius) {
        drawable(host).radius = radius;
        drawable(host).invalidateSelf();
        updatePadding(host);
    }

    @Override
    public float getRadius(CardHost host) {
        return drawable(host).radius;
    }

    @Override
    public void setElevation(CardHost host, float elevation) {
        CardDrawable d = drawable(host);
        d.shadowSize = elevation;
        d.maxShadowSize = Math.max(d.maxShadowSize, elevation);
        d.invalidateSelf();
        updatePadding(host);
    }

    @Override
    public float getElevation(CardHost host) {
        return drawable(host).shadowSize;
    }

    @Override
    public void setMaxElevation(CardHost host, float maxElevation) {
        CardDrawable d = drawable(host);
        d.maxShadowSize = Math.max(maxElevation, d.shadowSize);
        d.invalidateSelf();
        updatePadding(host);
    }

    @Override
    public float getMaxElevation(CardHost host) {
        return drawable(host).maxShadowSize;
    }

    @Override
    public float getMinWidth(CardHost host) {
        CardDrawable d = drawable(host);
        return 2 * (d.maxShadowSize + d.radius);
    }

    @Override
    public float getMinHeight(CardHost host) {
        CardDrawable d = drawable(host);
        return 2 * (d.maxShadowSize * 1.5f + d.radius);
    }

    /**
     * The drawn shadow always needs its padding, so the compat flag changes nothing here.
     */
    @Override
    public void onCompatPaddingChanged(CardHost host) {
    }

    @Override
    public void onPreventCornerOverlapChanged(CardHost host) {
        updatePadding(host);
    }

    @Override
    public void setBackgroundColor(CardHost host, ColorStateList color) {
        drawable(host).setBackgroundColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardHost host) {
        return drawable(host).background;
    }

    /**
     * Card background: a rounded rectangle in the background colour for the current state, inside
     * an optional shadow band. With insetForShadow the card is inset by maxShadowSize at the sides
     * and 1.5 times that at top and bottom, and the shadow is drawn in that band.
     */
    public static class CardDrawable extends Drawable {
        private static final int SHADOW_STEPS = 8;

        private final BaseCardRenderer renderer;
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF cardRect = new RectF();
        private final RectF shadowRect = new RectF();
        ColorStateList background;
        float radius;
        float shadowSize;
        float maxShadowSize;
        int shadowStart = DEFAULT_SHADOW_START;
        int shadowEnd = DEFAULT_SHADOW_END;
        boolean insetForShadow;

        public CardDrawable(BaseCardRenderer renderer, ColorStateList background, float radius) {
            this.renderer = renderer;
            this.radius = radius;
            setBackgroundColor(background);
        }

        void setBackgroundColor(ColorStateList color) {
            background = color == null ? ColorStateList.valueOf(0) : color;
            fillPaint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
            invalidateSelf();
        }

        private void updateCardRect() {
            Rect bounds = getBounds();
            float dx = insetForShadow ? maxShadowSize : 0;
            float dy = insetForShadow ? maxShadowSize * 1.5f : 0;
            cardRect.set(bounds.left + dx, bounds.top + dy, bounds.right - dx, bounds.bottom - dy);
        }

        private void roundRect(Canvas canvas, RectF rect, float r, Paint paint) {
            if (renderer != null) {
                renderer.drawRoundRect(canvas, rect, r, paint);
            } else {
                canvas.drawRoundRect(rect, r, r, paint);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            updateCardRect();
            if (insetForShadow && shadowSize > 0) {
                // Outermost ring first, in the end colour; each inner ring is closer to the start
                // colour.
                for (int i = SHADOW_STEPS; i >= 1; i--) {
                    float t = (float) i / SHADOW_STEPS;
                    shadowPaint.setColor(blend(shadowStart, shadowEnd, t));
                    float grow = shadowSize * t;
                    shadowRect.set(cardRect.left - grow, cardRect.top - grow, cardRect.right + grow,
                            cardRect.bottom + grow);
                    shadowRect.offset(0, shadowSize / 2);
                    roundRect(canvas, shadowRect, radius + grow, shadowPaint);
                }
            }
            roundRect(canvas, cardRect, radius, fillPaint);
        }

        private static int blend(int from, int to, float t) {
            int a = (int) (((from >>> 24) & 0xFF) * (1 - t) + ((to >>> 24) & 0xFF) * t);
            int r = (int) (((from >> 16) & 0xFF) * (1 - t) + ((to >> 16) & 0xFF) * t);
            int g = (int) (((from >> 8) & 0xFF) * (1 - t) + ((to >> 8) & 0xFF) * t);
            int b = (int) ((from & 0xFF) * (1 - t) + (to & 0xFF) * t);
            return (a << 24) | (r << 16) | (g << 8) | b;
        }

        @Override
        public void getOutline(Outline outline) {
            updateCardRect();
            Rect rect = new Rect();
            cardRect.round(rect);
            outline.setRoundRect(rect, radius);
        }

        @Override
        public boolean isStateful() {
            return background.isStateful() || super.isStateful();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            int color = background.getColorForState(state, background.getDefaultColor());
            if (color == fillPaint.getColor()) {
                return false;
            }
            fillPaint.setColor(color);
            return true;
        }

        @Override
        public void setAlpha(int alpha) {
            fillPaint.setAlpha(alpha);
            shadowPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            fillPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
