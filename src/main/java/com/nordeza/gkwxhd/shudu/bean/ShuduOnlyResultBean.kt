package com.nordeza.gkwxhd.shudu.bean

//{
//    "err": null
//}
data class ShuduOnlyResultBean(
    var err: Any? = null
)
