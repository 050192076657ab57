package com.velrorio.base.customview.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import app.marquee.BaseMarqueeAdapter;

/**
 * Vertical marquee: shows one adapter item at a time and, with more than one, slides the next in
 * from below every flip interval (3 s unless android:flipInterval is set).
 */
public class XMarqueeView extends ViewFlipper {

    private static final int DEFAULT_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "flipInterval") == null) {
            setFlipInterval(DEFAULT_INTERVAL);
        }
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Builds one view per item through the adapter and starts flipping when there are two or more.
     */
    public void setAdapter(BaseMarqueeAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.createView(this);
            adapter.bindItem(this, item, i);
            addView(item);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
