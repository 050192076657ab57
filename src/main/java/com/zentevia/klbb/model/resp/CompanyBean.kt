/*
 * A list item with company id, names, creation time and an edit flag.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class CompanyBean : RecyclerItem() {
    var id: Long= 0
    var companyName: String= ""
    var shortCompanyName: String= ""
    var createTime: String= ""
    var edit: Boolean= false
}
