/*
 * Holds one message string, which defaults to empty instead of null.
 */
package com.zentevia.klbb.model.resp

class PushBean {
    var message: String = ""
}
