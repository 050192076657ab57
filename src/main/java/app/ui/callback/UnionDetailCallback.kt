package app.ui.callback

import com.zentevia.klbb.model.resp.UnionDetailBean

/**
 * Single-method callback that receives one UnionDetailBean.
 */
interface UnionDetailCallback {
    fun showUnionDetail(unionDetail: UnionDetailBean)
}
