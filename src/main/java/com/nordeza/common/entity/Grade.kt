package com.nordeza.common.entity

/**
 * Part of SystemConfig; no field is read.
 */
class Grade
