/*
 * Recycler item for one month's commission figures, all kept as strings. It also has mutable
 * hasData, open and loading flags that start false, plus a trading-day list and a single
 * trading-day entry that are both null until set.
 */
package com.zentevia.klbb.model.resp

import app.adapter.RecyclerItem

class MonthCommissionBean : RecyclerItem() {
    var countDate = ""
    var selfIncomeDouble = ""
    var subIncomeDouble = ""
    var totalIncomeDouble = ""

    var amountMoney: String = ""
    var countDateStr: String = ""
    var amountStr: String = ""
    var monthStr: String = ""
    var countMonth: String = ""
    var fruitTransAmount: String = ""
    var total: String = ""

    var commission: String = ""
    var tradingDayBeans: List<TradingDayBean>? = null

    var hasData = false
    var open = false
    var loading = false
    var tradingDayBean: TradingDayBean? = null
}
