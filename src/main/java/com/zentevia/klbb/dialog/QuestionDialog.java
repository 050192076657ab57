/*
 * Shows a title and a detail text in a DialogFragment using the bottom-sheet dialog theme. The
 * strings come in through the two-argument constructor, are written to the Bundle under "title"
 * and "detail" and read back in onCreate, so a fragment recreated through the no-argument
 * constructor still has them when onViewCreated sets tv_title and tv_detail. iv_close dismisses
 * the dialog, and iv_bg loses its background when AppContext reports backgrounds disabled.
 */
package com.zentevia.klbb.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zentevia.letk.R;

import app.util.AppContext;

public class QuestionDialog extends DialogFragment {

    public String title;
    public String detail;

    /**
     * Used when the fragment is recreated; title and detail then come from saved state in
     * onCreate.
     */
    public QuestionDialog() {
    }

    /**
     * Values are kept in fields, and in the saved instance state, until onViewCreated writes them to the text views.
     */
    public QuestionDialog(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No Bundle on first creation, so constructor values stay; after recreation the saved
        // values replace the null fields.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            detail = savedInstanceState.getString("detail");
        }
        // Set in onCreate so the style applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("detail", detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        return inflater.inflate(R.layout.dialog_detail_question, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_close).setOnClickListener(this::dismissDialog);

        ((TextView)view.findViewById(R.id.tv_title)).setText(title);
        ((TextView)view.findViewById(R.id.tv_detail)).setText(detail);

        if (AppContext.Companion.isBackgroundDisabled()) {
            view.findViewById(R.id.iv_bg).setBackground(null);
        }
    }

    /**
     * Method-reference target for the close button; the clicked view is not used.
     */
    private void dismissDialog(View view) {
        dismiss();
    }
}
