/*
 * Wraps a single message string, empty until it is assigned.
 */
package com.zentevia.klbb.model.resp

class OperatorSmsBean {
    var message: String = ""
}
