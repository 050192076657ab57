/*
 * A RelativeLayout that reads the TerminalLayout attributes, inflates either a vertical or a
 * horizontal child layout, and fills that layout's number and label TextViews. The number goes
 * through AmountUtil: formatTenThousand when isTenThousand is set, otherwise formatWithDecimal or
 * formatInteger depending on showFloat. setmNumText makes the same choice again later, so
 * isTenThousand and showFloat must already hold the wanted values when it is called. Changing
 * those flags alone does not reformat text that is already shown.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrorio.base.R;

import app.common.AmountUtil;

import androidx.core.view.ViewCompat;

/**
 * 机具数字与文字展示组件
 */
public class TerminalView extends RelativeLayout {

    public TextView numView, textView;
    public boolean showFloat = false;
    public boolean isTenThousand = false;

    public String getmNumText() {
        return numText;
    }

    /**
     * Keeps the raw string in numText, so getmNumText returns the unformatted value rather than
     * the displayed one. It relies on numView, which exists only after the constructor has run.
     */
    public void setmNumText(String mNumText) {
        this.numText = mNumText;
        if (isTenThousand) {
            numView.setText(AmountUtil.formatTenThousand(mNumText));
        } else {
            numView.setText(showFloat ? AmountUtil.formatWithDecimal(mNumText) : AmountUtil.formatInteger(mNumText));
        }
    }

    public float numSize;
    public String numText;
    public int numColor;

    public float textSize;
    public String text;
    public int textColor;

    public TerminalView(Context context) {
        this(context, null);
    }

    public TerminalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TerminalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TerminalLayout,
                defStyleAttr, 0);
        isTenThousand = array.getBoolean(R.styleable.TerminalLayout_isTenThousand, false);
        showFloat = array.getBoolean(R.styleable.TerminalLayout_showFloat, false);
        // Dimensions come back in pixels and are later applied with COMPLEX_UNIT_PX. An absent
        // attribute yields 0.
        numSize = array.getDimensionPixelSize(R.styleable.TerminalLayout_numSize, 0);
        textSize = array.getDimensionPixelSize(R.styleable.TerminalLayout_textSize, 0);
        // getString returns null when the attribute is not set in XML, and that null is passed
        // straight to the formatter.
        numText = array.getString(R.styleable.TerminalLayout_numText);
        text = array.getString(R.styleable.TerminalLayout_text);
        // Both colors fall back to the app's white color resource when their attribute is absent.
        numColor = array.getColor(R.styleable.TerminalLayout_numColor, ContextCompat.getColor(getContext(), R.color.white));
        textColor = array.getColor(R.styleable.TerminalLayout_textColor, ContextCompat.getColor(getContext(), R.color.white));
        boolean vertical = array.getBoolean(R.styleable.TerminalLayout_vertical, false);
        // The arrow is shown by default. Only an explicit false hides it, and GONE also removes
        // the space it takes.
        boolean needArrow = array.getBoolean(R.styleable.TerminalLayout_needArrow, true);

        View inflate;
        if (vertical) {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_terminal_v, null);
        } else {
            inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_terminal_h, null);
        }

        if (needArrow) {
            inflate.findViewById(R.id.iv_arrow).setVisibility(VISIBLE);
        } else {
            inflate.findViewById(R.id.iv_arrow).setVisibility(GONE);
        }

        addView(inflate);
        numView = inflate.findViewById(R.id.tv_num);
        numView.setTextSize(TypedValue.COMPLEX_UNIT_PX, numSize);
        // Same formatting choice as setmNumText, applied to the value from XML.
        if (isTenThousand) {
            numView.setText(AmountUtil.formatTenThousand(numText));
        } else {
            numView.setText(showFloat ? AmountUtil.formatWithDecimal(numText) : AmountUtil.formatInteger(numText));
        }
        numView.setTextColor(numColor);
        textView = inflate.findViewById(R.id.tv_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        textView.setTextColor(textColor);
        // setWillNotDraw(false) keeps this ViewGroup's own draw pass running. The background is
        // cleared so only the inflated child is visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        ViewCompat.setBackground(this, null);
    }
}
