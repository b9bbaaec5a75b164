/*
 * Serializable holder for knowledge points linked to book chapters. Result holds a success flag,
 * an untyped relations value and a list of link records. Each record ties a bookchapterId to a
 * knowpointKid and embeds the knowpoint itself, with up to two levels of parents.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class AiStudentKnowPointSyncBean implements Serializable {
    public Result result;

   public class Result implements Serializable {
        public boolean success;
        /**
         * Typed as Object, so callers must check the runtime type before using it.
         */
        public Object relations;
        public List<AiSyncKownBean> list;

       public class AiSyncKownBean implements Serializable {
               public int bookchapterId;
               public int visible;
               public Knowpoint knowpoint;
               public String knowpointKid;
               public String updated_at;
               public int id;
               public String created_at;

           /**
            * The chain ends at ParentKnowPointB, which has no parent field, so at most two
            * ancestors above the point are kept.
            */
           public class Knowpoint implements Serializable {
                   public String orgid;
                   public String name;
                   public String intro;
                   public ParentKnowPoint parentKnowPoint;
                   public String kid;

               public class ParentKnowPoint implements Serializable {
                       public String orgid;
                       public String name;
                       public String parent_knowpoint_Id;
                       public ParentKnowPointB parentKnowPoint;
                       public String kid;

                   public class ParentKnowPointB implements Serializable {
                           public String orgid;
                           public String name;
                           public String parent_knowpoint_Id;
                           public String kid;
                   }
               }
           }
       }
   }
}
