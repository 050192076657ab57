/*
 * Keeps an EditText's text a well-formed decimal as the user types. On each change it rereads the
 * whole field and collapses extra dots. It also limits integer and fraction lengths, puts a 0
 * before a leading dot, strips leading zeros and drops a trailing dot when no decimals are
 * allowed. The watcher detaches itself while it rewrites the text so that its own edits do not
 * trigger it again.
 */
package app.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * app.util.DecimalInputWatcher
 * <ul>
 * <li>小数位数的约束</li>
 * </ul>
 *
 */
public class DecimalInputWatcher implements TextWatcher {

    /**
     * 最大长度，小数点前的个数
     */
    public int maxIntegerLength;
    /**
     * 小数的位数
     */
    public int decimalDigits;
    /**
     * EditText
     */
    public EditText editText = null;

    public DecimalInputWatcher(EditText editText, int decimalDigits) {
        super();
        this.editText = editText;
        // Negative digit counts are clamped to 0, which later removes any trailing dot.
        if (decimalDigits < 0) {
            decimalDigits = 0;
        }
        this.decimalDigits = decimalDigits;
    }


    public boolean hasRepeatedSeparator(String text, String separator) {
        int first = text.indexOf(separator);
        if (first == -1) {
            return false;
        }
        // Only the text after the first separator is searched: "1.2.3" gives true and "1.2" gives
        // false.
        String suffix = text.substring(first + separator.length());
        return suffix != null && suffix.indexOf(separator) != -1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        Editable text = editText.getText();
        String s1 = text.toString().trim();

        if (TextUtils.isEmpty(s1)) {
            return;
        }

        // 含多个小数点的格式处理
        if (hasRepeatedSeparator(s1, ".")) {
            // Keeps the first dot and deletes the rest: "1.2.3" becomes "1." plus "23", giving
            // "1.23".
            int i = s1.indexOf(".") + 1;
            String substring = s1.substring(i).replaceAll("\\.", "");
            s1 = s1.substring(0, i) + substring;
            text.replace(0, text.length(), s1.trim());
        }

        // Detaching here keeps the replace calls below from calling onTextChanged again.
        editText.removeTextChangedListener(this);
        if (s1.contains(".")) {
            // 整数部分的控制
            if (maxIntegerLength > 0) {
                // 动态更新过滤器
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxIntegerLength + decimalDigits + 1)});
            }
            // 小数部分的控制
            int end = s1.length() - 1 - s1.indexOf(".");
            // With two digits, "3.14159" has 5 digits after the dot, so it is cut at index 1 + 2 +
            // 1 = 4, giving "3.14".
            if (end > decimalDigits) {
                s1 = s1.substring(0, s1.indexOf(".") + decimalDigits + 1);
                text.replace(0, text.length(), s1.trim());
            }
        } else { // 不含 .
            // maxIntegerLength defaults to 0, which turns off both length filters and the
            // truncation.
            if (maxIntegerLength > 0) {
                // 动态更新过滤器
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxIntegerLength + 1)});
                if (s1.length() > maxIntegerLength) {
                    s1 = s1.substring(0, maxIntegerLength);
                    text.replace(0, text.length(), s1.trim());
                }
            }
        }
        // 以小数点开头的格式补 0
        if (s1.trim().startsWith(".")) {
            // A leading dot gets a zero in front, so ".5" becomes "0.5".
            s1 = "0" + s1;
            text.replace(0, text.length(), s1.trim());
        }

        // 0开头的格式处理
        while (s1.startsWith("0")
                && s1.trim().length() > 1
                && !s1.substring(1, 2).equals(".")) {
            // Removes one leading zero per pass: "007" becomes "07" and then "7", while "0.5" and
            // "0" are kept.
            text.replace(0, 1, "");
            s1 = text.toString().trim();
        }

        // decimalDigits 为 0 时不显示小数点
        if (decimalDigits == 0 && s1.endsWith(".")) {
            // With decimalDigits 0, "12." loses its dot and becomes "12".
            int i = s1.indexOf(".");
            text.replace(i, i + 1, "");
        }
        // Reattached at the end so that the next user edit is handled.
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
