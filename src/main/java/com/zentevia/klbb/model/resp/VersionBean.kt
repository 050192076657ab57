package com.zentevia.klbb.model.resp

/**
 * The latest app version (app/version/info). isForce "1" forces the update, "2" offers it.
 */
class VersionBean {
    var isForce = ""
    var title = ""
    var content = ""
    var updateUrl = ""
}
