package com.nordeza.common.draw.bean

/**
 * Link data of a page, area or hot spot; no field is read.
 */
class Connect
