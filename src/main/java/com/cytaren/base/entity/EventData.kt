/*
 * Nests two mutable string holders: one for network state, one for a key-value pair.
 */
package com.cytaren.base.entity

/**
 * 事件通用类
 */
class EventData {

    class NetworkBean(var networkState: String)
    class CommonBean(var key: String, var value: String)
}
