/*
 * Holds a search result: top-level image URL, question HTML, wrongId and its flags, and a list of
 * knowledge entries. The nested result holds search_result, which carries the answer HTML,
 * knowledge point, subject, abstract text, timing values and unified labels for ability, subject
 * and difficulty.
 */
package com.nordeza.gkwxhd.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PhotoSearchResultBean implements Serializable {
    public String err;
    public boolean hasJoinWrong;
    public String imgUrl;
    /**
     * isKnow is an int flag while hasJoinWrong is a boolean, so the two are tested differently.
     */
    public int isKnow;
    public int wrongId;
    public String quesHtml;
    public Result result;
    public List<Knowledges> knowledges;

    public class Knowledges implements Serializable {
        public long id;
        public int subjectId;
        public String name;
    }

    public class Result implements Serializable {
        public Search_result search_result;

        public class Search_result implements Serializable {
            public String answer_html_content;
            public String knowledge_point;
            public String subject;

            /**
             * abstract is a Java keyword, so the field is named tAbstract and Gson maps the JSON
             * key abstract onto it; the field may be renamed, but the annotation value must stay.
             */
            @SerializedName("abstract")
            public String tAbstract;
            public int cost_time;
            public int recognized_tag;
            public int is_figured_out;
            public Unified_label unified_label;
            /**
             * A long, so ids beyond the int range still fit.
             */
            public long image_search_id;

            public class Unified_label implements Serializable {
                public List<Ability> ability;
                public Subject subject;
                public Difficulty difficulty;

                /**
                 * Has no fields, so entries in the ability list carry nothing but their count.
                 */
                public class Ability {
                }

                public class Subject implements Serializable {
                    public int id;
                    public String name;
                }

                public class Difficulty implements Serializable {
                    public int id;
                    public String name;
                }
            }
        }
    }

}
