/*
 * Regroups the field's text after every edit. A text watcher strips the spaces and rebuilds the
 * text with a space before every fourth character. It writes the text back only when it differs,
 * then puts the cursor back after the same count of non-space characters.
 */
package com.velrorio.base.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Bank card number field: the digits are shown in groups of four separated by spaces, for example
 * "6222 0212 3456 7890".
 */
public class BankCardEditText extends AppCompatEditText {

    public BankCardEditText(Context context) {
        this(context, null);
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below fires this watcher again, and this flag makes that nested call
                // return at once.
                if (formatting) {
                    return;
                }
                String raw = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    // A space goes before indexes 4, 8, 12 and so on, so "622202" becomes "6222
                    // 02". Only spaces are stripped, so any other character is grouped as a digit
                    // would be.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(raw.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    // Keeps the cursor after the same number of digits as before.
                    int cursor = getSelectionEnd();
                    int digitsBefore = s.subSequence(0, Math.min(cursor, s.length())).toString()
                            .replace(" ", "").length();
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                    // Adds one space per full group before the cursor: 5 characters give 5 + 1 =
                    // 6, just after "6222 0". A count of 0 gives 0, because (0 - 1) / 4 truncates
                    // to 0.
                    int position = digitsBefore + Math.max(0, (digitsBefore - 1) / 4);
                    setSelection(Math.min(position, s.length()));
                }
            }
        });
    }
}
