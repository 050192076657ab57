/*
 * Groups a key with a nullable list of Values rows; each row is a list item carrying field, title,
 * value, unit and min/max strings plus an edit flag.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class AllianceDefaultBean {

    var key: String= ""
    var value: ArrayList<Values>?= null

    class Values : RecyclerItem {
        var field: String= ""
        var title: String= ""
        var value: String= ""
        var key: String= ""
        var unit: String= ""
        var maxValue: String= ""
        var minValue: String= ""
        var originValue: String= ""
        var isEditAble = false

        constructor() {
        }

        constructor(viewType: Int, key: String) {
            this.itemType = viewType
            this.key = key
        }
    }
}
