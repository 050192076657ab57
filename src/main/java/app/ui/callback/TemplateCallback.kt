package app.ui.callback

import com.zentevia.klbb.model.resp.TemplateInfo

/**
 * Callback for a read-only TemplateInfo list and a non-null message.
 */
interface TemplateCallback {
    fun showTemplates(mutableList: List<TemplateInfo>)
    fun showMessage(msg: String)
}
