package app.widget.cardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Drawn-shadow renderer for API 17 to 20, where Canvas.drawRoundRect draws rounded corners
 * correctly and needs no path.
 */
public class Api17CardRenderer extends BaseCardRenderer {

    @Override
    void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
