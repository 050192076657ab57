package com.zentevia.klbb.model.resp

/**
 * The recruiting share card (agent/default/cost/share): text, picture and registration link.
 */
class ShareBean {
    var title = ""
    var content = ""
    var imgUrl = ""
    var registereUrl = ""
}
