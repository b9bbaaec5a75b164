package com.nordeza.common.entity

data class QueryDictate(val sectionIDList: MutableList<String>)
