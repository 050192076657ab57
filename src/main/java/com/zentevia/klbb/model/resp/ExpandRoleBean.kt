/*
 * A role with id and name plus a nullable list of option rows, each selectable through a checked
 * flag.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class ExpandRoleBean {
    var roleId: String= ""
    var roleName: String= ""
    var options: List<Options>? = null

    class Options : RecyclerItem() {
        var roleId: String= ""
        var roleName: String= ""
        var options: String= ""
        var checked: Boolean= false
    }
}
