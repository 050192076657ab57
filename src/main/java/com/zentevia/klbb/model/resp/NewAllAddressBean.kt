package com.zentevia.klbb.model.resp

/**
 * The provinces and their cities in assets/province.json.
 */
class NewAllAddressBean {
    var data: MutableList<Region> = ArrayList()

    class Region {
        var regionId = ""
        var regionName = ""
        var province: MutableList<Region> = ArrayList()
    }
}
