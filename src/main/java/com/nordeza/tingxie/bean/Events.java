/*
 * Each message is a static nested class: seven carry nothing and act by their type alone, while
 * RefreshTingxieBean, RefreshTxRecordBean and PageInfoBean each carry one public field set by the
 * constructor.
 */
package com.nordeza.tingxie.bean;

/**
 * EventBus messages of the dictation screens and of the course pages that open them.
 */
public class Events {

    public static class StartBean {
    }

    public static class PlayBean {
    }

    public static class ShowBean {
    }

    public static class SendEvent {
    }

    public static class RefreshBean {
    }

    public static class RefreshPreBean {
    }

    public static class RefreshNextBean {
    }

    public static class RefreshTingxieBean {
        /**
         * Public and not final, so a subscriber can read it directly or replace it.
         */
        public TingxieSubmitBean submitBean;

        public RefreshTingxieBean(TingxieSubmitBean submitBean) {
            this.submitBean = submitBean;
        }
    }

    public static class RefreshTxRecordBean {
        public String sectionId;

        public RefreshTxRecordBean(String sectionId) {
            this.sectionId = sectionId;
        }
    }

    public static class PageInfoBean {
        public String key;

        public PageInfoBean(String key) {
            this.key = key;
        }
    }
}
