package app.ui.callback

import com.zentevia.klbb.model.resp.PartnerBaseInfoBean

/**
 * Single-method callback that receives one PartnerBaseInfoBean.
 */
interface PartnerCallback {
    fun showPartnerInfo(partnerInfo: PartnerBaseInfoBean)
}
