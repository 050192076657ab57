/*
 * Tag-manager callback that UserInfo.addTags passes when only AGENCY_NO is non-empty.
 */
package com.velrorio.base.model

import com.umeng.message.common.inter.ITagManager
import com.umeng.message.tag.TagManager

internal object AddAgencyTagCallback : TagManager.TCallBack {
    override fun onMessage(p0: Boolean, p1: ITagManager.Result?) {
        val message = "p0" + p0 + "  p1" + p1
    }
}
