package com.nordeza.gkphotosearch.aar.pojo;

import com.nordeza.common.draw.bean.JiucuoCourse;

import java.util.List;

/** Courses and an exercise page recommended for a knowledge point. */
public class RecommendSourceBean {
    public DataDTO data;

    public static class DataDTO {
        public List<JiucuoCourse> courses;
        public String workUrl;
    }
}
