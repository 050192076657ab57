/*
 * Shows the current user's terminal counts and sends taps on to the related terminal screens.
 * initData wires pull-to-refresh to BillUpdatePresenter and starts a refresh at once. The
 * presenter answers through showBillUpdate, which stores the bean on the view model and writes the
 * total, opened and unopened counts into the three counter views. onClick reads that stored bean
 * for the detail link, so the link does nothing until a load has succeeded. Five of the six click
 * branches first log a MobclickAgent event before navigating.
 */
package com.zentevia.klbb.ui.home.terminal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.config2.ApiService
import app.picker.HeaderStyler
import app.presenter.BillUpdatePresenter
import app.model3.PosBillModel
import app.databinding2.TerminalListBinding
import app.ui.callback.BillUpdateCallback
import app.util.UserSession
import com.velrorio.base.BaseFragment
import com.velrorio.base.basic.WebFragment
import com.umeng.analytics.MobclickAgent
import com.zentevia.klbb.dialog.QuestionDialog
import com.zentevia.klbb.model.resp.PosBillUpdateBean
import com.zentevia.letk.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment

class TerminalFragment : BaseFragment<TerminalListBinding, PosBillModel>(),
    BillUpdateCallback {

    /**
     * Assigned in initData and dereferenced with !! by the refresh listener, so it must be set
     * before any refresh fires.
     */
    var presenter: BillUpdatePresenter? = null

    companion object {
        /**
         * Pushes a fresh instance onto the caller's fragment stack, with the bundle (which may be
         * null) as its arguments.
         */
        fun start(caller: SupportFragment, bundle: Bundle?) {
            val fragment = TerminalFragment()
            fragment.arguments = bundle
            caller.start(fragment)
        }
    }


    /**
     * The bean is stored first because the tv_detail branch of onClick reads it back later to
     * build its link.
     */
    override fun showBillUpdate(posBillUpdateBean: PosBillUpdateBean) {
        viewModel!!.posBill = posBillUpdateBean
        binding.topTerminal.setmNumText(viewModel!!.posBill!!.totalTerminal)
        binding.middleTerminal.setmNumText(viewModel!!.posBill!!.openTerminal)
        binding.footerTerminal.setmNumText(viewModel!!.posBill!!.unOpenTerminal)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_terminal
    }


    override fun onClick(v: View?) {
        super.onClick(v)

        // Ids not listed here do nothing beyond what super.onClick does.
        when (v!!.id) {
            R.id.tm_fee -> {

                //添加计数事件
                val oneEventAttributes: MutableMap<String, String> = LinkedHashMap()
                // Every logged event uses the event id htkPageEvent and tells the screens apart
                // only by the value under htkTerminalManagement; the other logging branches repeat
                // this pattern.
                oneEventAttributes["htkTerminalManagement"] = "终端设置"
                MobclickAgent.onEvent(context, "htkPageEvent", oneEventAttributes)

                TerminalFeeFragment.start(this, null);
            }
            R.id.tm_transfer -> {

                //添加计数事件
                val oneEventAttributes: MutableMap<String, String> = LinkedHashMap()
                oneEventAttributes["htkTerminalManagement"] = "终端划拨"
                MobclickAgent.onEvent(context, "htkPageEvent", oneEventAttributes)

                TerminalTransferFragment.start(this, null)
            }
            R.id.tm_transfer_back -> {

                //添加计数事件
                val oneEventAttributes: MutableMap<String, String> = LinkedHashMap()
                oneEventAttributes["htkTerminalManagement"] = "终端回调"
                MobclickAgent.onEvent(context, "htkPageEvent", oneEventAttributes)

                TerminalTransferbackFragment.start(this, null)
            }
            R.id.tm_reward -> {

                //添加计数事件
                val oneEventAttributes: MutableMap<String, String> = LinkedHashMap()
                oneEventAttributes["htkTerminalManagement"] = "刷够返设置"
                MobclickAgent.onEvent(context, "htkPageEvent", oneEventAttributes)

                RewardModeFragment.start(this, null);
            }
            R.id.tv_detail -> {
                // Runs only after showBillUpdate has stored a bill, so a tap before the first load
                // is ignored; with a total of 120 the URL ends in terminalStatistics?total=120 on
                // the environment's letuokeUrl.
                viewModel?.posBill?.let {
                    val bundle = Bundle()
                    bundle.putString("key_web_title", "终端统计")
                    bundle.putString(
                        "keyWebUrl",
                        ApiService.getEnvironment().letuokeUrl + "terminalStatistics?total=" + it.totalTerminal
                    )
                    WebFragment.start(this, bundle)
                }
            }
            R.id.tiv_query -> {

                //添加计数事件
                val oneEventAttributes: MutableMap<String, String> = LinkedHashMap()
                oneEventAttributes["htkTerminalManagement"] = "终端查询"
                MobclickAgent.onEvent(context, "htkPageEvent", oneEventAttributes)

                TerminalQueryFragment.start(this, null);
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("终端管理")
        // The help icon is made visible only when the user's level is exactly the string "1"; for
        // any other level it keeps the visibility set in the layout.
        if (UserSession.userInfo.userInfoModel!!.level == "1") {
            val tvQuestion = binding.topTerminal.findViewById<ImageView>(R.id.iv_question);
            tvQuestion.visibility = View.VISIBLE;
            tvQuestion.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var questionDialog = QuestionDialog(
                        "统计说明",
                        "总终端数=总开通数+未开通数\n统计的终端数据包括本机构及盟友所有的终端数据"
                    );
                    // The dialog explains how the total is counted: opened plus unopened
                    // terminals.
                    questionDialog.show(fragmentManager!!, "questionDialog");
                }
            })
        }
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.refreshHeader)
        // Only pull-to-refresh is used here; the layout never pages.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter!!.loadBillUpdate(binding.refreshLayout)
            }
        })
        // The order matters: the presenter is built after the listener is attached but before
        // autoRefresh(0) fires that listener, so moving autoRefresh above this line would hit
        // presenter!! while it is still null.
        presenter = BillUpdatePresenter(this)
        binding.refreshLayout.autoRefresh(0)
        // The fragment itself is the click listener, so these clicks all go to onClick.
        binding.titleText.setOnClickListener(this)
        binding.topItem.setOnClickListener(this)
        binding.lowerItem.setOnClickListener(this)
        binding.middleItem.setOnClickListener(this)
        binding.bottomItem.setOnClickListener(this)
        binding.footerItem.setOnClickListener(this)
    }


    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getVariableId(): Int {
        return 42
    }

}
