/*
 * Turns bitmaps into JPEG bytes. One helper encodes a full-quality JPEG as unwrapped Base64 text.
 * Two others share a loop that recompresses at falling quality until the output fits a kilobyte
 * limit, then decode the result back into a new Bitmap. The asynchronous variant runs that loop on
 * a new thread and hands the result to a listener.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.callback.OnBitmapLoadedListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * app.util.BitmapUtils
 * <ul>
 * <li>位图压缩</li>
 * </ul>
 */
public class BitmapUtils {

    /**
     * 获取bitmap的base64编码
     *
     * @param bitmap bitmap
     * @return 得到的Base64码
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            // A null bitmap skips compression and the empty buffer is encoded; NO_WRAP keeps the
            // Base64 output on one line.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 压缩图片到小于size KB
     *
     * @param size 单位 KB
     * @return bitmap
     */
    public static Bitmap compressToSize(Bitmap bitmap, int size) throws Throwable {
        // A size of zero or less is rejected with a plain Throwable before any compression.
        if (size <= 0) {
            throw new Throwable("size 必须大于0");
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 大小不满足要求时逐步降低质量重新压缩：先用 95，之后每次乘以 0.95
        int quality = 95;
        // Integer division lets any result under (size + 1) * 1024 bytes pass; with size 100,
        // 103423 bytes gives 100 and stops the loop. Quality runs 95, 90, 85, 80, 76 and so on,
        // because each step truncates 95% of the last value. The lowest quality tried is 1, after
        // which quality becomes 0 and the loop ends even if the output is still too large.
        while (baos.toByteArray().length / 1024 > size && quality > 0) {
            baos.reset();
            // 这里压缩quality，然后把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality = (int) (quality * 0.95);// 每次都减少 quality*0.05
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
        isBm.close();
        baos.close();
        return newBitmap;
    }

    /**
     * 异步压缩到所需大小
     * 尽量不要和 bitmapToBase64 用，因为只能获取结果回调不能直接在函数中使用
     * @param bitmap 图片
     * @param size
     * @throws Throwable
     */
    public static void compressToSizeAsync(Bitmap bitmap, int size, OnBitmapLoadedListener bitmapLoadedListener) throws Throwable {
        // This check runs on the calling thread, so a bad size throws synchronously and no thread
        // is started.
        if (size <= 0) {
            throw new Throwable("size 必须大于0");
        }

        new Thread(() -> {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 大小不满足要求时逐步降低质量重新压缩：先用 95，之后每次乘以 0.95
            int quality = 95;
            while (baos.toByteArray().length / 1024 > size && quality > 0) {
                baos.reset();
                // 这里压缩quality，然后把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality = (int) (quality * 0.95);// 每次都减少 quality*0.05
            }
            // 把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // 把ByteArrayInputStream数据生成图片
            Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
            try {
                isBm.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The listener is called on the worker thread, not on the thread that called
            // compressToSizeAsync.
            bitmapLoadedListener.onBitmapLoaded(newBitmap);
        }).start();
    }
}
