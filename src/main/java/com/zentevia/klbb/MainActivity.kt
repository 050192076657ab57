package com.zentevia.klbb

import android.os.Bundle
import app.util.UserSession
import com.velrorio.base.BaseActivity
import com.velrorio.base.basic.WebFragment
import com.zentevia.klbb.ui.DSMainFragment
import com.zentevia.klbb.ui.MainFragment
import com.zentevia.letk.R

/**
 * The signed-in shell: DSMainFragment for users whose business codes hold "DSBX", MainFragment for
 * the others, as UploadBankFragment decides when it pops back to one of them.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            val codes = UserSession.getUserInfo().userInfoModel?.businessCode
            val root = if (codes != null && codes.contains("DSBX")) DSMainFragment() else MainFragment()
            loadRootFragment(R.id.main_layout, root)
            // A push notification's go_url tap (UPushService) opens its page over the shell.
            intent.extras?.takeIf { it.containsKey("keyWebUrl") }?.let {
                supportFragmentManager.executePendingTransactions()
                WebFragment.start(root, it)
            }
        }
    }
}
