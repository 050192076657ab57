/*
 * A list item pairing a key with a value, marked checked as soon as it is built.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class CSBean(k: String, v: String) : RecyclerItem() {
    var checked: Boolean= false
    var value: String= ""
    var key: String= ""

    init {
        key = k
        value = v
        checked = true
    }
}
