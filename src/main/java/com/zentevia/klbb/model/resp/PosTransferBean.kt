/*
 * Holds a message and a count, with the count kept as a string.
 */
package com.zentevia.klbb.model.resp

class PosTransferBean {

    var message: String = ""
    var count: String = ""
}
