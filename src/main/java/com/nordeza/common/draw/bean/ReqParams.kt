package com.nordeza.common.draw.bean

/**
 * Request parameters echoed back by my_submitAiJiaoFu; no field is read.
 */
class ReqParams
