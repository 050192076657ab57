/*
 * Builds a permission prompt with a title, a detail text and an optional second title and detail,
 * set through chained setters before the dialog is shown. The four texts are written to the saved
 * state in onSaveInstanceState and read back in onCreate, which also marks the instance as
 * restored. The listener is not saved, so onStart dismisses a restored dialog that has had no
 * listener set again. OK and cancel dismiss the dialog and then call the listener's onRefresh or
 * onLoadMore, while close only dismisses.
 */
package com.velrorio.base.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.callback.OnRefreshListener;
import app.util.AppContext;

import com.velrorio.base.R;

public class CommonPermissionDialog extends DialogFragment {
    public String title;
    /**
     * Not kept in the saved state, so after recreation it stays null unless a caller sets it
     * again.
     */
    public OnRefreshListener listener;
    public String secondTitle;

    public String detail;
    public String secondDetail;

    /**
     * True only when onCreate received a saved state; onStart uses it to tell a recreated dialog
     * from a fresh one.
     */
    private boolean restored;

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * With no listener set, the tap does nothing and the dialog stays open; otherwise the dialog
     * is dismissed before onRefresh runs.
     */
    private void onOkClick(View v) {
        if (this.listener != null) {
            dismiss();
            this.listener.onRefresh();
        }
    }

    /**
     * Same rule as OK: with no listener the tap is ignored, otherwise the dialog is dismissed and
     * then onLoadMore is called.
     */
    private void onCancelClick(View v) {
        if (this.listener != null) {
            dismiss();
            this.listener.onLoadMore();
        }
    }

    /**
     * Each setter returns this for chaining and only stores the value, which onViewCreated reads,
     * so it must be called before the view is built.
     */
    public CommonPermissionDialog setListener(OnRefreshListener listener) {
        this.listener = listener;

        return this;
    }

    public CommonPermissionDialog setDetail(String detail) {
        this.detail = detail;

        return this;
    }

    public CommonPermissionDialog setSecondDetail(String detail) {
        this.secondDetail = detail;

        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

        // On recreation the texts come from the bundle, replacing the null fields of the new
        // instance.
        if (savedInstanceState != null) {
            restored = true;
            title = savedInstanceState.getString("title");
            secondTitle = savedInstanceState.getString("secondTitle");
            detail = savedInstanceState.getString("detail");
            secondDetail = savedInstanceState.getString("secondDetail");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("title", title);
        outState.putString("secondTitle", secondTitle);
        outState.putString("detail", detail);
        outState.putString("secondDetail", secondDetail);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A recreated dialog whose listener was not set again cannot act on OK or cancel.
        if (restored && listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_permission, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    onCloseClick(v);
                });

        if (AppContext.Companion.isBackgroundDisabled()) {
            view.findViewById(R.id.iv_bg).setBackground(null);
        }

        view.findViewById(R.id.tv_ok)
                .setOnClickListener((v) -> {
                    onOkClick(v);
                });

        view.findViewById(R.id.tv_cancel)
                .setOnClickListener((v) -> {
                    onCancelClick(v);
                });

        TextView tv = view.findViewById(R.id.tv_detail);
        // The title and detail are always written, even when null, and the title view is always
        // made visible.
        tv.setText(detail);

        TextView tv2 = view.findViewById(R.id.tv_title);
        tv2.setVisibility(View.VISIBLE);
        tv2.setText(title);

        // The second texts are shown only when non-null; otherwise those views keep the visibility
        // set in the layout.
        if (secondDetail != null) {
            TextView tv3 = view.findViewById(R.id.tv_detail_1);
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(secondDetail);
        }
        if (secondTitle != null) {
            TextView tv4 = view.findViewById(R.id.tv_title_1);
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(secondTitle);
        }
    }

    public CommonPermissionDialog setTitle(String title) {
        this.title = title;

        return this;
    }

    public CommonPermissionDialog setSecondTitle(String title) {
        this.secondTitle = title;

        return this;
    }
}
