package app.ui.callback

import com.zentevia.klbb.model.resp.ExpandRoleBean
import com.zentevia.klbb.model.resp.ShareBean
import com.zentevia.klbb.model.resp.TemplateInfo

/**
 * Callback for template sharing. It receives a template list and a ShareBean, and has show and
 * hide loading hooks, cancel, retry and empty signals, and an optional expand-role bean.
 */
interface TemplateShareCallback {
    fun showTemplates(mutableList: List<TemplateInfo>)
    fun showShareLoading()
    fun hideShareLoading()
    fun onShareCanceled()
    fun onShareRetry()
    fun onShareEmpty()
    fun showShare(shareBean: ShareBean)
    /**
     * The ExpandRoleBean parameter is nullable, so implementers must handle a call that carries
     * null.
     */
    fun showExpandRole(expandRole: ExpandRoleBean?)
}
