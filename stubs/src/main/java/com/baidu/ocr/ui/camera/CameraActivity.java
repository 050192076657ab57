// Stands in for the Baidu OCR UI module's CameraActivity (it ships only as source in Baidu's SDK
// zip; no registry serves it). There is no camera here: the activity writes a plain grey JPEG to
// the "outputFilePath" extra and finishes with RESULT_OK, or RESULT_CANCELED when it cannot.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (path != null) {
            // ID and bank cards share the 85.6 x 54 mm format.
            Bitmap picture = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    result = RESULT_OK;
                }
            } catch (IOException ignored) {
                // result stays RESULT_CANCELED
            }
            picture.recycle();
        }
        // The request intent goes back as the result, so the caller reads its "contentType" again.
        setResult(result, getIntent());
        finish();
    }
}
