/*
 * Paints a rounded rectangle, inset by the shadow margins, beneath its children with a blur-shadow
 * paint, and turns those margins into extra padding. The XML padding is captured once in the
 * constructor. updatePadding always rebuilds the padding as that captured value plus the current
 * margins, and both the constructor and the bottom-margin setter go through it. Each corner radius
 * and margin attribute falls back to its all-sides value.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velrorio.base.R;

/**
 * Card-like container: draws a rounded background with a soft shadow around it. The shadow sits
 * in the shadow margins, which are added to the padding so children stay inside the card. Each
 * corner has its own radius.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Holds eight values, an x and a y radius for each corner, in the order Path.addRoundRect
     * expects: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    private float cornerRadiusTL, cornerRadiusTR, cornerRadiusBL, cornerRadiusBR;
    private int shadowMarginLeft, shadowMarginTop, shadowMarginRight, shadowMarginBottom;
    private final int userPaddingLeft, userPaddingTop, userPaddingRight, userPaddingBottom;
    private final int shadowColor;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default, and without this line the card and its shadow are
        // never painted.
        setWillNotDraw(false);
        // The blurred shadow layer needs software drawing before API 28.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        float radius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
        cornerRadiusTL = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadiusTL, radius);
        cornerRadiusTR = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadiusTR, radius);
        cornerRadiusBL = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadiusBL, radius);
        cornerRadiusBR = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadiusBR, radius);
        int margin = a.getDimensionPixelSize(R.styleable.ShadowLayout_sl_shadowMargin, 0);
        shadowMarginLeft = a.getDimensionPixelSize(R.styleable.ShadowLayout_sl_shadowMarginLeft, margin);
        shadowMarginTop = a.getDimensionPixelSize(R.styleable.ShadowLayout_sl_shadowMarginTop, margin);
        shadowMarginRight = a.getDimensionPixelSize(R.styleable.ShadowLayout_sl_shadowMarginRight, margin);
        shadowMarginBottom = a.getDimensionPixelSize(R.styleable.ShadowLayout_sl_shadowMarginBottom, margin);
        shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, Color.parseColor("#1A000000"));
        paint.setColor(a.getColor(R.styleable.ShadowLayout_sl_backgroundColor, Color.WHITE));
        a.recycle();
        // These are read after the attributes are applied, so they hold the XML padding. Any
        // padding set later with setPadding is replaced on the next updatePadding call.
        userPaddingLeft = getPaddingLeft();
        userPaddingTop = getPaddingTop();
        userPaddingRight = getPaddingRight();
        userPaddingBottom = getPaddingBottom();
        updatePadding();
    }

    private void updatePadding() {
        setPadding(userPaddingLeft + shadowMarginLeft, userPaddingTop + shadowMarginTop,
                userPaddingRight + shadowMarginRight, userPaddingBottom + shadowMarginBottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card sits inside the margins, which leaves them free for the shadow to spread into.
        rect.set(shadowMarginLeft, shadowMarginTop, getWidth() - shadowMarginRight,
                getHeight() - shadowMarginBottom);
        radii[0] = radii[1] = cornerRadiusTL;
        radii[2] = radii[3] = cornerRadiusTR;
        radii[4] = radii[5] = cornerRadiusBR;
        radii[6] = radii[7] = cornerRadiusBL;
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // The blur radius is the largest margin: margins of 8, 4, 8 and 12 give a blur of 12. With
        // all margins at zero the shadow layer is removed.
        float blur = Math.max(Math.max(shadowMarginLeft, shadowMarginRight),
                Math.max(shadowMarginTop, shadowMarginBottom));
        if (blur > 0) {
            paint.setShadowLayer(blur, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        canvas.drawPath(path, paint);
        // The card is painted here, and dispatchDraw draws the children afterwards, so they appear
        // on top of it.
        super.onDraw(canvas);
    }

    public float getCornerRadiusTL() {
        return cornerRadiusTL;
    }

    /**
     * The radius setters only invalidate, because onDraw reads the radii fresh each time.
     */
    public void setCornerRadiusBL(float radius) {
        cornerRadiusBL = radius;
        invalidate();
    }

    public void setCornerRadiusBR(float radius) {
        cornerRadiusBR = radius;
        invalidate();
    }

    public int getShadowMarginTop() {
        return shadowMarginTop;
    }

    /**
     * A margin change alters the padding, so it goes through updatePadding, which also
     * invalidates.
     */
    public void setShadowMarginBottom(int margin) {
        shadowMarginBottom = margin;
        updatePadding();
    }
}
