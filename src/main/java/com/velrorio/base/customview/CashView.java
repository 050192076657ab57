/*
 * Adds no behaviour to AppCompatTextView; every constructor chains to the three-argument one, and
 * the two-argument one passes the platform text view style so XML styling still applies.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for a cash amount on the home page.
 */
public class CashView extends AppCompatTextView {

    public CashView(Context context) {
        this(context, null);
    }

    public CashView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
