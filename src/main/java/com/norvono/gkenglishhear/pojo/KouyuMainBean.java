/*
 * Models a summary payload made of independent sections: a greeting string, clock-in record info,
 * today's study time, today's study statistics, the current synced book unit and a list of
 * banners. Each section is its own static nested bean, reached through a getter and setter on the
 * outer object. Nothing links the sections to one another. No field is validated or derived, so
 * object fields and the banner list stay null, and numbers stay 0, until they are set.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

public class KouyuMainBean {

    /**
     * Plain string rather than a nested bean; it is stored and returned as given.
     */
    private String indexGetGreetings;

    /**
     * This and the section fields below are null until their setters run, so a caller reading a
     * section must handle a missing one.
     */
    private IndexGetClockInRecordInfoBean indexGetClockInRecordInfo;

    private IndexGetTodayStudyTimeBean indexGetTodayStudyTime;

    private IndexGetTodayStudyStatisticsBean indexGetTodayStudyStatistics;

    private ExerciseCurStudySyncBookBean exerciseCurStudySyncBook;

    /**
     * The setter keeps the caller's list reference, so the outer object and the caller share one
     * list.
     */
    private List<IndexGetBannerBean> indexGetBanner;

    public String getIndexGetGreetings() {
        return indexGetGreetings;
    }

    public void setIndexGetGreetings(String indexGetGreetings) {
        this.indexGetGreetings = indexGetGreetings;
    }

    public IndexGetClockInRecordInfoBean getIndexGetClockInRecordInfo() {
        return indexGetClockInRecordInfo;
    }

    public void setIndexGetClockInRecordInfo(IndexGetClockInRecordInfoBean indexGetClockInRecordInfo) {
        this.indexGetClockInRecordInfo = indexGetClockInRecordInfo;
    }

    public IndexGetTodayStudyTimeBean getIndexGetTodayStudyTime() {
        return indexGetTodayStudyTime;
    }

    public void setIndexGetTodayStudyTime(IndexGetTodayStudyTimeBean indexGetTodayStudyTime) {
        this.indexGetTodayStudyTime = indexGetTodayStudyTime;
    }

    public IndexGetTodayStudyStatisticsBean getIndexGetTodayStudyStatistics() {
        return indexGetTodayStudyStatistics;
    }

    public void setIndexGetTodayStudyStatistics(IndexGetTodayStudyStatisticsBean indexGetTodayStudyStatistics) {
        this.indexGetTodayStudyStatistics = indexGetTodayStudyStatistics;
    }

    public ExerciseCurStudySyncBookBean getExerciseCurStudySyncBook() {
        return exerciseCurStudySyncBook;
    }

    public void setExerciseCurStudySyncBook(ExerciseCurStudySyncBookBean exerciseCurStudySyncBook) {
        this.exerciseCurStudySyncBook = exerciseCurStudySyncBook;
    }

    public List<IndexGetBannerBean> getIndexGetBanner() {
        return indexGetBanner;
    }

    public void setIndexGetBanner(List<IndexGetBannerBean> indexGetBanner) {
        this.indexGetBanner = indexGetBanner;
    }

    /**
     * The count is a primitive int and the flag a primitive boolean, so an unset record reads as 0
     * and false rather than as missing.
     */
    public static class IndexGetClockInRecordInfoBean {
        private int clockInCount;
        private boolean todayIsClockIn;

        public int getClockInCount() {
            return clockInCount;
        }

        public void setClockInCount(int clockInCount) {
            this.clockInCount = clockInCount;
        }

        public boolean isTodayIsClockIn() {
            return todayIsClockIn;
        }

        public void setTodayIsClockIn(boolean todayIsClockIn) {
            this.todayIsClockIn = todayIsClockIn;
        }
    }

    /**
     * Minutes studied and minutes needed are kept as two separate ints, and no ratio is derived
     * here. A caller computing progress, where 15 of 30 gives one half, must guard against a total
     * of 0.
     */
    public static class IndexGetTodayStudyTimeBean {
        private int alreadyStudyMinuteNum;
        private int totalNeedStudyMinuteNum;
        /**
         * Accessors are named isIsAlterClockIn and setIsAlterClockIn. Bean introspection therefore
         * derives the property name isAlterClockIn, matching the field, and the same holds for the
         * other two flags.
         */
        private boolean isAlterClockIn;
        private boolean isAlterRest;
        private boolean isAlterToDayFinish;
        /**
         * Returned as stored; nothing keeps this text consistent with the flags or minute counts
         * above.
         */
        private String statusText;

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getAlreadyStudyMinuteNum() {
            return alreadyStudyMinuteNum;
        }

        public void setAlreadyStudyMinuteNum(int alreadyStudyMinuteNum) {
            this.alreadyStudyMinuteNum = alreadyStudyMinuteNum;
        }

        public int getTotalNeedStudyMinuteNum() {
            return totalNeedStudyMinuteNum;
        }

        public void setTotalNeedStudyMinuteNum(int totalNeedStudyMinuteNum) {
            this.totalNeedStudyMinuteNum = totalNeedStudyMinuteNum;
        }

        public boolean isIsAlterClockIn() {
            return isAlterClockIn;
        }

        public void setIsAlterClockIn(boolean isAlterClockIn) {
            this.isAlterClockIn = isAlterClockIn;
        }

        public boolean isIsAlterRest() {
            return isAlterRest;
        }

        public void setIsAlterRest(boolean isAlterRest) {
            this.isAlterRest = isAlterRest;
        }

        public boolean isIsAlterToDayFinish() {
            return isAlterToDayFinish;
        }

        public void setIsAlterToDayFinish(boolean isAlterToDayFinish) {
            this.isAlterToDayFinish = isAlterToDayFinish;
        }
    }

    /**
     * Three independent counters with no total or bounds kept; negative or very large values are
     * stored as given.
     */
    public static class IndexGetTodayStudyStatisticsBean {
        private int wordsNum;
        private int sentenceNum;
        private int rolePlayNum;

        public int getWordsNum() {
            return wordsNum;
        }

        public void setWordsNum(int wordsNum) {
            this.wordsNum = wordsNum;
        }

        public int getSentenceNum() {
            return sentenceNum;
        }

        public void setSentenceNum(int sentenceNum) {
            this.sentenceNum = sentenceNum;
        }

        public int getRolePlayNum() {
            return rolePlayNum;
        }

        public void setRolePlayNum(int rolePlayNum) {
            this.rolePlayNum = rolePlayNum;
        }
    }

    /**
     * Describes one book unit: an id, unit labels, a picture string, a period string, three
     * content counts, an ownership flag and a nested MaterialBean.
     */
    public static class ExerciseCurStudySyncBookBean {
        private String id;
        private String unit;
        private String pic;
        private String unit_id;
        private String period;
        /**
         * These counts are not tied to any list held here, and nothing checks them against actual
         * content.
         */
        private int wordsCount;
        private int sentenceCount;
        private int rolePlayCount;
        /**
         * Defaults to false when never set, so an absent value cannot be told apart from an
         * explicit false.
         */
        private boolean userHave;
        private MaterialBean material;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public int getWordsCount() {
            return wordsCount;
        }

        public void setWordsCount(int wordsCount) {
            this.wordsCount = wordsCount;
        }

        public int getSentenceCount() {
            return sentenceCount;
        }

        public void setSentenceCount(int sentenceCount) {
            this.sentenceCount = sentenceCount;
        }

        public int getRolePlayCount() {
            return rolePlayCount;
        }

        public void setRolePlayCount(int rolePlayCount) {
            this.rolePlayCount = rolePlayCount;
        }

        public boolean isUserHave() {
            return userHave;
        }

        public void setUserHave(boolean userHave) {
            this.userHave = userHave;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        /**
         * Although its single materials field matches TextBookBean's MaterialBean, this is a
         * distinct type and is not Serializable, so values cannot be assigned between the two.
         */
        public static class MaterialBean {
            private String materials;

            public String getMaterials() {
                return materials;
            }

            public void setMaterials(String materials) {
                this.materials = materials;
            }
        }
    }

    /**
     * Pairs two strings, clicklink and url, with no check that either one is present.
     */
    public static class IndexGetBannerBean {
        private String clicklink;
        private String url;

        public String getClicklink() {
            return clicklink;
        }

        public void setClicklink(String clicklink) {
            this.clicklink = clicklink;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
