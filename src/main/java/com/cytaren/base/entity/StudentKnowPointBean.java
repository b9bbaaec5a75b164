/*
 * Models the reply that reports a student's mastery of knowledge points. result holds a
 * masterySetting, which defines named mastery levels by min and max bounds plus a weak-duration
 * range, and a list of top-level points. Each point nests its children in subKnowPoint through the
 * classes SubKnowPoint, SubKnowPointB, C, D and E. E holds a list of its own type, so the tree can
 * go deeper without new classes. Each level below the top adds parent_knowpoint_Id and a list of
 * link objects that pair a point's kid with a mastery value and an account id. All these classes
 * are non-static inner classes and Serializable, so every instance keeps a reference to its
 * enclosing object.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 掌握程度实体类
 */

public class StudentKnowPointBean implements Serializable{

    public Result result;


    public class Result implements Serializable{
        public MasterySetting masterySetting;
        /**
         * 数据list
         */
        public List<SubKnow> list;
        public boolean success;
        public boolean showSecondGrade;





        /**
         * 掌握度
         */
        public class MasterySetting implements Serializable {
            public boolean __fromCache;
            public String nostudy_icon;
            public WeakDuration weakDuration;
            public List<Levels> levels;
            /**
             * 掌握度等级
             */
            public class Levels implements Serializable {
                public String name;
                /**
                 * min is a primitive int that defaults to 0, while max is a boxed Double that may
                 * be null. Comparing against max without a null check throws NullPointerException
                 * on unboxing.
                 */
                public int min;
                public Double max;
                public String icon;
            }

            /**
             * <1分钟弱项
             */
            public class WeakDuration implements Serializable {
                /**
                 * Same bounds shape as Levels: an int min defaulting to 0 and a nullable Double
                 * max.
                 */
                public int min;
                public Double max;

            }
        }


        public  class SubKnow implements Serializable {
            /**
             * 学科id
             */
            public int subjectId;
            public String name;
            public int gradePhase;
            public int depth;
            public int questionCount;
            /**
             * 一级知识点id
             */
            public String kid;
            /**
             * 二级知识点
             */
            public List<SubKnowPoint> subKnowPoint;

            public class SubKnowPoint implements Serializable {

                public int subjectId;
                public String name;
                public int gradePhase;
                public int depth;
                public int questionCount;
                public String kid;
                public String parent_knowpoint_Id;
                /**
                 * At this level the simple name resolves to the link class declared inside
                 * SubKnowPoint, the same class that levels B to E name explicitly.
                 */
                public List<Knowpoint_student_links> knowpoint_student_links;
                /**
                 * 下级知识点
                 */
                public List<SubKnowPointB> subKnowPoint;

                public class SubKnowPointB implements Serializable {

                    public int subjectId;
                    public String name;
                    public int gradePhase;
                    public int depth;
                    public int questionCount;
                    public String kid;
                    public String parent_knowpoint_Id;
                    /**
                     * Qualified as SubKnowPoint.Knowpoint_student_links, so this level shares the
                     * link class declared at SubKnowPoint level rather than the one declared
                     * inside this class. C, D and E do the same, so a change to that one class
                     * changes the link shape at every level.
                     */
                    public List<SubKnowPoint.Knowpoint_student_links> knowpoint_student_links;
                    /**
                     * 下级知识点
                     */
                    public List<SubKnowPointC> subKnowPoint;

                    public class SubKnowPointC implements Serializable {
                        public int subjectId;
                        public String name;
                        public int gradePhase;
                        public int depth;
                        public int questionCount;
                        public String kid;
                        public String parent_knowpoint_Id;
                        public List<SubKnowPoint.Knowpoint_student_links> knowpoint_student_links;
                        /**
                         * 下级知识点
                         */
                        public List<SubKnowPointD> subKnowPoint;

                        public class SubKnowPointD implements Serializable {
                            public int subjectId;
                            public String name;
                            public int gradePhase;
                            public int depth;
                            public int questionCount;
                            public String kid;
                            public String parent_knowpoint_Id;
                            public List<SubKnowPoint.Knowpoint_student_links> knowpoint_student_links;
                            /**
                             * 下级知识点
                             */
                            public List<SubKnowPointE> subKnowPoint;

                            public class SubKnowPointE implements Serializable {
                                public int subjectId;
                                public String name;
                                public int gradePhase;
                                public int depth;
                                public int questionCount;
                                public String kid;
                                public String parent_knowpoint_Id;
                                public List<SubKnowPoint.Knowpoint_student_links> knowpoint_student_links;
                                /**
                                 * 下级知识点
                                 */
                                public List<SubKnowPointE> subKnowPoint;
                                /**
                                 * 知识点掌握程度
                                 */
                                public class Knowpoint_student_links implements Serializable {
                                    public String knowpointKid;
                                    public String mastery;
                                    public String accountCid;
                                }
                            }
                            /**
                             * 知识点掌握程度
                             */
                            public class Knowpoint_student_links implements Serializable {
                                public String knowpointKid;
                                public String mastery;
                                public String accountCid;
                            }
                        }
                        /**
                         * 知识点掌握程度
                         */
                        public class Knowpoint_student_links implements Serializable {
                            public String knowpointKid;
                            public String mastery;
                            public String accountCid;
                        }
                    }

                    /**
                     * 知识点掌握程度
                     */
                    public class Knowpoint_student_links implements Serializable {
                        public String knowpointKid;
                        public String mastery;
                        public String accountCid;
                    }
                }
                /**
                 * 知识点掌握程度
                 */
                public class Knowpoint_student_links implements Serializable {
                    public String knowpointKid;
                    public String mastery;
                    public String accountCid;
                }
            }
        }
    }
}
