package com.nordeza.gkwxhd.recite.components.event

/**
 * 重新加载数据事件
 */
data class ComponentReloadDataEvent(var typable: String? = null, var typeId: String? = null)
