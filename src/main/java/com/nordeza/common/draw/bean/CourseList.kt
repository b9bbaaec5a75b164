package com.nordeza.common.draw.bean

/**
 * An entry of the course list; no field is read.
 */
class CourseList
