package com.nordeza.common.entity

/**
 * A recorded audio answer handed back to a web page; no field is read here.
 */
class AudioInputBean
