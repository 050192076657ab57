/*
 * Shows the user's personal details on a pull-to-refresh screen. initData styles the header, turns
 * off load-more and registers a refresh listener that asks PersonalPresenter to load. It then
 * creates the presenter with this fragment as its PersonalDetailCallback and starts a refresh at
 * once. Whatever detail bean arrives through either callback is stored on the bound PersonalModel.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.view.View
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.letk.R
import app.databinding2.PersonalDetailBinding
import app.model3.PersonalModel
import app.presenter.PersonalPresenter
import app.picker.HeaderStyler
import app.ui.callback.PersonalDetailCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment

class DSPersonalInfoFragment : BaseFragment<PersonalDetailBinding, PersonalModel>(),
    PersonalDetailCallback {
    /**
     * Both detail callbacks replace the model's personalDetail with the received bean. viewModel!!
     * throws if no model is attached when a callback arrives.
     */
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        viewModel!!.personalDetail = personalDetailBean
    }

    override fun showPersonalDetailUpdate(personalDetailBean: PersonalDetailBean) {
        viewModel!!.personalDetail = personalDetailBean
    }

    companion object {
        /**
         * Makes a new instance, attaches args as its arguments and pushes it through start() on
         * the given fragment.
         */
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = DSPersonalInfoFragment()
            mFragment.arguments = args
            fragment.start(mFragment)
        }
    }

    var presenter: PersonalPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_ds_personal_info
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.header)

        // With load-more off, a pull-down refresh is the only thing that triggers loading.
        binding.swipeLayout.setEnableLoadMore(false)
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // presenter is read when the refresh fires, not when the listener is built. Any
                // refresh that runs before the assignment below would throw.
                presenter!!.loadPersonal(binding.swipeLayout)
            }
        })
        // Assigned after the listener is registered but before swipeLayout.autoRefresh(0) is called.
        presenter = PersonalPresenter(this)
        // A zero delay starts the first refresh right away, so the listener above runs
        // loadPersonal as soon as the screen opens.
        binding.swipeLayout.autoRefresh(0)
    }


    override fun getVariableId(): Int = 25
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("个人信息")
    }

}
