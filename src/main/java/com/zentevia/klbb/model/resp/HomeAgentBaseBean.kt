/*
 * Holds reward, commission and total as strings, each empty until assigned.
 */
package com.zentevia.klbb.model.resp

class HomeAgentBaseBean {
    var reward = ""
    var commission = ""
    var total = ""
}
