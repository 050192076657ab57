/*
 * Holds nullable customer and alliance fields, all starting null.
 */
package com.zentevia.klbb.model.resp

class UnionDetailBean {

    var customer: Int? = null
    var masterAlliance: String? = null
    var slaveAlliance: Int? = null
    var subAlliance: Int? = null
}
