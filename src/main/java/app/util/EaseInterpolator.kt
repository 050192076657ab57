package app.util

import android.animation.TimeInterpolator

/**
 * Ease-in-out curve for the panel animations: slow at both ends, fastest in the middle.
 */
class EaseInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return (Math.cos((input + 1) * Math.PI) / 2.0 + 0.5).toFloat()
    }
}
