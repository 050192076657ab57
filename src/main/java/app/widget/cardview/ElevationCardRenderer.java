/*
 * Keeps the card's radius, colour and max elevation in a BaseCardRenderer.CardDrawable, while the
 * real elevation lives on the view. Each call that changes radius, max elevation, compat padding
 * or corner overlap ends in updatePadding. That method uses the compat flag to decide whether the
 * drawable insets itself and the host gets shadow padding, then refreshes both the drawable and
 * the view's outline.
 */
package app.widget.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

/**
 * Renderer for API 21 and up: the platform draws the shadow from the view's elevation and its
 * rounded outline, and the outline clips the content. Shadow padding is added only with compat
 * padding, so cards measure as on older devices.
 */
public class ElevationCardRenderer implements CardRenderer {

    @Override
    public void prepare() {
    }

    @Override
    public void initialize(CardHost host, Context context, ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation, ColorStateList shadowColorStart,
                           ColorStateList shadowColorEnd) {
        // A null renderer makes CardDrawable.roundRect fall back to canvas.drawRoundRect;
        // insetForShadow stays false until updatePadding reads the host flag.
        BaseCardRenderer.CardDrawable drawable = new BaseCardRenderer.CardDrawable(null, backgroundColor, radius);
        host.applyBackground(drawable);
        View view = host.getView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // The view takes shadow colours only from Android P on; on older versions the start and
        // end colours are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (shadowColorStart != null) {
                view.setOutlineSpotShadowColor(shadowColorStart.getDefaultColor());
            }
            if (shadowColorEnd != null) {
                view.setOutlineAmbientShadowColor(shadowColorEnd.getDefaultColor());
            }
        }
        // Stores maxShadowSize and runs updatePadding after the background is applied. Unlike
        // BaseCardRenderer, the value is stored as given and is not raised to at least the
        // elevation.
        setMaxElevation(host, maxElevation);
    }

    private static BaseCardRenderer.CardDrawable drawable(CardHost host) {
        return BaseCardRenderer.drawable(host);
    }

    void updatePadding(CardHost host) {
        BaseCardRenderer.CardDrawable d = drawable(host);
        // The drawable inset and the host padding follow the same flag. Example: maxShadowSize 4
        // with no corner overlap prevention gives padding 4 at the sides and ceil(6) = 6 at top
        // and bottom.
        d.insetForShadow = host.isCompatPaddingEnabled();
        if (!d.insetForShadow) {
            host.setShadowPadding(0, 0, 0, 0);
        } else {
            BaseCardRenderer.applyShadowPadding(host, d);
        }
        d.invalidateSelf();
        // The outline comes from CardDrawable.getOutline, which reads the inset card rect and the
        // radius, so it is refreshed after either changes.
        host.getView().invalidateOutline();
    }

    @Override
    public void setRadius(CardHost host, float radius) {
        drawable(host).radius = radius;
        updatePadding(host);
    }

    @Override
    public float getRadius(CardHost host) {
        return drawable(host).radius;
    }

    @Override
    public void setElevation(CardHost host, float elevation) {
        // Only the view's elevation changes; padding depends on maxShadowSize, so nothing else is
        // updated.
        host.getView().setElevation(elevation);
    }

    @Override
    public float getElevation(CardHost host) {
        return host.getView().getElevation();
    }

    @Override
    public void setMaxElevation(CardHost host, float maxElevation) {
        drawable(host).maxShadowSize = maxElevation;
        updatePadding(host);
    }

    @Override
    public float getMaxElevation(CardHost host) {
        return drawable(host).maxShadowSize;
    }

    @Override
    public float getMinWidth(CardHost host) {
        // With no drawn shadow the smallest card holds just its two corners: radius 8 gives 16.
        return getRadius(host) * 2;
    }

    @Override
    public float getMinHeight(CardHost host) {
        return getRadius(host) * 2;
    }

    @Override
    public void onCompatPaddingChanged(CardHost host) {
        updatePadding(host);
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
}
