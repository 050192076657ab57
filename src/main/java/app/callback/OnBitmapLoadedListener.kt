package app.callback

import android.graphics.Bitmap

interface OnBitmapLoadedListener {
    /**
     * The bitmap parameter is non-null by its Kotlin type.
     */
    fun onBitmapLoaded(bitmap: Bitmap)
}
