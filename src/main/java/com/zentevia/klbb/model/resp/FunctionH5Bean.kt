/*
 * Plain holder of a path, name, url and image url, all empty by default.
 */
package com.zentevia.klbb.model.resp

class FunctionH5Bean {
    var path: String = ""
    var name: String = ""
    var url: String = ""
    var imgUrl: String = ""
}
