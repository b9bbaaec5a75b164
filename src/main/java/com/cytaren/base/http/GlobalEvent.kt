/*
 * Nests small mutable data holders: a delay, an ID, an action with optional properties, a string,
 * and one empty marker.
 */
package com.cytaren.base.http

class GlobalEvent {

    class DelayTime(var delayTime: Long)

    class GlobalBean(var eventID: String)

    class CheckPLB(var eventAction: String, var eventProps: Any? = null)

    class CloseCheckPLB

    class PLBTest(var bean: String)
}
