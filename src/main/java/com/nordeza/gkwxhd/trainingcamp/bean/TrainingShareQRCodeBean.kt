/*
 * Carries the link that a share QR code is generated from.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingShareQRCodeBean (
        // 生成二维码的连接地址
        var url:String?=null
)
