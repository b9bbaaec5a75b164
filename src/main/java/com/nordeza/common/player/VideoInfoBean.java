/*
 * Plain holder pairing a course id and name with a section id and name.
 */
package com.nordeza.common.player;

public class VideoInfoBean {
    public String courseId;
    public String courseName;
    public String sectionId;
    public String sectionName;
}
