package com.nordeza.gkphotosearch.aar.pojo;

/** A course's details; the module asks for them and reads nothing of them. */
public class CourseDetailsBean {
}
