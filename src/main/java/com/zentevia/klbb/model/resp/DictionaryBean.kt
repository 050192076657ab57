/*
 * A list item holding a dictionary id and name, set from the constructor and checked from the
 * start.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class DictionaryBean(id: String, name: String) : RecyclerItem() {
    var dictId: String= ""
    var dictName: String= ""
    var checked: Boolean= false

    init {
        dictId = id
        dictName = name
        checked = true
    }
}
