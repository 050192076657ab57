/*
 * Holds active, bind, stock and total figures, all as strings.
 */
package com.zentevia.klbb.model.resp

class StatSummaryBean {
    var active: String = ""
    var bind: String = ""
    var stock: String = ""
    var total: String = ""
}
