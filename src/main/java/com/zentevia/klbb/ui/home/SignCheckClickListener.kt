/*
 * Handles a tap on a function entry that may need a signed agreement before it opens. When
 * HomeFragment says signing is required and the json flag isWithSign is true, a null or SUCCESS
 * sign status triggers an online status check through the fragment's refreshHelper. Any other
 * status opens the sign flow directly. Without that requirement the tap goes to
 * runAuthOrActionStatic, whose callbacks open the function page once the action is confirmed or
 * authorized.
 */
package com.zentevia.klbb.ui.home

import android.view.View
import app.callback.OnAuthStateListener
import app.callback.OnAuthStateListener.AuthState
import app.config2.ApiService
import app.picker.callback.ActionListener
import app.util.LoadingDialogHelper
import com.google.gson.JsonObject
import com.zentevia.klbb.model.resp.FunctionBean
import com.zentevia.klbb.ui.IDFragment
import me.yokeyword.fragmentation.SupportFragment

class SignCheckClickListener(private val fragment: HomeFragment,
                             private val json: JsonObject,
                             private val function: FunctionBean) : View.OnClickListener {
    override fun onClick(v: View) {
        // Because && short-circuits, isWithSign is read only when isSignRequired is true, and on
        // that path json must also hold a string businessCode.
        if (HomeFragment.isSignRequired(fragment) && json["isWithSign"].asBoolean) {
            // A known status other than SUCCESS opens the sign flow; otherwise the online sign status is queried
            if (HomeFragment.getSignStatus(fragment) == null || HomeFragment.getSignStatus(fragment)!!.signStatus == "SUCCESS") {
                // The businessCode is appended to the status URL, and the loading dialog shown
                // here is handed to checkFunction together with the bean.
                fragment.refreshHelper!!.checkFunction(ApiService.getEnvironment().tkApiUrl + "htkuser/agent/sign/protocol/sign/online/status/V2?businessCode=" + json["businessCode"].asString, function, LoadingDialogHelper.showLoadingDialog(fragment.fragmentManager))
            } else {
                HomeFragment.openSignFlowFor(fragment, function, HomeFragment.getSignStatus(fragment))
            }
        } else {
            HomeFragment.runAuthOrActionStatic(fragment, function.rightType, OpenFunctionCallback(), AuthStatusCallback())
        }
    }

    private inner class OpenFunctionCallback : ActionListener {
        override fun onConfirm() {
            HomeFragment.openFunctionPage(fragment, function, null)
        }
    }

    /**
     * AUTH_NO sends the user to IDFragment, and states other than AUTHED and AUTH_NO are ignored.
     */
    private inner class AuthStatusCallback : OnAuthStateListener {
        override fun onAuthStateChanged(authState: AuthState) {
            if (authState === AuthState.AUTHED) {
                HomeFragment.openFunctionPage(fragment, function, null)
            } else if (authState === AuthState.AUTH_NO) {
                IDFragment.launch(fragment.parentFragment as SupportFragment, null)
            }
        }
    }
}
