/*
 * Shows or removes a clear icon in the right-hand compound drawable slot as focus and text change,
 * and clears the text when a touch is released over that slot. The icon is fixed in the
 * constructor, and each update keeps the other three compound drawables as they are.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its end. The icon shows while the field has focus and text; a tap
 * on it empties the field. An end drawable set in XML is used as the icon, else a grey dot.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right-hand drawable; when XML sets none there, a dot is built instead.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = dot(context, Color.parseColor("#BBBBBB"));
        }
        updateClearIcon();
    }

    /**
     * Placeholder icon: a solid 16dp circle.
     */
    static Drawable dot(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // Converts 16dp to pixels, rounded to nearest: at density 2.75 that is 44.5, which
        // truncates to 44.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        // Bounds are set here because setCompoundDrawables draws with the drawable's own bounds.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    private void updateClearIcon() {
        // onTextChanged can run from the superclass constructor before clearDrawable is assigned,
        // so a null icon is skipped then.
        if (clearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the strip from the start of the right-hand compound padding to the right
        // padding, which covers the icon plus its drawable padding. The event still goes to super
        // afterwards, so normal touch handling continues.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
