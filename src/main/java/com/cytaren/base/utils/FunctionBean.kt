/*
 * Mutable data holder of six string fields, each defaulting to empty.
 */
package com.cytaren.base.utils

data class FunctionBean(var functionCode:String = "", var functionName:String = "",
                   var functionAppId:String = "",
                   var functionAction:String= "",
                   var functionScheme:String="",
                   var functionSName:String="")
