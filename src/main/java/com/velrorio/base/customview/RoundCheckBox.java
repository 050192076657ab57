/*
 * Replaces the checkbox button with a state list of two 18dp circles built in code, so no drawable
 * resources are needed. The checked state selects the filled circle and any other state the
 * outlined one.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * CheckBox with a round box: a blue filled circle when checked, a grey ring when not.
 */
public class RoundCheckBox extends AppCompatCheckBox {

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounded to nearest; the ring stroke below uses the same rounding
        // for 1.5dp.
        int size = (int) (18 * density + 0.5f);

        GradientDrawable checked = new GradientDrawable();
        checked.setShape(GradientDrawable.OVAL);
        checked.setColor(Color.parseColor("#3A75F3"));
        checked.setSize(size, size);

        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setShape(GradientDrawable.OVAL);
        unchecked.setColor(Color.TRANSPARENT);
        unchecked.setStroke((int) (1.5f * density + 0.5f), Color.parseColor("#BBBBBB"));
        unchecked.setSize(size, size);

        StateListDrawable button = new StateListDrawable();
        button.addState(new int[]{android.R.attr.state_checked}, checked);
        // A state list uses the first entry that matches, and the empty state set matches every
        // state, so this entry must stay last.
        button.addState(new int[0], unchecked);
        setButtonDrawable(button);
    }
}
