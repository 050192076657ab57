/*
 * Builds its row once in the constructor from XML attributes. The icon view is added only when
 * android:src is set, the title is always added, and a rotated ArrowView comes last. The class
 * keeps no fields and offers no setters.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorio.base.R;

/**
 * Clickable menu row: an optional icon (android:src), a title (text, textColor, textSize) and an
 * arrow at the end.
 */
public class TerminalItemView extends LinearLayout {

    public TerminalItemView(Context context) {
        this(context, null);
    }

    public TerminalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TerminalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TerminalItemView, defStyleAttr, 0);
        Drawable icon = a.getDrawable(R.styleable.TerminalItemView_android_src);
        String text = a.getString(R.styleable.TerminalItemView_text);
        // A textSize of 0 means the attribute is unset, and the TextView then keeps its default
        // size.
        int textColor = a.getColor(R.styleable.TerminalItemView_textColor, 0xFF333333);
        int textSize = a.getDimensionPixelSize(R.styleable.TerminalItemView_textSize, 0);
        a.recycle();

        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            // Sizes are dp scaled by density and truncated, not rounded, so a 10dp margin at
            // density 2.75 is 27 pixels.
            LayoutParams iconParams = new LayoutParams((int) (24 * density), (int) (24 * density));
            iconParams.rightMargin = (int) (10 * density);
            addView(iconView, iconParams);
        }

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Zero width with weight 1 lets the title take all the space left over, which pushes the
        // arrow to the end.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ArrowView arrow = new ArrowView(context);
        // ArrowView points down, and turning it 90 degrees anticlockwise points it toward the end.
        // Rotation does not change layout, so the arrow occupies 10 by 6 dp while it appears 6
        // wide and 10 tall.
        arrow.setRotation(-90);
        addView(arrow, new LayoutParams((int) (10 * density), (int) (6 * density)));
    }
}
