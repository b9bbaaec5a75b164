/*
 * Holds a grade with an id, a name and a list of subject id and name pairs.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class GradeBean implements Serializable {

    private int id;
    private String name;
    private List<SubjectsBean> subjects;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    /**
     * Must stay Serializable, because serializing a GradeBean also serializes its subjects list,
     * and a non-serializable element would throw NotSerializableException.
     */
    public static class SubjectsBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
