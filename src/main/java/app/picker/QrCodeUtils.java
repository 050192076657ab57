/*
 * Renders a text string as a QR code bitmap of a given pixel size. createQrCode fills in UTF-8,
 * the highest error-correction level, a margin of 2 and black on white, then delegates. The
 * general method sets only the non-empty hints, asks ZXing for a module matrix of the requested
 * size and paints it pixel by pixel.
 */
package app.picker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap createQrCode(String code, int width, int height) {
        return createQrCodeWithColors(code, width, height, "UTF-8", ErrorCorrectionLevel.H.name(), "2", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQrCodeWithColors(
        String code,
        int w,
        int h,
        String character_set,//字符集，编码方式：utf-8
        String error_collection,//容错率 L: (7%) M: (15%) Q: (25%) H: (30%)
        String margin,//二维码的空白边距
        int color_black,//二维码的黑块颜色
        int color_white//二维码的白块（背景)颜色
    ) {
        // Empty or null text and negative sizes return null rather than throwing.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        if (w < 0 || h < 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            // Empty hint strings are left out, so ZXing uses its own default for that hint.
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_collection)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_collection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter writer = new QRCodeWriter();
            //生成二维码矩阵信息
            BitMatrix encode = writer.encode(code, BarcodeFormat.QR_CODE, w, h, hst);
            // Pixels are stored row by row: with width 200, point (5, 3) lands at 3 * 200 + 5 =
            // 605.
            int[] pixels = new int[w * h];
            // 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * w + x] = color_black;
                    } else {
                        pixels[y * w + x] = color_white;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array holds rows back to back with no
            // padding.
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;

        } catch (WriterException e) {
            // An encoding failure is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }
}
