/*
 * Holds agent summary figures; only transAmount is numeric, starting at 0.0, the rest are strings.
 */
package com.zentevia.klbb.model.resp

class AgentBaseSubBean {
    var transAmount= 0.0
    var customerCount: String= ""
    var transCommission: String= ""
    var trans: String= ""
    var agentCount: String= ""
}
