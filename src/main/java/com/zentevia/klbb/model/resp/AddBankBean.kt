/*
 * Holds a status string and a message string, both empty until set.
 */
package com.zentevia.klbb.model.resp

class AddBankBean {
    var status: String= ""
    var message: String= ""
}
