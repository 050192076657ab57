/*
 * A FrameLayout that draws a rounded, shadowed card by handing background, radius, elevation and
 * shadow drawing to a renderer picked once per process by API level. The constructor reads styled
 * attributes into a background color, shadow colors, radius, elevations, padding flags and content
 * padding, then passes them to IMPL.initialize along with the inner CardHost. The renderer calls
 * back through that host to read the padding flags, install the background drawable, set the real
 * padding as shadow inset plus content padding, and raise the minimum size. Public setPadding does
 * nothing, so content padding comes only from attributes and is read back from the cached
 * contentPadding.
 */
package com.zentevia.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.widget.cardview.Api17CardRenderer;
import app.widget.cardview.BaseCardRenderer;
import app.widget.cardview.CardHost;
import app.widget.cardview.CardRenderer;
import app.widget.cardview.ElevationCardRenderer;

public class CardView extends FrameLayout {
  /**
   * Single-attribute array used to read the theme's colorBackground; index 0 of the resulting
   * TypedArray matches this entry.
   */
  public static final int[] COLOR_BACKGROUND_ATTRS = {
      android.R.attr.colorBackground
  };

  /**
   * Shared by every CardView in the process; assigned and prepared in the static block below,
   * before any instance is built.
   */
  public static CardRenderer IMPL;

