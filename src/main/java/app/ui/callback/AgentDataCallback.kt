/*
 * Callback for agent detail data and for a read-only CSBean list that comes with a boolean flag.
 */
package app.ui.callback

import com.zentevia.klbb.model.resp.AgentDataDetaiBean
import com.zentevia.klbb.model.resp.CSBean

interface AgentDataCallback {
    fun showCsList(mutableList: List<CSBean>,flag:Boolean)
    fun showAgentData(agentData: AgentDataDetaiBean)
}
