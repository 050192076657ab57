package com.zentevia.klbb.ui.personal

import android.os.Bundle
import android.view.View
import com.velrorio.base.BaseFragment
import com.zentevia.klbb.model.resp.PersonalDetailBean
import com.zentevia.letk.R
import app.databinding2.AgentSummaryBinding
import app.model3.PersonalModel
import app.presenter.PersonalPresenter
import app.picker.HeaderStyler
import app.ui.callback.PersonalDetailCallback
import k.k.a.b.a.j_2
import k.k.a.b.e.c
import me.yokeyword.fragmentation.SupportFragment

class DSPersonalInfoFragment : BaseFragment<AgentSummaryBinding, PersonalModel>(),
    PersonalDetailCallback {
    /**
     * Both detail callbacks replace the model's personalDetail with the received bean. model()!!
     * throws if no model is attached when a callback arrives.
     */
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        model()!!.personalDetail = personalDetailBean
    }

    override fun showPersonalDetailUpdate(personalDetailBean: PersonalDetailBean) {
        model()!!.personalDetail = personalDetailBean
    }

    companion object {
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = DSPersonalInfoFragment()
            mFragment.arguments = args
            fragment.n2(mFragment)
        }
    }

    var presenter: PersonalPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_ds_personal_info
    }

    override fun initViews() {
        HeaderStyler.applyHeaderStyle(binding().header)

        binding().swipeLayout.I(false)
        binding().swipeLayout.N(object : c {
            override fun j(refreshLayout: j_2) {
                // The listener dereferences presenter with !!, so presenter must be assigned
                // before it can fire.
                presenter!!.loadPersonal(binding().swipeLayout)
            }
        })
        // Assigned after the listener is registered but before swipeLayout.q(0) is called.
        presenter = PersonalPresenter(this)
        binding().swipeLayout.q(0)
    }


    override fun pageType(): Int = 25
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("个人信息")
    }

}
