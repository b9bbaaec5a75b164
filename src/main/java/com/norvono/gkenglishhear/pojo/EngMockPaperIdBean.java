/*
 * Holds a two-level record: the root wraps one nested record that carries a String id and an
 * untyped lastmockQtype value. Accessors only store and return references, and the nested record
 * reads null until it is set.
 */
package com.norvono.gkenglishhear.pojo;

public class EngMockPaperIdBean {

    private MyCreateMockStudentDoPaperBean my_createMockStudentDoPaper;

    public MyCreateMockStudentDoPaperBean getMy_createMockStudentDoPaper() {
        return my_createMockStudentDoPaper;
    }

    public void setMy_createMockStudentDoPaper(MyCreateMockStudentDoPaperBean my_createMockStudentDoPaper) {
        this.my_createMockStudentDoPaper = my_createMockStudentDoPaper;
    }

    public static class MyCreateMockStudentDoPaperBean {

        private String id;
        /**
         * Object-typed, so any value or null fits, and a type check must come before any cast.
         */
        private Object lastmockQtype;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getLastmockQtype() {
            return lastmockQtype;
        }

        public void setLastmockQtype(Object lastmockQtype) {
            this.lastmockQtype = lastmockQtype;
        }
    }
}
