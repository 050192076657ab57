/*
 * Alias callback that UserInfo.delAlias passes when removing the AGENT_NO alias.
 */
package com.velrorio.base.model

import com.umeng.message.UTrack

internal object DeleteAliasCallback : UTrack.ICallBack {
    override fun onMessage(p0: Boolean, p1: String?) {
        val message = "p0" + p0 + "  p1" + p1
    }
}
