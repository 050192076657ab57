/*
 * Holds the total, changed and unchanged counts as strings for a fee rate choice.
 */
package com.zentevia.klbb.model.resp

class PosFeeRateChooseBean {
    var total: String = ""
    var unChange: String = ""
    var change: String = ""
}
