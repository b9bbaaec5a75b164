package com.nordeza.gkwxhd.recite.bean

import com.alibaba.fastjson.annotation.JSONCreator

data class SearchHistoryCacheBean @JSONCreator constructor(
    var list: MutableList<String> = mutableListOf()
)
