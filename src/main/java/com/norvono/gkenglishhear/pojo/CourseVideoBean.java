package com.norvono.gkenglishhear.pojo;

/**
 * course/getResource 的课程视频（只作为返回类型）
 */
public class CourseVideoBean {
}
