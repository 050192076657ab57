/*
 * Holds terminal counts and a transfer flag as strings.
 */
package com.zentevia.klbb.model.resp

class PosBillUpdateBean {
    var msg: String = ""
    var canTransfer: String = ""
    var activeTerminal: String = ""
    var openTerminal: String = ""
    var totalTerminal: String = ""
    var unOpenTerminal: String = ""
    companion object {
        /**
         * This is a companion var, so one value is shared by every instance.
         */
        var UN_TRANSFER = ""
    }
}
