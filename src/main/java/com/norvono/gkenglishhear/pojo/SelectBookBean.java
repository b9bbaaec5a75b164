/*
 * Parsed result of the exerciseCurStudySyncBook query sent by EnglishHearStudyBookActivity. The
 * book bean wraps a list of group nodes, and each group has its server lessons plus a separate
 * transient child list that is filled only through addChildNode. The activity checks that groups
 * is non-null and then hands the whole book to the adapter's getUsedData to build the list. The
 * query also asks for id and unit, which have no fields here, so Gson drops them.
 */
package com.norvono.gkenglishhear.pojo;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * exerciseCurStudySyncBook：当前学习课本的目录，分组（单元）下是课（lessons），按二级树显示
 */
public class SelectBookBean {
    /**
     * Null when the response data lacks the key; the activity then leaves its list unchanged.
     */
    private ExerciseCurStudySyncBookBean exerciseCurStudySyncBook;

    public ExerciseCurStudySyncBookBean getExerciseCurStudySyncBook() {
        return exerciseCurStudySyncBook;
    }

    public void setExerciseCurStudySyncBook(ExerciseCurStudySyncBookBean exerciseCurStudySyncBook) {
        this.exerciseCurStudySyncBook = exerciseCurStudySyncBook;
    }

    public static class ExerciseCurStudySyncBookBean {
        /**
         * Null means no list is shown at all, while an empty list still reaches the adapter.
         */
        private List<GroupsBean> groups;

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        /**
         * Unit node: the transient childNode, not lessons, is what getChildNode exposes to the
         * expandable tree.
         */
        public static class GroupsBean extends BaseExpandNode {
            private String group;
            private int number;
            private List<LessonsBean> lessons;

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public List<LessonsBean> getLessons() {
                return lessons;
            }

            public void setLessons(List<LessonsBean> lessons) {
                this.lessons = lessons;
            }

            /** 子节点（界面用，不来自服务端） */
            private transient List<BaseNode> childNode;

            /**
             * Lazily creates the child list, and appends without checking for duplicates.
             */
            public void addChildNode(BaseNode node) {
                if (childNode == null) {
                    childNode = new ArrayList<>();
                }
                childNode.add(node);
            }

            @Override
            public List<BaseNode> getChildNode() {
                // Null until addChildNode runs, and otherwise the live list itself.
                return childNode;
            }

            public static class LessonsBean extends BaseNode {
                private String lessons_id;
                private String lessons;
                /**
                 * The activity's query doesn't request number, so after parsing it stays 0 for
                 * every lesson.
                 */
                private int number;

                public String getLessons_id() {
                    return lessons_id;
                }

                public void setLessons_id(String lessons_id) {
                    this.lessons_id = lessons_id;
                }

                public String getLessons() {
                    return lessons;
                }

                public void setLessons(String lessons) {
                    this.lessons = lessons;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                @Override
                public List<BaseNode> getChildNode() {
                    // Lessons never have children, so the tree ends at this level.
                    return null;
                }
            }
        }
    }
}
