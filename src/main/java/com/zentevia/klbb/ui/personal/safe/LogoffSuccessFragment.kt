/*
 * Final screen once the account is gone. Tapping the message text and choosing the toolbar home
 * item both look up the router registered at RouterConfig.routerPath and call its init().
 */
package com.zentevia.klbb.ui.personal.safe

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.databinding2.MessageBinding
import app.model3.FeeModel
import app.router.RouterConfig
import com.fenvetix.wtb.router.IAppRouter
import com.velrorio.base.BaseFragment
import com.zentevia.letk.R
import me.yokeyword.fragmentation.SupportFragment
import router.registry.RouterRegistry

class LogoffSuccessFragment : BaseFragment<MessageBinding, FeeModel>() {

    companion object {
        fun launch(parent: SupportFragment) {
            parent.start(LogoffSuccessFragment())
        }
    }

    /**
     * The home item is consumed by returning true; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val router = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
            router.init()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("注销完成 ")
        mBinding.messageText.setOnClickListener(HomeClickListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_logoff_success
    }

    override fun initData() {}

    /**
     * Returning false turns off the base class's status bar padding for this screen.
     */
    override fun isStatusBarPaddingEnabled(): Boolean {
        return false
    }

    override fun getVariableId(): Int {
        return 7
    }

    /**
     * Holds no state, so one object serves as the listener; it repeats the home item's router
     * call.
     */
    private object HomeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val router = RouterRegistry.findRouter(RouterConfig.routerPath) as IAppRouter
            router.init()
        }
    }
}
