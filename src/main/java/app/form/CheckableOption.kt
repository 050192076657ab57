/*
 * A list item that holds a name, a value and a checked flag, starting empty and unchecked.
 */
package app.form

import app.adapter.RecyclerItem

class CheckableOption : RecyclerItem() {
    var name: String = ""
    var value: String = ""
    var checked:Boolean =  false
}
