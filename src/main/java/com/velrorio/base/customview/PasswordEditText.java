/*
 * Switches the field between masked and plain text on a tap over its right-hand drawable, and
 * swaps the toggle icon to match. It keeps the cursor where it was across the switch, and the
 * constructor starts the field masked.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field with a toggle at its end: a tap on it shows or hides the password. The toggle is
 * grey while hidden and blue while shown.
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable hiddenIcon;
    private final Drawable shownIcon;
    private boolean shown;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hiddenIcon = ClearEditText.dot(context, Color.parseColor("#BBBBBB"));
        shownIcon = ClearEditText.dot(context, Color.parseColor("#3A75F3"));
        setShown(false);
    }

    private void setShown(boolean shown) {
        this.shown = shown;
        // The cursor is read before the transformation changes. It is restored afterwards only
        // when it lies within the current text, and -1, meaning no selection, is skipped.
        int selection = getSelectionEnd();
        // HideReturnsTransformationMethod shows the characters as typed, while
        // PasswordTransformationMethod masks them.
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], shown ? shownIcon : hiddenIcon, drawables[3]);
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same hit strip as ClearEditText, from the start of the right compound padding
        // to the right padding.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setShown(!shown);
        }
        return super.onTouchEvent(event);
    }
}
