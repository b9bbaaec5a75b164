package com.norvono.gkenglishhear.pojo;

/**
 * recordCourse/one/{user} 的课程详情（只作为返回类型）
 */
public class CourseDetailsBean {
}
