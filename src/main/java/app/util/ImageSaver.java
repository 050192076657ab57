/*
 * Saves a bitmap into the device gallery through MediaStore and reports the outcome as a boolean.
 * When a listener is given, it also sends a message string: "true" on success or the exception
 * message on failure.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import ui.callback.MessageListener;

/**
 * 分享图片的保存工具
 */
@SuppressWarnings("all")
public class ImageSaver {

    /**
     * 保存图片到相册
     * @param context
     * @param bitmap
     * @param fileName
     * @param onMessageListener
     * @return
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String fileName, MessageListener onMessageListener) {
        // A null bitmap returns false without notifying the listener.
        if (bitmap == null) {
            return false;
        }

        // 确保文件名包含扩展名
        if (!fileName.endsWith(".jpg") && !fileName.endsWith(".png")) {
            // "share" becomes "share.jpg"; any other suffix, such as ".jpeg", still gets ".jpg"
            // appended.
            fileName += ".jpg";
        }

        try {
            // 保存图片到相册
            String url = MediaStore.Images.Media.insertImage(
                    context.getContentResolver(),
                    bitmap,
                    fileName,
                    "htkShare"
            );
            // A null URL means the insert failed; throwing sends control to the catch block so
            // that the listener gets the message.
            if (url == null) {
                throw new IllegalStateException("Failed to insert image into media store");
            }

            // 通知媒体库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + url)));
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + url)));
            }
            if (onMessageListener != null) {
                onMessageListener.onMessage("true");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (onMessageListener != null) {
                onMessageListener.onMessage(e.getMessage());
            }
        }

        return false;
    }
}
