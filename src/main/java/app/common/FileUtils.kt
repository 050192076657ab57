package app.common

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Uri for handing a private file to a camera, cropper or picker, the same way WebFragment.takePhoto
 * builds it: through the app's FileProvider from Android N on, a plain file Uri before.
 */
object FileUtils {

    @JvmStatic
    fun toUri(context: Context?, file: File?): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context!!.applicationContext, context.packageName + ".basefileProvider", file!!)
        } else {
            Uri.fromFile(file)
        }
    }
}
