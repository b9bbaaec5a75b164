/*
 * Serializable data holder for one book-reading result: top-level status, message, timing and URL
 * fields, plus nested beans for question parameters, a hot zone, page data, extra audio, function
 * flags, title data and debug images. Every type here has only fields with plain getters and
 * setters and does no validation. Each nested class also implements Serializable because
 * serializing the outer object walks the whole field graph, and the write fails on any
 * non-serializable value it reaches.
 */
package com.nordeza.gkwxhd.dotread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding,
 * removing or retyping fields makes earlier serialized instances fail to read back.
 */
public class BookParameters implements Serializable {

    /**
     * Primitive int fields read as 0 when never set, so a value of 0 cannot be told apart from an
     * absent one.
     */
    private int sleepSec;
    /**
     * These Boolean wrappers stay null when unset; unboxing them into boolean without a null check
     * throws NullPointerException.
     */
    private Boolean success;
    private Boolean backEvent;
    private QParamBean qParam;
    private HotZoneBean hotZone;
    private InnerDataBean innerData;
    private ExtBean ext;
    private String msg;
    private int intentCode;
    private FuncDataBean funcData;
    private TitleDataBean titleData;
    private String commandUrl;
    private DebugDataBean debugData;
    private String bookSign;
    /**
     * The list must be a serializable implementation such as ArrayList for the enclosing object to
     * serialize.
     */
    private List<String> picbookVoiceExtraUrl;
    /**
     * Like sleepSec, both timeout values default to 0 when not set.
     */
    private int questionTimeoutSec;
    private int answerTimeoutSec;

    public int getSleepSec() {
        return sleepSec;
    }

    public void setSleepSec(int sleepSec) {
        this.sleepSec = sleepSec;
    }

    /**
     * Returns the wrapper as stored, possibly null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getBackEvent() {
        return backEvent;
    }

    public void setBackEvent(Boolean backEvent) {
        this.backEvent = backEvent;
    }

    /**
     * The getqParam/setqParam pair keeps the field's lowercase first letter, so reflection-based
     * bean mapping sees the property under that spelling; renaming the methods changes it.
     */
    public QParamBean getqParam() {
        return qParam;
    }

    public void setqParam(QParamBean qParam) {
        this.qParam = qParam;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<String> getPicbookVoiceExtraUrl() {
        return picbookVoiceExtraUrl;
    }

    public void setPicbookVoiceExtraUrl(List<String> picbookVoiceExtraUrl) {
        this.picbookVoiceExtraUrl = picbookVoiceExtraUrl;
    }

    public HotZoneBean getHotZone() {
        return hotZone;
    }

    public void setHotZone(HotZoneBean hotZone) {
        this.hotZone = hotZone;
    }

    public InnerDataBean getInnerData() {
        return innerData;
    }

    public void setInnerData(InnerDataBean innerData) {
        this.innerData = innerData;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getIntentCode() {
        return intentCode;
    }

    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
    }

    public FuncDataBean getFuncData() {
        return funcData;
    }

    public void setFuncData(FuncDataBean funcData) {
        this.funcData = funcData;
    }

    public TitleDataBean getTitleData() {
        return titleData;
    }

    public void setTitleData(TitleDataBean titleData) {
        this.titleData = titleData;
    }

    public String getCommandUrl() {
        return commandUrl;
    }

    public void setCommandUrl(String commandUrl) {
        this.commandUrl = commandUrl;
    }

    public DebugDataBean getDebugData() {
        return debugData;
    }

    public void setDebugData(DebugDataBean debugData) {
        this.debugData = debugData;
    }

    public String getBookSign() {
        return bookSign;
    }

    public void setBookSign(String bookSign) {
        this.bookSign = bookSign;
    }

    public int getQuestionTimeoutSec() {
        return questionTimeoutSec;
    }

    public void setQuestionTimeoutSec(int questionTimeoutSec) {
        this.questionTimeoutSec = questionTimeoutSec;
    }

    public int getAnswerTimeoutSec() {
        return answerTimeoutSec;
    }

    public void setAnswerTimeoutSec(int answerTimeoutSec) {
        this.answerTimeoutSec = answerTimeoutSec;
    }

    /**
     * Holds a single string of answer-evaluation data; this class imposes no structure on its
     * content.
     */
    public static class QParamBean implements Serializable {

        private String evalAnswerData;

        public String getEvalAnswerData() {
            return evalAnswerData;
        }

        public void setEvalAnswerData(String evalAnswerData) {
            this.evalAnswerData = evalAnswerData;
        }
    }

    /**
     * One piece: an index, its text, a second text field and a URL, all independent values.
     */
    public static class HotZoneBean implements Serializable {

        private int pieceIndex;
        private String pieceContent;
        private String transContent;
        private String pieceUrl;

        public int getPieceIndex() {
            return pieceIndex;
        }

        public void setPieceIndex(int pieceIndex) {
            this.pieceIndex = pieceIndex;
        }

        public String getPieceContent() {
            return pieceContent;
        }

        public void setPieceContent(String pieceContent) {
            this.pieceContent = pieceContent;
        }

        public String getTransContent() {
            return transContent;
        }

        public void setTransContent(String transContent) {
            this.transContent = transContent;
        }

        public String getPieceUrl() {
            return pieceUrl;
        }

        public void setPieceUrl(String pieceUrl) {
            this.pieceUrl = pieceUrl;
        }
    }

    /**
     * Page reference with a URL, a page number and an int book id.
     */
    public static class InnerDataBean implements Serializable {

        private String pageUrl;
        private int pageNum;
        /**
         * This bookId is an int while TitleDataBean.bookId is a long, so copying from title data
         * to here needs a narrowing cast that can lose the high bits.
         */
        private int bookId;

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }
    }

