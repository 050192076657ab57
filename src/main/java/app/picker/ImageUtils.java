/*
 * Loads an image file scaled down by a whole-number factor and shrinks its JPEG encoding toward
 * 100 KB; it also names two files in app storage. decodeSampledBitmap reads the bounds first,
 * picks a sample size, decodes, and then passes the result to compressBitmap.
 */
package app.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class ImageUtils {

    /**
     * 压缩bitmap
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        int quality = 100;
        // Integer division means anything under 101 KB stops the loop. Otherwise quality steps
        // down 100, 90 and so on to 0, and the loop ends after the pass at 0 because quality
        // becomes -10.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {
            baos.reset();

            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }

        // Decoding the JPEG bytes gives a bitmap that carries the compression loss. A null input
        // leaves the stream empty, so decoding fails and null is returned.
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);

        // 判空
        if (newBitmap == null) {
            return bitmap;
        }
        return newBitmap;
    }

    public static File getIdFile(Context context) {
        return new File(context.getFilesDir(), "id");
    }

    public static File getBankFile(Context context) {
        return new File(context.getFilesDir(), "bank");
    }

    public static Bitmap decodeSampledBitmap(String path) {
        float maxWidth = 800f;
        float maxHeight = 400f;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int sampleSize = 1;
        // For example, 3200x1200 gives 3200/800 = 4, and 1000x2000 gives 2000/400 = 5. Square
        // images are scaled by width.
        if (imageWidth >= imageHeight && imageWidth > maxWidth) {
            // The cast truncates: for example, 1599 / 800 = 1.99 gives 1, which means no sampling.
            sampleSize = (int) (imageWidth / maxWidth);
        } else if (imageWidth < imageHeight && imageHeight > maxHeight) {
            sampleSize = (int) (imageHeight / maxHeight);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return compressBitmap(bitmap);
    }

}
