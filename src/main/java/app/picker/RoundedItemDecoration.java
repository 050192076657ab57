/*
 * Clips a RecyclerView's drawing canvas to a rounded rectangle the size of the list. The clip is
 * built once, on the first global layout after construction, from whatever radii are set at that
 * moment. setCornerRadii must therefore be called before that layout; later calls do not rebuild
 * the shape.
 */
package app.picker;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView设置圆角背景
 */
public class RoundedItemDecoration extends RecyclerView.ItemDecoration {

    public Path clipPath;
    public RectF clipRect;
    public int topLeftRadius = 0;
    public int topRightRadius = 0;
    public int bottomRightRadius = 0;
    public int bottomLeftRadius = 0;

    public RoundedItemDecoration(RecyclerView RecyclerView) {
        RecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clipRect = new RectF(0, 0, RecyclerView.getMeasuredWidth(), RecyclerView.getMeasuredHeight());
                clipPath = new Path();
                clipPath.reset();
                // Radii go in as x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // in that order.
                clipPath.addRoundRect(clipRect, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CCW);
                // Removing the listener keeps the clip at the first measured size; later resizes
                // do not update it.
                RecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Before the first layout there is no shape, so nothing is clipped.
        if (clipRect == null) {
            return;
        }
        c.clipRect(clipRect);
        c.clipPath(clipPath, Region.Op.INTERSECT);
    }
}
