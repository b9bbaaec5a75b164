/*
 * Serializable holder for a student's weak knowledge points and the mastery settings used to grade
 * them. Result pairs the list of AiBoruoBean entries with one MasterySetting. Each entry holds
 * counts, links, a mastery value kept as a string and a fixed chain of parent nodes. getMastery is
 * the only method and turns the string into a number.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class AiStudentKnowPointBoruoBean implements Serializable {
    public Result result;

    public class Result implements Serializable {
        public List<AiBoruoBean> list;

        public boolean success;
        public MasterySetting masterySetting;

        /**
         * weakDuration gives one range and levels give several named ranges with icons; each range
         * pairs a boxed Double max, which may be null, with a primitive int min, which defaults to
         * 0.
         */
        public class MasterySetting implements Serializable{
            public WeakDuration weakDuration;
            public List<Levels> levels;
            public boolean __fromCache;
            public String nostudy_icon;

            public class WeakDuration implements Serializable{
                public Double max;
                public int min;
            }
            public class Levels implements Serializable{
                public Double max;
                public int min;
                public String icon;
                public String name;

            }
        }

        /**
         * doCount and correctCount are stored separately; no ratio is computed here.
         */
        public class AiBoruoBean implements Serializable {
            public int id;
            public int doCount;
            public String orgid;
            public String kid;
            public String videourl;
            public String mastery;
            public int correctCount;
            public String name;
            public ParentNode parentNode;
            public String selfexerciseurl;
            /**
             * The ancestor chain uses one class per level: ParentNode, then ParentKnowPoint, B, C,
             * D, E and F. That gives seven levels. F has no parentKnowPoint field, so any ancestor
             * above it has nowhere to go, and each level may be null.
             */
            public class ParentNode implements Serializable {
                public String kid;
                public String name;
                public String parent_knowpoint_Id;
                public ParentKnowPoint parentKnowPoint;
                public class ParentKnowPoint implements Serializable {
                    public String kid;
                    public String name;
                    public String parent_knowpoint_Id;
                    public ParentKnowPointB parentKnowPoint;
                    public class ParentKnowPointB implements Serializable  {
                        public String kid;
                        public String name;
                        public String parent_knowpoint_Id;
                        public ParentKnowPointC parentKnowPoint;
                        public class ParentKnowPointC implements Serializable  {
                            public String kid;
                            public String name;
                            public String parent_knowpoint_Id;
                            public ParentKnowPointD parentKnowPoint;
                            public class ParentKnowPointD implements Serializable  {
                                public String kid;
                                public String name;
                                public String parent_knowpoint_Id;
                                public ParentKnowPointE parentKnowPoint;
                                public class ParentKnowPointE implements Serializable  {
                                    public String kid;
                                    public String name;
                                    public String parent_knowpoint_Id;
                                    public ParentKnowPointF parentKnowPoint;
                                    public class ParentKnowPointF implements Serializable  {
                                        public String kid;
                                        public String name;
                                        public String parent_knowpoint_Id;

                                    }

                                }

                            }

                        }

                    }

                }
            }

            /**
             * Parses the string on every call, so "0.75" gives 0.75; a null field throws
             * NullPointerException and non-numeric text throws NumberFormatException, so callers
             * reading the raw list must guard.
             */
            public Double getMastery(){
                return Double.parseDouble(mastery);
            }
        }


    }

}
