/*
 * Shows personal details on a pull-to-refresh screen built on RefreshHeaderBinding2. initData
 * styles the header, turns off load-more and registers a listener that calls reloadPersonal. It
 * then creates the presenter with this fragment as the callback and starts a refresh immediately.
 * Only showPersonalDetail stores the received bean on the model, and the update callback is
 * ignored.
 */
package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.view.View
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.letk.R
import app.databinding2.RefreshHeaderBinding2
import app.model3.PersonalModel
import app.presenter.PersonalPresenter
import app.picker.HeaderStyler
import app.ui.callback.PersonalDetailCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.yokeyword.fragmentation.SupportFragment

class PersonalInfoFragment : BaseFragment<RefreshHeaderBinding2, PersonalModel>(), PersonalDetailCallback{
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        viewModel!!.personalDetail = personalDetailBean
    }

    companion object {
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = PersonalInfoFragment()
            mFragment.arguments = args
            fragment.start(mFragment)
        }
    }

    var presenter: PersonalPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_info
    }

    override fun initData() {
        HeaderStyler.applyHeaderStyle(binding.header)

        binding.swipeLayout.setEnableLoadMore(false)
        binding.swipeLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Calls reloadPersonal, not loadPersonal. presenter must be set by the time a
                // refresh fires, or this line throws.
                presenter!!.reloadPersonal(binding.swipeLayout)
            }
        })
        // Set before swipeLayout.autoRefresh(0) on the next line.
        presenter = PersonalPresenter(this)
        // A zero delay runs the first refresh straight away, so details load when the screen
        // opens.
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

    /**
     * The body is empty, so update beans never reach the model on this screen.
     */
    override fun showPersonalDetailUpdate(personalDetailBean: PersonalDetailBean) {
    }

}