  static {
    // Checks run newest first: API 21 and above gets ElevationCardRenderer, 17 to 20 gets
    // Api17CardRenderer, anything older gets BaseCardRenderer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      IMPL = new ElevationCardRenderer();
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      IMPL = new Api17CardRenderer();
    } else {
      IMPL = new BaseCardRenderer();
    }
    IMPL.prepare();
  }

  /**
   * Content padding in pixels, kept apart from the view's real padding because setShadowPadding
   * adds it to the shadow inset.
   */
  public final Rect contentPadding = new Rect();
  /**
   * Last shadow inset the renderer passed through setShadowPadding.
   */
  public final Rect shadowBounds = new Rect();

  public boolean useCompatPadding;
  public boolean preventCornerOverlap;
  /**
   * Minimums set by attribute or by setMinimumWidth/Height, kept so ensureMinimumSize raises the
   * view's minimum only when the shadow needs more.
   */
  public int userMinWidth;
  public int userMinHeight;

  /**
   * Callback the renderer uses to reach this view; it is the first argument of every IMPL call.
   */
  public final CardHost delegate = new CardHost() {
    public Drawable backgroundDrawable;

    @Override
    public boolean isCompatPaddingEnabled() {
      return getUseCompatPadding();
    }

    @Override
    public boolean isCornerOverlapPrevented() {
      return CardView.this.getPreventCornerOverlap();
    }

    @Override
    public void applyBackground(Drawable drawable) {
      // Cached so getBackgroundDrawable returns exactly the drawable the renderer installed.
      backgroundDrawable = drawable;
      setBackground(drawable);
    }

    @Override
    public View getView() {
      return CardView.this;
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
      shadowBounds.set(left, top, right, bottom);
      // Goes to the superclass because this class's setPadding does nothing; e.g. a shadow left of
      // 6 and content left of 8 give a real left padding of 14.
      CardView.super.setPadding(left + contentPadding.left, top + contentPadding.top,
          right + contentPadding.right, bottom + contentPadding.bottom);
    }

    @Override
    public void ensureMinimumSize(int width, int height) {
      // Make sure the CardView is large enough to hold the shadow
      if (width > userMinWidth) {
        CardView.super.setMinimumWidth(width);
      }
      // Make sure the CardView is large enough to hold the shadow
      if (height > userMinHeight) {
        CardView.super.setMinimumHeight(height);
      }
    }

    @Override
    public Drawable getBackgroundDrawable() {
      return backgroundDrawable;
    }
  };

  public CardView(Context context) {
    this(context, null);
  }

  public CardView(Context context, AttributeSet attrs) {
    // The default style attribute lets a theme supply card attributes when the XML does not.
    this(context, attrs, R.attr.cardViewStyle);
  }

  public CardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Values resolve from the XML, then the defStyle attribute, then the R.style.CardView fallback
    // style.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView, defStyle, R
        .style.CardView);
    ColorStateList backgroundColor;
    if (a.hasValue(R.styleable.CardView_cardBackgroundColor)) {
      backgroundColor = a.getColorStateList(R.styleable.CardView_cardBackgroundColor);
    } else {
      // There isn't one set, so we'll compute one based on the theme
      TypedArray aa = getContext().obtainStyledAttributes(COLOR_BACKGROUND_ATTRS);
      // A theme without colorBackground yields 0, whose HSV value is 0, so the dark card color is
      // picked.
      int themeColorBackground = aa.getColor(0, 0);
      aa.recycle();
      // If the theme colorBackground is light, use our own light color, otherwise dark
      float[] hsv = new float[3];
      Color.colorToHSV(themeColorBackground, hsv);
      // Value above 0.5 counts as light, e.g. white has value 1.0 and gets the light color, black
      // has 0 and gets the dark one.
      backgroundColor = ColorStateList.valueOf(hsv[2] > 0.5f
          ? getResources().getColor(R.color.cardview_light_background)
          : getResources().getColor(R.color.cardview_dark_background));
    }
    // Either shadow color is null when its attribute is absent; they go to the renderer as read.
    ColorStateList colorStart = a.getColorStateList(R.styleable.CardView_cardShadowColorStart);
    ColorStateList colorEnd = a.getColorStateList(R.styleable.CardView_cardShadowColorEnd);
    float cornerRadius = a.getDimension(R.styleable.CardView_cardCornerRadius, 0);
    float elevation = a.getDimension(R.styleable.CardView_cardElevation, 0);
    float maxElevation = a.getDimension(R.styleable.CardView_cardMaxElevation, 0);
    useCompatPadding = a.getBoolean(R.styleable.CardView_cardUseCompatPadding, false);
    // Corner overlap prevention defaults to true, compat padding to false.
    preventCornerOverlap = a.getBoolean(R.styleable.CardView_cardPreventCornerOverlap, true);
    int defaultPadding = a.getDimensionPixelSize(R.styleable.CardView_contentPadding, 0);
    // Each side falls back to contentPadding when its own attribute is missing; e.g.
    // contentPadding 8px with only contentPaddingTop 2px gives left 8, top 2, right 8, bottom 8.
    contentPadding.left = a.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, defaultPadding);
    contentPadding.top = a.getDimensionPixelSize(R.styleable.CardView_contentPaddingTop, defaultPadding);
    contentPadding.right = a.getDimensionPixelSize(R.styleable.CardView_contentPaddingRight, defaultPadding);
    contentPadding.bottom = a.getDimensionPixelSize(R.styleable.CardView_contentPaddingBottom, defaultPadding);
    // Keeps maxElevation at least elevation, e.g. elevation 6 with max 2 sends 6 for both.
    if (elevation > maxElevation) {
      maxElevation = elevation;
    }
    userMinWidth = a.getDimensionPixelSize(R.styleable.CardView_android_minWidth, 0);
    userMinHeight = a.getDimensionPixelSize(R.styleable.CardView_android_minHeight, 0);
    a.recycle();

    // Runs last because the renderer may call setShadowPadding and ensureMinimumSize through the
    // delegate, which read contentPadding and the user minimums set above.
    IMPL.initialize(delegate, context, backgroundColor, cornerRadius, elevation, maxElevation, colorStart, colorEnd);
  }

  /**
   * Ignored so callers cannot replace the combined shadow and content padding, which is set only
   * through setShadowPadding.
   */
  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    // NO OP
  }

  @Override
  public void setPaddingRelative(int start, int top, int end, int bottom) {
    // NO OP
  }

  public ColorStateList getCardBackgroundColor() {
    return IMPL.getBackgroundColor(delegate);
  }

  public float getMaxCardElevation() {
    return IMPL.getMaxElevation(delegate);
  }

  public boolean getUseCompatPadding() {
    return useCompatPadding;
  }

  public void setCardBackgroundColor(int color) {
    IMPL.setBackgroundColor(delegate, ColorStateList.valueOf(color));
  }

  public void setCardBackgroundColor(ColorStateList color) {
    IMPL.setBackgroundColor(delegate, color);
  }

  public float getRadius() {
    return IMPL.getRadius(delegate);
  }

  public void setRadius(float radius) {
    IMPL.setRadius(delegate, radius);
  }

  public boolean getPreventCornerOverlap() {
    return preventCornerOverlap;
  }

  public void setMaxCardElevation(float maxElevation) {
    IMPL.setMaxElevation(delegate, maxElevation);
  }

  @Override
  public void setMinimumWidth(int minWidth) {
    // Recorded before applying so a later ensureMinimumSize overrides it only when the shadow
    // needs a larger size.
    userMinWidth = minWidth;
    super.setMinimumWidth(minWidth);
  }

  @Override
  public void setMinimumHeight(int minHeight) {
    userMinHeight = minHeight;
    super.setMinimumHeight(minHeight);
  }

  public void setUseCompatPadding(boolean useCompatPadding) {
    // The renderer is told only on a real change, so setting the same value again does nothing.
    if (this.useCompatPadding != useCompatPadding) {
      this.useCompatPadding = useCompatPadding;
      IMPL.onCompatPaddingChanged(delegate);
    }
  }

  public void setPreventCornerOverlap(boolean preventCornerOverlap) {
    if (preventCornerOverlap != this.preventCornerOverlap) {
      this.preventCornerOverlap = preventCornerOverlap;
      IMPL.onPreventCornerOverlapChanged(delegate);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Other renderers get EXACTLY and AT_MOST sizes raised to their minimum, rounded up; e.g. a
    // minimum width of 20.3 becomes 21, so an AT_MOST 15 spec becomes AT_MOST 21. UNSPECIFIED
    // specs pass unchanged.
    if (!(IMPL instanceof ElevationCardRenderer)) {
      final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      switch (widthMode) {
        case MeasureSpec.EXACTLY:
        case MeasureSpec.AT_MOST:
          final int minWidth = (int) Math.ceil(IMPL.getMinWidth(delegate));
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(
              Math.max(minWidth, MeasureSpec.getSize(widthMeasureSpec)),
              widthMode);
          break;
      }

      final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      switch (heightMode) {
        case MeasureSpec.EXACTLY:
        case MeasureSpec.AT_MOST:
          final int minHeight = (int) Math.ceil(IMPL.getMinHeight(delegate));
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(
              Math.max(minHeight, MeasureSpec.getSize(heightMeasureSpec)),
              heightMode);
          break;
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  // Use cached contentPadding values rather than actual padding values since padding may have
  // been modified
  public int getContentPaddingRight() {
    return contentPadding.right;
  }

  public int getContentPaddingLeft() {
    return contentPadding.left;
  }

  public int getContentPaddingTop() {
    return contentPadding.top;
  }

  public int getContentPaddingBottom() {
    return contentPadding.bottom;
  }

  public void setCardElevation(float elevation) {
    IMPL.setElevation(delegate, elevation);
  }

  public float getCardElevation() {
    return IMPL.getElevation(delegate);
  }
}
