package com.zentevia.klbb.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.callback.OnFinishListener
import app.util.AppContext
import com.zentevia.klbb.model.resp.ThirdAuthBean
import com.zentevia.letk.R

class ThirdAuthDialog : DialogFragment() {
    private var thirdAuthBean: ThirdAuthBean? = null
    var callback: OnFinishListener? = null
        private set

    /**
     * Call this before the dialog is shown. onViewCreated reads thirdAuthBean with !!, so a dialog
     * shown without a bean throws there. A recreated dialog gets the bean back from its saved
     * state, but not the callback.
     */
    fun setCallbackAndBean(callback: OnFinishListener, thirdAuthBean: ThirdAuthBean): ThirdAuthDialog {
        this.callback = callback;
        this.thirdAuthBean = thirdAuthBean
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager, the dialog gets its bean back from the saved state.
        if (savedInstanceState != null) {
            thirdAuthBean = ThirdAuthBean()
            thirdAuthBean!!.agentName = savedInstanceState.getString("agentName")
            thirdAuthBean!!.agentNo = savedInstanceState.getString("agentNo")
        }
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);// 底部
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("agentName", thirdAuthBean!!.agentName)
        outState.putString("agentNo", thirdAuthBean!!.agentNo)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_auth_third, null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss();
        }

        // On low-end devices the iv_bg background is cleared before the view is displayed.
        if (AppContext.isBackgroundDisabled()) {
            val bg = view.findViewById<View>(R.id.iv_bg)
            bg.background = null
        }

        (view.findViewById<View>(R.id.tv_name) as TextView).text = "合作方名称:${thirdAuthBean!!.agentName}";
        (view.findViewById<View>(R.id.tv_no) as TextView).text = "合作方编号:${thirdAuthBean!!.agentNo}";

        (view.findViewById<View>(R.id.btn_sign) as TextView).setOnClickListener {
            // The dialog is dismissed first and the callback runs afterwards. The callback may be
            // null, in which case the click only closes the dialog.
            dismiss()
            callback?.onFinish();
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
