/*
 * Slides a view along translationY with an ObjectAnimator and can turn an arrow view at the same
 * time, using state to track the running direction. animateExpand is the entry point. A visible
 * view that has not been measured yet is animated only after its next layout, with offsets taken
 * from its measured height. When a slide ends, state returns to idle, a collapsed view becomes
 * GONE, the arrow's rotation is reset and the callback learns the direction. Calls on one instance
 * share animator and state, so a new call interacts with whatever slide that instance is running.
 */
package app.picker

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation

/**
 * 展开/收起动画
 *
 */
class ExpandAnimator {
    /**
     * 动画结束后的回调
     */
    interface Callback {
        /**
         * Receives the same expand flag that was passed to animateExpand.
         */
        fun onFinished(expand: Boolean)
    }

    private val STATE_IDLE = 0
    private val STATE_EXPANDING = 1
    private val STATE_COLLAPSING = 2
    /**
     * Set to expanding or collapsing when a slide is requested and reset to idle in onAnimationEnd
     * or before the post-layout rerun.
     */
    var state: Int = STATE_IDLE


    /**
     * Holds the most recent slide, so a later request in the opposite direction can cancel it.
     */
    var animator: ObjectAnimator? = null
    private var arrowAnimation: RotateAnimation? = null

    /**
     * 开始旋转动画
     */
    fun createRotation(view: View, from: Float, to: Float): RotateAnimation {
        // Pivots on the view's centre, and fillAfter keeps the final angle drawn after the 300 ms
        // turn, the same length as the slide.
        val rotateAnimation = RotateAnimation(from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 300
        rotateAnimation.repeatCount = 0
        rotateAnimation.interpolator = DecelerateInterpolator()
        rotateAnimation.detachWallpaper = true
        view.startAnimation(rotateAnimation)
        return rotateAnimation
    }

    /**
     * 开始展开动画
     * @param view 要展开/收起的view
     * @param arrow 箭头view，展开/收起时向上或向下旋转
     * @param startY 初始y值
     * @param endY 结束y值
     * @param expand true:展开，false:收起
     * @param callback 动画结束后的回调
     */
    fun animateExpand(view: View,
                      arrow: View?,
                      startY: Float,
                      endY: Float,
                      expand: Boolean,
                      callback: Callback?) {
        // A second request in the running direction is ignored. A request in the opposite
        // direction cancels the running slide, without its end callback, and the arrow turn, then
        // starts a new slide from the given startY.
        if (animator != null && state != STATE_IDLE) {
            if (expand && state == STATE_EXPANDING) return
            if (!expand && state == STATE_COLLAPSING) return
            arrowAnimation?.cancel()
            animator?.removeAllListeners()
            animator?.cancel()
        }
        state = if (expand) STATE_EXPANDING else STATE_COLLAPSING
        // Height 0 on a visible view means it is not laid out yet. The listener resets state to
        // idle before calling itself again, so the rerun is not ignored as a repeat. A 200 px view
        // expanding then slides from -200 to 0.
        if (view.height == 0 && view.visibility == View.VISIBLE) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?,
                                            left: Int,
                                            top: Int,
                                            right: Int,
                                            bottom: Int,
                                            oldLeft: Int,
                                            oldTop: Int,
                                            oldRight: Int,
                                            oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    state = STATE_IDLE
                    if (expand) {
                        animateExpand(view, arrow, -view.height.toFloat(), 0f, expand, callback)
                    } else {
                        animateExpand(view, arrow, 0f, -view.height.toFloat(), expand, callback)
                    }
                }
            })
            return
        } else if (view.visibility != View.VISIBLE) return
        val animator = ObjectAnimator.ofFloat(view, "translationY", startY, endY)
        // Stored before the listener is added because onAnimationEnd reads this field, not the
        // local.
        this.animator = animator
        animator.duration = 300
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                state = STATE_IDLE
                this@ExpandAnimator.animator!!.removeAllListeners() //释放回调
                this@ExpandAnimator.animator!!.removeAllUpdateListeners()
                // A collapsed view is hidden only after the slide finishes, so it stays visible
                // while moving out.
                if (!expand) view.visibility = View.GONE
                arrow?.rotation = 0f
                callback?.onFinished(expand)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animator.interpolator = DecelerateInterpolator()
        if (arrow != null) { //箭头旋转动画
            arrowAnimation = if (expand) {
                // Expanding turns the arrow 0→180 and collapsing turns it 180→360, so it always
                // turns the same way and ends a full turn from where it began.
                createRotation(arrow, 0f, 180f)
            } else {
                createRotation(arrow, 180f, 360f)
            }
        }
        animator.start()
    }
}
