/*
 * Draws a bitmap with rounded corners by painting round rectangles with a BitmapShader, with an
 * optional stroked border, a dimming press overlay and a 200 ms fade-in. The constructor stores
 * only the bitmap and sizes; the geometry is filled in when bounds are set. onBoundsChange
 * computes viewBounds, and updateImageMatrix derives borderRect, innerRect and the shader matrix
 * for the current scale type. draw and drawRounded then use those rectangles on each frame. The
 * static helpers turn other drawables, including the layers of a TransitionDrawable, into
 * instances of this class.
 */
package app.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedImageDrawable extends Drawable {
    public final BitmapShader bitmapShader;    // 圖片遮罩

    /**
     * Radius of the outer rounded rectangle; the image inside a border uses this value minus
     * borderWidth. With isFitWidth the constructor also treats it as the largest allowed side.
     */
    public float cornerRadius;

    /**
     * FIT_XY has no named case in updateImageMatrix, so by default the image is stretched into an
     * area sized by the image itself.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    /**
     * Inset applied twice: once from bounds to viewBounds and again to innerRect. A change reaches
     * the rectangles only at the next bounds change or scale type change.
     */
    public int borderWidth;
    public int borderColor;
    /**
     * Turns on the fade-in and also skips the white backdrop under the border, so transparent
     * image pixels show through.
     */
    public boolean fadeEnabled;
    public final Paint imagePaint;
    /**
     * Created lazily on the first bordered draw by updateBorderPaint.
     */
    public Paint borderPaint;
    /**
     * Shared by the white backdrop and the pressed overlay; drawRounded resets its colour and
     * alpha before each use.
     */
    public Paint overlayPaint;
    /**
     * Reported size, possibly reduced by the fit-width step in the constructor; imageRect is built
     * from it.
     */
    public int intrinsicWidth;
    public int intrinsicHeight;

    public final RectF viewBounds = new RectF();    // 繪製區域 (bounds 扣除邊框)
    public final RectF innerRect = new RectF();    // 邊框內的圖片區域
    public final RectF imageRect = new RectF();    // 圖片尺寸
    public final RectF borderRect = new RectF();   // 圖片包含邊框大小
    public final Matrix shaderMatrix = new Matrix();   // 遮罩矩陣
    public boolean pressedOverlay = false;
    /**
     * Taken when the object is built, so the fade is timed from construction, not from the first
     * draw.
     */
    public long animStartTime = SystemClock.uptimeMillis();
    public boolean fadeRunning = true;
    /**
     * Alpha the image paint returns to after each fading frame.
     */
    public int fullAlpha = 255;

    /**
     * The bounds-dependent rectangles stay empty until setBounds triggers onBoundsChange, so
     * nothing visible is drawn before that.
     */
    public RoundedImageDrawable(Bitmap bitmap, float cornerRadius, int border, int borderColor, boolean isFitWidth, boolean fadeEnabled){
        PorterDuffXfermode borderXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // 圖片原始尺寸
        this.borderWidth = border;
        this.borderColor = borderColor;
        this.intrinsicWidth = bitmap.getWidth();
        this.intrinsicHeight = bitmap.getHeight();
        this.fadeEnabled = fadeEnabled;
        // 等比例縮放
        if(isFitWidth){
            // With isFitWidth, the larger side is scaled down to cornerRadius and the aspect ratio
            // is kept. Example: a 400 by 200 bitmap with cornerRadius 100 gives ratios 4 and 2, so
            // the size becomes 100 by 50. Only the reported size and imageRect change; the bitmap
            // itself is not resized.
            float widthRatio = intrinsicWidth / cornerRadius;
            float heightRatio = intrinsicHeight / cornerRadius;
            if(widthRatio > 1 || heightRatio > 1){
                if(widthRatio > heightRatio){
                    intrinsicWidth = (int) (intrinsicWidth / widthRatio);
                    intrinsicHeight = (int) (intrinsicHeight / widthRatio);
                }else{
                    intrinsicWidth = (int) (intrinsicWidth / heightRatio);
                    intrinsicHeight = (int) (intrinsicHeight / heightRatio);
                }
            }
        }
        imageRect.set(0, 0, intrinsicWidth, intrinsicHeight);

        this.cornerRadius = cornerRadius;
        // Bitmap 图片遮罩材质区; Shader.TileMode.CLAMP 表示使用边缘色填充
        this.bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The matrix is still identity here; updateImageMatrix replaces it once bounds are known.
        this.bitmapShader.setLocalMatrix(shaderMatrix);

        this.imagePaint = new Paint();
        this.imagePaint.setAntiAlias(true);
        this.imagePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.imagePaint.setShader(this.bitmapShader);

        this.overlayPaint = new Paint();
        this.overlayPaint.setAntiAlias(true);
        this.overlayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Converts {@code drawable} to a bitmap of its intrinsic size,
     * or returns null if it has no intrinsic size.
     */
    public static Bitmap toBitmap(@NonNull Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        Bitmap bitmap;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Other drawables are rendered once at their intrinsic size, which sets the source
        // drawable's bounds as a side effect. Drawables with no intrinsic size, such as a plain
        // ColorDrawable reporting -1, give null.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Null input and drawables that cannot become a bitmap are returned unchanged. Results never
     * fade, since fadeEnabled is passed as false.
     */
    public static Drawable toRoundedDrawable(@Nullable Drawable drawable, float cornerRadius, int border, int borderColor, boolean isFitWidth) {
        if (drawable != null) {
            // Each layer of a transition is converted separately, with colour layers and
            // unconvertible layers kept as they are, so the transition still runs between the
            // rounded images.
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
                int D_NUM = transitionDrawable.getNumberOfLayers();
                Drawable[] children = new Drawable[D_NUM];
                for (int i = 0; i < D_NUM; i++) {
                    Drawable curDrawable = transitionDrawable.getDrawable(i);
                    if (curDrawable instanceof ColorDrawable) {
                        children[i] = curDrawable;
                    } else {
                        Bitmap childBitmap = toBitmap(transitionDrawable.getDrawable(i));
                        children[i] = childBitmap != null
                                ? new RoundedImageDrawable(childBitmap, cornerRadius, border, borderColor, isFitWidth, false)
                                : curDrawable;
                    }
                }
                return new TransitionDrawable(children);
            } else {
                Bitmap bm = toBitmap(drawable);
                if (bm != null) {
                    return new RoundedImageDrawable(bm, cornerRadius, border, borderColor, isFitWidth, false);
                }
            }
        }
        return drawable;
    }

    public final void drawRounded(Canvas canvas) {
        // With a border, the layers are drawn from outer to inner: an opaque white backdrop
        // (skipped when fade is enabled), the border stroke, then the image inset inside it.
        if (borderWidth > 0) {
            if (!fadeEnabled) {
                overlayPaint.setColor(Color.WHITE);
                overlayPaint.setAlpha(255);
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, overlayPaint);
            }
            updateBorderPaint(borderColor, borderWidth);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            // Inner corners shrink by the border width so they follow the stroke. Example:
            // cornerRadius 20 with borderWidth 4 gives 16. A border wider than the radius gives
            // square inner corners at 0.
            canvas.drawRoundRect(innerRect, Math.max(cornerRadius - borderWidth, 0),
                    Math.max(cornerRadius - borderWidth, 0), imagePaint);
        } else {
            canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, imagePaint);
        }
        // The press overlay is black at alpha 100 of 255, about 39 percent, over the whole
        // bordered area.
        if (pressedOverlay) {
            overlayPaint.setColor(Color.BLACK);
            overlayPaint.setAlpha(100);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, overlayPaint);
        }
    }

    public android.widget.ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (fadeEnabled && fadeRunning) {
            // Progress runs from 0 to 1 over 200 ms. Example: 50 ms after construction gives 0.25,
            // so the image is drawn at alpha 63 of 255.
            float normalized = (SystemClock.uptimeMillis() - animStartTime) / 200.0f;
            if (normalized >= 1f) {
                // Once finished, the flag stays off, so later draws skip the timing.
                fadeRunning = false;
                drawRounded(canvas);
            }else{
                // Changing alpha calls invalidateSelf, which schedules another frame, so the fade
                // keeps redrawing until progress reaches 1. Alpha is set back afterwards so that
                // only this frame is faded.
                setAlpha((int) (fullAlpha * normalized));
                drawRounded(canvas);
                setAlpha(fullAlpha);
            }
        } else {
            drawRounded(canvas);
        }
    }

    /**
     * 初始化或更新邊框 paint
     */
    public final void updateBorderPaint(int color, int strokeWidth){
        // Called on every bordered draw. A colour of 0 leaves the current colour, which for a new
        // Paint is the default black.
        if(this.borderPaint == null){
            this.borderPaint = new Paint();
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setStrokeWidth(strokeWidth);
            if(color != 0){
                this.borderPaint.setColor(color);
            }
        }else{
            this.borderPaint.setStrokeWidth(strokeWidth);
            if(color != 0){
                this.borderPaint.setColor(color);
            }
        }
    }

    public void setBorderColor(int color) {
        // Stored only; no redraw is requested here, so the change shows on the next draw.
        this.borderColor = color;
    }

    public void setBorderWidth(int width) {
        // Does not recompute the rectangles; they change only at the next onBoundsChange or scale
        // type change.
        this.borderWidth = width;
    }

    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    public void setAlpha(int alpha) {
        // Only the image paint is faded, while the border and overlays keep their own alpha. A
        // redraw is requested only on a real change.
        if (alpha != imagePaint.getAlpha()) {
            imagePaint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter cf) {
        imagePaint.setColorFilter(cf);
    }

    public int getOpacity() {
        // Always translucent, since the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    public void setCornerRadius(float cornerRadius) {
        // Read on the next draw; no redraw is requested.
        this.cornerRadius = cornerRadius;
    }

    public final void updateImageMatrix(){
        // Starts from a border box equal to viewBounds and an inner box at the origin inset by
        // borderWidth; each scale type below then replaces these.
        borderRect.set(viewBounds);
        innerRect.set(0 + borderWidth, 0 + borderWidth, borderRect.width() - borderWidth, borderRect.height() - borderWidth);
        switch(scaleType){
            case CENTER:
            {
                borderRect.set(viewBounds);
                innerRect.set(viewBounds.left + borderWidth, viewBounds.top + borderWidth, viewBounds.right - borderWidth, viewBounds.bottom - borderWidth);
                this.shaderMatrix.set(null);
                // The image keeps its size and is centred in innerRect; 2 * borderWidth is
                // innerRect's left edge when bounds start at 0. Example: bounds 220 wide with
                // border 5 give viewBounds 5..215 and innerRect 10..210, so a 100-wide image
                // shifts 50 + 10 = 60 and spans 60..160.
                float translateWidth = ((innerRect.width() - intrinsicWidth) * 0.5f) + borderWidth * 2;
                float translateHeight = ((innerRect.height() - intrinsicHeight) * 0.5f) + borderWidth * 2;
                this.shaderMatrix.setTranslate(translateWidth, translateHeight);
                break;
            }
            case CENTER_CROP:
            {
                borderRect.set(viewBounds);
                innerRect.set(viewBounds.left + borderWidth, viewBounds.top + borderWidth, viewBounds.right - borderWidth, viewBounds.bottom - borderWidth);
                this.shaderMatrix.set(null);
                float scale = 0;
                float dx = 0;
                float dy = 0;
                // Compares aspect ratios by cross-multiplying. A relatively wider image is scaled
                // to fill the height and centred horizontally; otherwise it fills the width.
                // Example: a 200 by 100 image in a 100 by 100 innerRect scales by 1 and shifts dx
                // = -50, so its sides are cropped.
                if(intrinsicWidth * innerRect.height() > innerRect.width() * intrinsicHeight){
                    scale = innerRect.height() / (float) intrinsicHeight;
                    dx = (innerRect.width() - intrinsicWidth * scale) * 0.5f;
                }else{
                    scale = innerRect.width() / (float) intrinsicWidth;
                    dy = (innerRect.height() - intrinsicHeight * scale) * 0.5f;
                }

                this.shaderMatrix.setScale(scale, scale);
                this.shaderMatrix.postTranslate(dx + 2 * borderWidth, dy + 2 * borderWidth);
                break;
            }
            case CENTER_INSIDE:
            {
                shaderMatrix.set(null);
                float scale;
                float dx;
                float dy;
                // Scales down only when the image is bigger than viewBounds, never up, then
                // centres it.
                if(intrinsicWidth <= viewBounds.width() && intrinsicHeight <= viewBounds.height()){
                    scale = 1;
                }else{
                    scale = Math.min(viewBounds.width() / (float) intrinsicWidth,
                            viewBounds.height() / (float) intrinsicHeight);
                }
                dx = (viewBounds.width() - intrinsicWidth * scale) * 0.5f;
                dy = (viewBounds.height() - intrinsicHeight * scale) * 0.5f;
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(dx, dy);
                // The first matrix only places the image-sized border box in view coordinates. The
                // final mapping then fills the image into innerRect, one border width inside that
                // box.
                borderRect.set(borderWidth, borderWidth, imageRect.right - borderWidth, imageRect.bottom - borderWidth);
                shaderMatrix.mapRect(borderRect);
                innerRect.set(borderRect.left + borderWidth, borderRect.top + borderWidth, borderRect.right - borderWidth, borderRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, innerRect, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_CENTER:
            {
                // The three fit modes share this pattern and differ only in alignment: CENTER
                // centres the aspect-kept image in viewBounds, while END and START push it to the
                // bottom-right or top-left.
                borderRect.set(borderWidth, borderWidth, imageRect.right - borderWidth, imageRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, viewBounds, Matrix.ScaleToFit.CENTER);
                shaderMatrix.mapRect(borderRect);
                innerRect.set(borderRect.left + borderWidth, borderRect.top + borderWidth, borderRect.right - borderWidth, borderRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, innerRect, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_END:
            {
                borderRect.set(borderWidth, borderWidth, imageRect.right - borderWidth, imageRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, viewBounds, Matrix.ScaleToFit.END);
                shaderMatrix.mapRect(borderRect);
                innerRect.set(borderRect.left + borderWidth, borderRect.top + borderWidth, borderRect.right - borderWidth, borderRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, innerRect, Matrix.ScaleToFit.FILL);
                break;
            }
            case FIT_START:
            {
                borderRect.set(borderWidth, borderWidth, imageRect.right - borderWidth, imageRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, viewBounds, Matrix.ScaleToFit.START);
                shaderMatrix.mapRect(borderRect);
                innerRect.set(borderRect.left + borderWidth, borderRect.top + borderWidth, borderRect.right - borderWidth, borderRect.bottom - borderWidth);
                shaderMatrix.setRectToRect(imageRect, innerRect, Matrix.ScaleToFit.FILL);
                break;
            }
            default:
            {
                // FIT_XY and MATRIX land here: the rectangles come from the image size at the
                // origin, not from viewBounds.
                borderRect.set(borderWidth, borderWidth, imageRect.right - borderWidth, imageRect.bottom - borderWidth);
                innerRect.set(borderRect.left + borderWidth, borderRect.top + borderWidth, borderRect.right - borderWidth, borderRect.bottom - borderWidth);
                shaderMatrix.set(null);
                shaderMatrix.setRectToRect(imageRect, innerRect, Matrix.ScaleToFit.FILL);
                break;
            }
        }
        // The shader picks up the new mapping only when it is set again here.
        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public void setPressedOverlay(boolean pressed) {
        this.pressedOverlay = pressed;
        invalidateSelf();
    }

    public void setScaleType(android.widget.ImageView.ScaleType scaleType) {
        // Null falls back to FIT_XY. The geometry is recomputed only when the type really changes,
        // and no redraw is requested.
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_XY;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateImageMatrix();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only right and bottom of the bounds are read, so the area is taken to start at the
        // origin. Example: bounds 0,0,100,80 with borderWidth 4 give viewBounds 4,4,96,76.
        viewBounds.set(borderWidth, borderWidth, bounds.right - borderWidth, bounds.bottom - borderWidth);
        updateImageMatrix();
    }
}
