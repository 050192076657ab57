// Stands in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core is served by no registry).
// Decodes picture files with ZXing; the camera calls do nothing, since there is no camera preview
// here.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Concrete here, while the library's QRCodeView is abstract and is used through its decoding
 * subclasses such as ZXingView or ZBarView.
 */
public class QRCodeView extends FrameLayout {

    /** Largest side, in pixels, a picture is scaled down to before decoding. */
    private static final int MAX_DECODE_SIDE = 1024;

    protected Delegate mDelegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds no child views, whereas the library's constructor adds its camera preview and scan-box
     * views, so this view shows nothing of its own.
     */
    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void showScanRect() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Decodes the picture at picturePath off the main thread and hands the text, or null when no
     * code is found, to the delegate on the main thread.
     */
    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            final String result = decodePicture(picturePath);
            mainHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    static String decodePicture(String picturePath) {
        byte[] data;
        try (InputStream in = new FileInputStream(picturePath)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException ignored) {
                return null;
            }
        }
    }

    public interface Delegate {
        /** result is null when the picture holds no readable code. */
        void onScanQRCodeSuccess(String result);
    }
}
