/*
 * Shows the dialog_detail_permission layout in a DialogFragment using the bottom-sheet dialog
 * theme; iv_close dismisses it, and when AppContext reports backgrounds disabled the iv_bg
 * background is cleared.
 */
package com.zentevia.klbb.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.zentevia.letk.R;

import app.util.AppContext;

public class PermissionDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against
        // container.
        return inflater.inflate(R.layout.dialog_detail_permission, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_close).setOnClickListener(this::dismissDialog);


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
