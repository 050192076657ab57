/*
 * Counts down seconds on a TextView, driven by a Handler that reposts the inner CountdownTask
 * every second. start saves the current time under "sms_time" in CacheManager and continues from
 * whatever currentTime holds, while startFrom first sets currentTime to the given value. The
 * isRunning flag makes both ignore a second start, and detaching from the window stops the task.
 */
package com.velrorio.base.customview

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import app.common.CacheManager

/**
 * 获取验证码倒计时的TextView
 */
class TimingTextView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : TextView(context, attrs, defStyleAttr) {

    var isRunning: Boolean = false

    /**
     * Seconds left; it goes back to 60 only when a countdown reaches zero.
     */
    var currentTime: Long = 60

    var onStopTime: ((TimingTextView) -> Unit) = { text = "获取验证码" }

    val timeHandler = Handler()

    val task = CountdownTask()
    var prefix = "重新获取("
    var suffix = "s)"
    var onStartTime: ((TimingTextView) -> Unit) = {}

    init {
        if (TextUtils.isEmpty(text)) {
            text = "获取验证码"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        task.stop()
    }

    inner class CountdownTask : Runnable {

        fun start() {
            if (isRunning) {
                return
            }
            CacheManager.getInstance().putLong("sms_time", System.currentTimeMillis())
            onStartTime(this@TimingTextView)
            isRunning = true
            timeHandler.post(this)
        }

        fun startFrom(startTime : Long) {
            if (isRunning) {
                return
            }
            onStartTime(this@TimingTextView)
            isRunning = true
            currentTime = startTime
            timeHandler.post(this)
        }

        fun stop() {
            isRunning = false
            // currentTime is not reset here, so a later start resumes from the remaining count.
            timeHandler.removeCallbacks(this)
        }

        override fun run() {
            // From 60 the text shows 60 down to 1, and the next tick, about 60 seconds after
            // start, reaches 0 and calls onStopTime.
            if (currentTime == 0L) {
                currentTime = 60
                onStopTime(this@TimingTextView)
                isRunning = false
                return
            }
            text = "$prefix$currentTime$suffix"
            currentTime--
            timeHandler.postDelayed(this, 1000)
        }

    }
}
