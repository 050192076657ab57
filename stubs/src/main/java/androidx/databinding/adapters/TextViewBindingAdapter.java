// Stands in for the androidx data-binding runtime (databinding-adapters is served by no registry).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * The text setter that the bindings' executeBindings use.
 */
public class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /** Sets text unless the view already shows it, so that an unchanged field keeps its cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        boolean same = text instanceof Spanned ? text.equals(oldText)
                : TextUtils.equals(text == null ? "" : text, oldText);
        if (!same) {
            view.setText(text);
        }
    }
}
