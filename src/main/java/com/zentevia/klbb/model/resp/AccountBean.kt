/*
 * Holds account money figures as strings, each empty until set: balance, debt, frozen and
 * withdrawable amounts.
 */
package com.zentevia.klbb.model.resp

class AccountBean {
    var balance: String= ""
    var debt: String= ""
    var freeze: String= ""
    var withdraw: String= ""
    var rebateWithdraw: String= ""
    var profitWithdraw: String= ""

//    余额：balance
//    债务：debt
//    冻结：freeze
//    返现（可提现余额）：withdraw
}
