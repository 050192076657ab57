/*
 * Functional callback that receives a loaded Bitmap and can be passed as a lambda.
 */
package app.callback

import android.graphics.Bitmap

fun interface OnBitmapLoadedListener {
    fun onBitmapLoaded(bitmap: Bitmap)
}
