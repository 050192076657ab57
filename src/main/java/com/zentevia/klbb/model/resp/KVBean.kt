/*
 * A string key and value pair that can serve as a recycler list item.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class KVBean : RecyclerItem() {
    var value: String = ""
    var key: String = ""
}
