/*
 * An AppCompatTextView that sizes and draws itself to the tight ink bounds of its text instead of
 * line height and padding. measureTextBounds copies the current text size into a separate Paint
 * and fills textBounds. onMeasure turns those bounds into the measured size. onDraw shifts the
 * text so the top-left of the ink lands on the view's origin. The text is drawn as a single run in
 * the current text color, with fake bold if the boldText attribute is set.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrorio.base.R;

public class TextViewWithoutPadding extends AppCompatTextView {
    public final Paint textPaint = new Paint();
    public final Rect textBounds = new Rect();

    public TextViewWithoutPadding(Context context) {
        this(context, null);
    }

    public TextViewWithoutPadding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithoutPadding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewWithoutPadding,
                defStyleAttr, 0);
        boolean boldText = ta.getBoolean(R.styleable.TextViewWithoutPadding_boldText, false);
        if (boldText) {
            textPaint.setFakeBoldText(true);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        final String text = measureTextBounds();

        final int leftOffset = textBounds.left;
        final int bottomOffset = textBounds.bottom;

        // Moves the bounds so that top becomes 0 and bottom becomes the full ink height. Example:
        // left 2, top -30, bottom 8 gives a bottom of 38.
        textBounds.offset(-leftOffset, -textBounds.top);

        textPaint.setAntiAlias(true);
        textPaint.setColor(getCurrentTextColor());

        // Continuing that example, x = -2 pulls the ink's left edge to 0, and y = 38 - 8 = 30 puts
        // the baseline 30px down so the ink's top touches 0.
        canvas.drawText(text, -leftOffset, textBounds.bottom - bottomOffset, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureTextBounds();

        // top is negative above the baseline, so bottom - top is the ink height. This replaces
        // super's result, so padding and the measure spec limits play no part in the final size.
        setMeasuredDimension(textBounds.right - textBounds.left,
                textBounds.bottom + (-textBounds.top));
    }

    public final String measureTextBounds() {
        String text = getText().toString();
        int textLength = text.length();
        final float getTextSize = getTextSize();
        textPaint.setTextSize(getTextSize);
        textPaint.getTextBounds(text, 0, textLength, textBounds);
        // Forces zero width for empty text, so an empty view measures 0 wide.
        if (textLength == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }
}
