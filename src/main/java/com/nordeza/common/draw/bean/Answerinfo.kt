package com.nordeza.common.draw.bean

/**
 * One answer of a chapter submission; no field is read.
 */
class Answerinfo
