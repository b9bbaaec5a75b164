/*
 * Makes CourseVideoBean here the very same type as com.cytaren.base.entity.CourseVideoBean.
 */
package com.nordeza.bijiben.bean

typealias CourseVideoBean = com.cytaren.base.entity.CourseVideoBean
