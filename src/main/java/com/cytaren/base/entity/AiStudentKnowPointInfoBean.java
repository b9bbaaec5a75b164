/*
 * Serializable holder for one knowledge point's details plus its video and exercise URLs.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class AiStudentKnowPointInfoBean implements Serializable {
    public Result result;

    public class Result implements Serializable {
    public KnowPoint knowPoint;
    public String videoURL;
    public String exerciseURL;

   /**
    * Besides intro and intro2, the point stores kpath, depth and parent_knowpoint_Id as plain
    * values, with nothing here that resolves the parent.
    */
   public class KnowPoint implements Serializable {
        public String kpath;
        public String parent_knowpoint_Id;
        public int gradePhase;
        public String orgid;
        public int questionCount;
        public String kid;
        public int depth;
        public String intro;
        public String gzRelatedId2;
        public int subjectId;
        public String intro2;
        public String name;
        public int providerId;
    }}
}