    /**
     * Extra data: an int evaluation flag, a boolean book evaluation flag and a list of audio
     * entries.
     */
    public static class ExtBean implements Serializable {

        private int evalFlag;
        private List<MultiAudiosBean> multiAudios;
        /**
         * Primitive boolean, so it reads false when unset, unlike the Boolean fields of the outer
         * class.
         */
        private boolean bookEvalFlag;

        public int getEvalFlag() {
            return evalFlag;
        }

        public void setEvalFlag(int evalFlag) {
            this.evalFlag = evalFlag;
        }

        /**
         * Returns the stored list itself; edits by the caller change this bean.
         */
        public List<MultiAudiosBean> getMultiAudios() {
            return multiAudios;
        }

        public void setMultiAudios(List<MultiAudiosBean> multiAudios) {
            this.multiAudios = multiAudios;
        }

        public boolean isBookEvalFlag() {
            return bookEvalFlag;
        }

        public void setBookEvalFlag(boolean bookEvalFlag) {
            this.bookEvalFlag = bookEvalFlag;
        }

        /**
         * One audio entry pairing display text, a URL and a text key.
         */
        public static class MultiAudiosBean implements Serializable {

            private String text;
            private String url;
            private String textKey;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTextKey() {
                return textKey;
            }

            public void setTextKey(String textKey) {
                this.textKey = textKey;
            }
        }
    }

    /**
     * Two int switches; this class defines no meaning for their values.
     */
    public static class FuncDataBean implements Serializable {

        private int finger;
        private int ocr;

        public int getFinger() {
            return finger;
        }

        public void setFinger(int finger) {
            this.finger = finger;
        }

        public int getOcr() {
            return ocr;
        }

        public void setOcr(int ocr) {
            this.ocr = ocr;
        }
    }

    /**
     * Title data: cover, name strings, zip and name URLs, a version number and a long book id.
     */
    public static class TitleDataBean implements Serializable{

        private String cover;
        private int bookVersion;
        private String zipUrl;
        private String nameUrl;
        private String name;
        private String publisher;
        private String bookName;
        private long bookId;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getBookVersion() {
            return bookVersion;
        }

        public void setBookVersion(int bookVersion) {
            this.bookVersion = bookVersion;
        }

        public String getZipUrl() {
            return zipUrl;
        }

        public void setZipUrl(String zipUrl) {
            this.zipUrl = zipUrl;
        }

        public String getNameUrl() {
            return nameUrl;
        }

        public void setNameUrl(String nameUrl) {
            this.nameUrl = nameUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public long getBookId() {
            return bookId;
        }

        public void setBookId(long bookId) {
            this.bookId = bookId;
        }
    }

    /**
     * Two image URLs kept side by side for debugging output.
     */
    public static class DebugDataBean implements Serializable {

        private String imgOriginalUrl;
        private String imgProcessedUrl;

        public String getImgOriginalUrl() {
            return imgOriginalUrl;
        }

        public void setImgOriginalUrl(String imgOriginalUrl) {
            this.imgOriginalUrl = imgOriginalUrl;
        }

        public String getImgProcessedUrl() {
            return imgProcessedUrl;
        }

        public void setImgProcessedUrl(String imgProcessedUrl) {
            this.imgProcessedUrl = imgProcessedUrl;
        }
    }
}
