package ui.callback

/**
 *
 *  @description 消息传递监听
 */
interface MessageListener {
    /**
     * 接收消息
     */
    fun onMessage(msg: String)
}
