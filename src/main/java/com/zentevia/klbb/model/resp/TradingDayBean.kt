/*
 * Holds one day's trading and income figures as strings that default to empty, and can be shown as
 * a list item through RecyclerItem.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class TradingDayBean : RecyclerItem() {
    var commission = ""
    var fruitTransAmount = ""
    var selfIncomeDouble = ""
    var subIncomeDouble = ""
    var totalIncomeDouble = ""
    var incomeType = ""
    var agentNo = ""
    var countDate = ""
    var amountMoney = ""
    var countDateStr = ""
    var amountStr = ""
    var dayStr = ""
    var self = ""
    var total = ""
    var subTransAmount = ""
    var countDay = ""

    /**
     * Keeps two item-type numbers, 4 and 5, in the companion of a nested class.
     */
    open class ItemType(){
        companion object{
            var INNER_LAST = 4
            var INNER_DEFAULT = 5
        }
    }
}
