package com.zentevia.klbb.model.resp

/*
* 查询手续费内容
* */
class WithdrawFeeBean {
    /**手续费*/
    var serviceFee = ""

    /**分润余额*/
    var income = ""

    /**可提现金额*/
    var withdraw = ""
}
