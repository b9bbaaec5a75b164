/*
 * Parses the question-type book-structure response into a two-level tree built on the
 * BaseRecyclerViewAdapterHelper node types. Each group extends BaseExpandNode so it can expand,
 * and each lesson extends BaseNode as a leaf. The server's lessons list and the tree's child list
 * are separate: Gson fills lessons, and the children stay null until code calls addChildNode.
 * Because of this, a group shows nothing beneath it until its lessons are copied in. Marking
 * childNode transient keeps Gson from reading or writing it.
 */
package com.norvono.gkenglishhear.pojo;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * exerciseGetCurSyncBookStructureByQuestType(questType)：当前课本中有某题型的单元和课，按二级树显示
 */
public class QuestionTypeBean {
    /**
     * Null when the response has no such key, and empty when the book has no unit with that
     * question type.
     */
    private List<ExerciseGetCurSyncBookStructureByQuestTypeBean> exerciseGetCurSyncBookStructureByQuestType;

    public List<ExerciseGetCurSyncBookStructureByQuestTypeBean> getExerciseGetCurSyncBookStructureByQuestType() {
        return exerciseGetCurSyncBookStructureByQuestType;
    }

    public void setExerciseGetCurSyncBookStructureByQuestType(List<ExerciseGetCurSyncBookStructureByQuestTypeBean> exerciseGetCurSyncBookStructureByQuestType) {
        this.exerciseGetCurSyncBookStructureByQuestType = exerciseGetCurSyncBookStructureByQuestType;
    }

    /**
     * Each group node is one unit: group is its title, number is an int from the server, and
     * lessons holds the raw lesson list.
     */
    public static class ExerciseGetCurSyncBookStructureByQuestTypeBean extends BaseExpandNode {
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
         * Creates the list on the first add, so a group that is never given children keeps
         * returning null. There is no duplicate check, so adding the same node twice lists it
         * twice.
         */
        public void addChildNode(BaseNode node) {
            if (childNode == null) {
                childNode = new ArrayList<>();
            }
            childNode.add(node);
        }

        @Override
        public List<BaseNode> getChildNode() {
            // Returns the live list, not a copy, so changes made to it show up in the tree.
            return childNode;
        }

        /**
         * One lesson under a unit, carrying an id string, a title and several int and boolean
         * fields that default to 0 or false when their keys are absent.
         */
        public static class LessonsBean extends BaseNode {
            private String lessons_id;
            private String lessons;
            private int number;
            private int lastNumber;
            private int num;
            private boolean last;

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

            public int getLastNumber() {
                return lastNumber;
            }

            public void setLastNumber(int lastNumber) {
                this.lastNumber = lastNumber;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }

            @Override
            public List<BaseNode> getChildNode() {
                // A lesson is always a leaf, so it has no children to expand.
                return null;
            }
        }
    }
}
