/*
 * Lays its children out in one horizontal row, with each child after the first pulled left by
 * coverLeft pixels so that it overlaps the one before it. onMeasure measures every child, adds up
 * their widths and keeps the tallest height. It then narrows the width by the overlaps unless the
 * parent fixed the size. onLayout places the children left to right from the top edge using those
 * measured sizes, so it depends on measure having run first.
 */
package com.velrorio.base.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.util.DimenUtil
import com.velrorio.base.R

/**
 * 图片重叠布局
 */
class ImageCoverLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * This is the overlap in pixels, read from the cover_left attribute and defaulting to 10dp.
     */
    private var coverLeft = 0

    init {
        // Without this the framework would skip onDraw for this ViewGroup.
        setWillNotDraw(false)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ImageCoverLayout)
        coverLeft = array.getDimensionPixelSize(R.styleable.ImageCoverLayout_cover_left, DimenUtil.dpToPx(10).toInt())
        array.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount

        var left = 0
        for (i in 0 until count) {
            val child = getChildAt(i)
            // The first child starts at 0, and each later one starts coverLeft before the previous
            // one ends; with 40px children and coverLeft 10 they start at 0, 30 and 60.
            if (i != 0) {
                left -= coverLeft
            }
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var totalWidth = 0
        var maxHeight = 0
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            maxHeight = Math.max(maxHeight, child.measuredHeight)
            totalWidth += getChildAt(i).measuredWidth
        }

        val width = resolveWidth(widthMeasureSpec, totalWidth)
        val height = resolveHeight(heightMeasureSpec, maxHeight)

        setMeasuredDimension(width, height)
    }

    private fun resolveWidth(widthMeasureSpec: Int, totalWidth: Int): Int {
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)

        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both get the overlapped total,
        // for example three 40px children with coverLeft 10 give 120 - 2*10 = 100, and with no
        // children the result is coverLeft.
        return if (mode == View.MeasureSpec.EXACTLY) width else totalWidth - coverLeft * (childCount - 1)
    }

    private fun resolveHeight(heightMeasureSpec: Int, maxHeight: Int): Int {
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        return if (mode == View.MeasureSpec.EXACTLY) height else maxHeight
    }

}
