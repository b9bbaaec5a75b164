package com.nordeza.gkphotosearch.aar.pojo

import java.io.Serializable

//item长按事件
data class EventItemLongClickBean(
    val id: Int,
) : Serializable
