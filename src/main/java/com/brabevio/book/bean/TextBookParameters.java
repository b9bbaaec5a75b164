/*
 * Holds one picture-book result as a plain serializable bean. It carries a success flag, a message
 * and an intent code, plus nested beans for title, function, debug, inner, card, hot-zone and
 * question data, and timeout and sleep second counts. Each field is reached only through its
 * getter and setter. No setter checks or changes its value. The wrapper Boolean fields stay null
 * until set, while the int fields start at 0.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本返回结果实体bean
 */
public class TextBookParameters implements Serializable {

    /**
     * Wrapper type, so an unset value is null rather than false; unboxing getSuccess() or
     * getBackEvent() without a null check throws.
     */
    private Boolean success;
    private Boolean backEvent;
    private String msg;
    /**
     * Primitive, so a response that never sets it reads as 0.
     */
    private int intentCode;
    private TitleDataBean titleData;
    private FuncDataBean funcData; //功能参数
    private DebugDataBean debugData;
    /**
     * Both list fields are stored and returned as the same reference, so changes made through a
     * getter's result show up in this bean.
     */
    private List<String> picbookVoiceExtraUrl;
    private InnerDataBean innerData;
    private List<SimilarBookBean> similarBooks;

    private String bookSign;
    private CardData cardData; //卡片数据

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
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

    public TitleDataBean getTitleData() {
        return titleData;
    }

    public void setTitleData(TitleDataBean titleData) {
        this.titleData = titleData;
    }

    public FuncDataBean getFuncData() {
        return funcData;
    }

    public void setFuncData(FuncDataBean funcData) {
        this.funcData = funcData;
    }

    public DebugDataBean getDebugData() {
        return debugData;
    }

    public void setDebugData(DebugDataBean debugData) {
        this.debugData = debugData;
    }

    public Boolean getBackEvent() {
        return backEvent;
    }

    public void setBackEvent(Boolean backEvent) {
        this.backEvent = backEvent;
    }

    public List<String> getPicbookVoiceExtraUrl() {
        return picbookVoiceExtraUrl;
    }

    public void setPicbookVoiceExtraUrl(List<String> picbookVoiceExtraUrl) {
        this.picbookVoiceExtraUrl = picbookVoiceExtraUrl;
    }

    public InnerDataBean getInnerData() {
        return innerData;
    }

    public void setInnerData(InnerDataBean innerData) {
        this.innerData = innerData;
    }

    public List<SimilarBookBean> getSimilarBooks() {
        return similarBooks;
    }

    public void setSimilarBooks(List<SimilarBookBean> similarBooks) {
        this.similarBooks = similarBooks;
    }

    /**
     * Second counts; each reads as 0 when never set.
     */
    private int answerTimeoutSec;
    private int questionTimeoutSec;
    private int sleepSec;

    public int getAnswerTimeoutSec() {
        return answerTimeoutSec;
    }

    public void setAnswerTimeoutSec(int answerTimeoutSec) {
        this.answerTimeoutSec = answerTimeoutSec;
    }

    public int getQuestionTimeoutSec() {
        return questionTimeoutSec;
    }

    public void setQuestionTimeoutSec(int questionTimeoutSec) {
        this.questionTimeoutSec = questionTimeoutSec;
    }

    public int getSleepSec() {
        return sleepSec;
    }

    public void setSleepSec(int sleepSec) {
        this.sleepSec = sleepSec;
    }

    private TitleExtBean titleExt;
    private HotZoneBean hotZone;
    private HotZoneExtBean hotZoneExt;
    private QParamBean qParam;

    public TitleExtBean getTitleExt() {
        return titleExt;
    }

    public void setTitleExt(TitleExtBean titleExt) {
        this.titleExt = titleExt;
    }

    public HotZoneBean getHotZone() {
        return hotZone;
    }

    public void setHotZone(HotZoneBean hotZone) {
        this.hotZone = hotZone;
    }

    public HotZoneExtBean getHotZoneExt() {
        return hotZoneExt;
    }

    public void setHotZoneExt(HotZoneExtBean hotZoneExt) {
        this.hotZoneExt = hotZoneExt;
    }

    /**
     * The accessor names keep the field's lower-case q as written (getqParam, setqParam).
     */
    public QParamBean getqParam() {
        return qParam;
    }

    public void setqParam(QParamBean qParam) {
        this.qParam = qParam;
    }

    public String getBookSign() {
        return bookSign;
    }

    public void setBookSign(String bookSign) {
        this.bookSign = bookSign;
    }

    public CardData getCardData() {
        return cardData;
    }

    public void setCardData(CardData cardData) {
        this.cardData = cardData;
    }
}
