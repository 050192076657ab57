/*
 * A recycler list item with a name, image URL and link, empty by default.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class AdvertisBean : RecyclerItem() {
    var name: String= ""
    var imageUrl: String= ""
    var link: String= ""
}
