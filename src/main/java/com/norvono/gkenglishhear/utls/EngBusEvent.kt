package com.norvono.gkenglishhear.utls

/**
 * 英语听说模块的 EventBus 事件
 */
class EngBusEvent {
    /** 服务端或网页发来的积分提示（__event.messageKey / eventID） */
    class EngJFTips(val messageKey: String)

    /** 提交结果后停止积分提示 */
    class EngJFStop

    /** 网页发来的提示动作（eventAction） */
    class EngYJTips(val eventAction: String)
}
