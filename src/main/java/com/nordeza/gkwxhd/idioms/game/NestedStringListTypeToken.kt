package com.nordeza.gkwxhd.idioms.game

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/** 供 Gson 解析嵌套字符串列表的类型令牌。 */
class NestedStringListTypeToken : TypeToken<ArrayList<ArrayList<String>>>()
