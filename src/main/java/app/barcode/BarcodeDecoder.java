/*
 * Decodes a barcode from an Android bitmap with ZXing, trying every listed symbology with extra
 * effort and UTF-8 text. A static block fills several shared hint maps once at class load, each
 * holding a list of possible formats, the try-harder flag and the character set; decodeBitmap
 * reads from allHints. Decoding copies the pixels into a luminance source and binarizes it with
 * local thresholds first. If that throws, it retries the same source with one global threshold,
 * and returns null if that fails too.
 */
package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDecoder {
    /**
     * The maps are public, static and mutable EnumMaps, so a change made by any caller affects
     * every later decode that passes the same map.
     */
    public static final Map<DecodeHintType, Object> allHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> oneDHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> twoDHints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> qrHints   = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> code128Hints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> ean13Hints = new EnumMap<>(DecodeHintType.class);
    public static final Map<DecodeHintType, Object> commonHints = new EnumMap<>(DecodeHintType.class);

    static {
        // 全格式 + 高强度
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // POSSIBLE_FORMATS limits which readers MultiFormatReader tries; this list holds the 17
        // formats added above.
        allHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
        // TRY_HARDER makes ZXing spend more time searching the image, trading speed for accuracy.
        allHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // CHARACTER_SET tells ZXing which charset to use when turning byte-mode content into text.
        allHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 一维码及 PDF417
        List<BarcodeFormat> oneDFormats = new ArrayList<>();
        oneDFormats.add(BarcodeFormat.CODABAR);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_93);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.EAN_8);
        oneDFormats.add(BarcodeFormat.EAN_13);
        oneDFormats.add(BarcodeFormat.ITF);
        oneDFormats.add(BarcodeFormat.PDF_417);
        oneDFormats.add(BarcodeFormat.RSS_14);
        oneDFormats.add(BarcodeFormat.RSS_EXPANDED);
        oneDFormats.add(BarcodeFormat.UPC_A);
        oneDFormats.add(BarcodeFormat.UPC_E);
        oneDFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // Holds the linear symbologies plus the stacked PDF417, but no matrix codes.
        oneDHints.put(DecodeHintType.POSSIBLE_FORMATS, oneDFormats);
        oneDHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只要二维码
        List<BarcodeFormat> twoDFormats = new ArrayList<>();
        twoDFormats.add(BarcodeFormat.AZTEC);
        twoDFormats.add(BarcodeFormat.DATA_MATRIX);
        twoDFormats.add(BarcodeFormat.MAXICODE);
        twoDFormats.add(BarcodeFormat.QR_CODE);
        twoDHints.put(DecodeHintType.POSSIBLE_FORMATS, twoDFormats);
        twoDHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        twoDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只要 QR
        qrHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只要 Code128
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只要 EAN-13
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 常见四类：QR、UPC‑A、EAN‑13、Code128
        List<BarcodeFormat> common = new ArrayList<>();
        common.add(BarcodeFormat.QR_CODE);
        common.add(BarcodeFormat.UPC_A);
        common.add(BarcodeFormat.EAN_13);
        common.add(BarcodeFormat.CODE_128);
        commonHints.put(DecodeHintType.POSSIBLE_FORMATS, common);
        commonHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        commonHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns the decoded text, or null when no code is found or any step throws; a null bitmap
     * fails at getWidth, leaves source null and so skips the retry.
     */
    public static String decodeBitmap(Bitmap bitmap) {
        // 第一次尝试：使用 HybridBinarizer
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One packed ARGB int per pixel, read row by row with a stride equal to the width; a
            // 640x480 bitmap gives 307200 entries.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            // HybridBinarizer picks a threshold per block of the image, which copes with uneven
            // lighting.
            BinaryBitmap bp = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            // decode throws when no reader finds a code, which sends control to the catch block
            // below.
            Result result = reader.decode(bp, allHints);
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            // 第二次尝试：基于上面的 source 改用 GlobalHistogramBinarizer
            if (source != null) {
                try {
                    // GlobalHistogramBinarizer applies one threshold to the whole image, which can
                    // succeed on evenly lit or low-contrast images where local thresholds fail.
                    BinaryBitmap bp2 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    MultiFormatReader reader2 = new MultiFormatReader();
                    Result result2 = reader2.decode(bp2, allHints);
                    return result2.getText();
                } catch (Throwable r) {
                    r.printStackTrace();
                }
            }
        }
        return null;
    }
}
