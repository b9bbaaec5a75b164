/*
 * Holds a list of notebook entries in a field whose name matches the key
 * my_aiPenPaperListByBookId. Each entry carries two ids, a title, a cover and an activation flag.
 * Only noteBookId and title have setters, so those are the only fields callers can change once the
 * object is filled.
 */
package com.nordeza.common.popup.bean;

import java.util.List;

/**
 * Reply of my_aiPenPaperListByBookId: the notebooks of a book type.
 */
public class BijiChangeListBean {

    /**
     * Stays null until filled; the getter returns it as is, so callers must allow for null.
     */
    private List<MyNoteBookListBean> my_aiPenPaperListByBookId;

    public List<MyNoteBookListBean> getMy_aiPenPaperListByBookId() {
        return my_aiPenPaperListByBookId;
    }

    public static class MyNoteBookListBean {
        private String myAiPenPaperID;
        private String noteBookId;
        private String title;
        private String cover;
        /**
         * Defaults to false when not set.
         */
        private boolean isActivate;

        public String getMyAiPenPaperID() {
            return myAiPenPaperID;
        }

        public String getNoteBookId() {
            return noteBookId;
        }

        public void setNoteBookId(String noteBookId) {
            this.noteBookId = noteBookId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public boolean isActivate() {
            return isActivate;
        }
    }
}
