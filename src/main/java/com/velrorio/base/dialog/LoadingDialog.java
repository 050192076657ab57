/*
 * Shows a loading dialog whose layout is inflated by the base class, then writes tipText into its
 * tip view. cancelEnable returns false to the base class, and dismiss is guarded against a
 * detached or finishing host.
 */
package com.velrorio.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.BaseDialog;

import com.velrorio.base.R;

import me.yokeyword.fragmentation.SupportActivity;

public class LoadingDialog extends BaseDialog {
    /**
     * Read only in onCreateView, so a change has no effect once the view has been created.
     */
    public String tipText = "请求中...";

    @Override
    public boolean cancelEnable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        TextView textView = view.findViewById(R.id.tipTextView);
        textView.setText(tipText);

        return view;
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the dialog is detached or the activity is finishing; the state-loss
        // variant avoids the exception plain dismiss throws after state is saved.
        if (getFragmentManager() != null && getContext() != null && !((SupportActivity) getContext()).isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
}
