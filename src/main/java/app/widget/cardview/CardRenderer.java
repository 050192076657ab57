package app.widget.cardview;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Draws a card's background, corners and shadow for a CardHost, and keeps its radius, colour and
 * elevations.
 */
public interface CardRenderer {
    /**
     * Called once before the first card is initialized.
     */
    void prepare();

    void initialize(CardHost host, Context context, ColorStateList backgroundColor, float radius,
                    float elevation, float maxElevation, ColorStateList shadowColorStart,
                    ColorStateList shadowColorEnd);

    void setRadius(CardHost host, float radius);

    float getRadius(CardHost host);

    void setElevation(CardHost host, float elevation);

    float getElevation(CardHost host);

    void setMaxElevation(CardHost host, float maxElevation);

    float getMaxElevation(CardHost host);

    float getMinWidth(CardHost host);

    float getMinHeight(CardHost host);

    void onCompatPaddingChanged(CardHost host);

    void onPreventCornerOverlapChanged(CardHost host);

    void setBackgroundColor(CardHost host, ColorStateList color);

    ColorStateList getBackgroundColor(CardHost host);
}
