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
import k.k.a.b.a.j_2
import k.k.a.b.e.c
import me.yokeyword.fragmentation.SupportFragment

class PersonalInfoFragment : BaseFragment<RefreshHeaderBinding2, PersonalModel>(), PersonalDetailCallback{
    /**
     * Only the first detail result is stored on the model.
     */
    override fun showPersonalDetail(personalDetailBean: PersonalDetailBean) {
        model()!!.personalDetail = personalDetailBean
    }

    companion object {
        fun launch(fragment: SupportFragment, args: Bundle?) {
            val mFragment = PersonalInfoFragment()
            mFragment.arguments = args
            fragment.n2(mFragment)
        }
    }

    var presenter: PersonalPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_info
    }

    override fun initViews() {
        HeaderStyler.applyHeaderStyle(binding().header)

        binding().swipeLayout.I(false)
        binding().swipeLayout.N(object : c {
            override fun j(refreshLayout: j_2) {
                // presenter is dereferenced with !!, so it must be set before this listener can
                // run.
                presenter!!.reloadPersonal(binding().swipeLayout)
            }
        })
        // Set before swipeLayout.q(0) on the next line.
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

    /**
     * Update results are ignored here, so the model keeps the detail from showPersonalDetail.
     */
    override fun showPersonalDetailUpdate(personalDetailBean: PersonalDetailBean) {
    }

}
