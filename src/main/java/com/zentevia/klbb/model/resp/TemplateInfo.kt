package com.zentevia.klbb.model.resp

/**
 * A product's cost templates: the product type and one entry per template.
 */
class TemplateInfo {
    var posType = KeyValue()
    var template: MutableList<Template> = ArrayList()

    class KeyValue {
        var key = ""
        var value = ""
    }

    class Template {
        var key = ""
        var intro = ""
        var value: Long = 0
    }
}
