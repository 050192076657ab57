package com.zentevia.klbb.model.resp

/**
 * Counts are strings defaulting to empty, not "0", so parse them before summing.
 */
class PosTotalTotalBean {
    var agentName: String = ""//代理商名称
    var agentNo: String = ""//代理商编号
    var deposit: String = ""//已上保押金机具数
    var depositNone: String = ""//未上保押金机具数
    var depositTotal: String = ""//总机具数
    var dqDeposit: String = ""//	钱包已上保押金机具数
    var dqDepositNone: String = ""//钱包未上保押金机具数
    var dqDepositTotal: String = ""//钱包押金总机具数
    var totalTerminal: String = ""//总机具数
}
