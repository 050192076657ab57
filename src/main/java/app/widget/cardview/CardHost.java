package app.widget.cardview;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What a card view offers its CardRenderer: its flags, its view, and the means to take a
 * background, shadow padding and a minimum size.
 */
public interface CardHost {
    boolean isCompatPaddingEnabled();

    boolean isCornerOverlapPrevented();

    void applyBackground(Drawable drawable);

    Drawable getBackgroundDrawable();

    View getView();

    void setShadowPadding(int left, int top, int right, int bottom);

    void ensureMinimumSize(int width, int height);
}
