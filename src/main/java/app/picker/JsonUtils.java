/*
 * Turns JSON text into objects with Gson and reads a text asset into one string.
 */
package app.picker;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonUtils {

    //把JSON数据转换为对象
    public static <T> T fromJson2(String json, Class<T> clazz) {
        // A new Gson is built on every call, so no configuration is shared between calls.
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 获得assets文件的内容
     */
    public static String readAssetText(Context context, String fileName) {
        StringBuilder Result = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are appended without separators, so a multi-line file comes back joined
                // into one line.
                Result.append(line);
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far, possibly empty, is returned instead of an
            // exception.
            e.printStackTrace();
        }
        return Result.toString();
    }
}
