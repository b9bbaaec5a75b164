/*
 * Serializable holder of one book recognition result. It carries timing values, status, message,
 * an intent code, a command URL, extra voice URLs, and nested beans for debug images, extension
 * data, function values, hot zone, inner page data, title data and question parameters. Each field
 * has a plain getter and setter with no validation or defaulting. The int fields read zero when
 * never set, and the object fields, including both wrapper Booleans, read null.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.List;

public class BookParameters implements Serializable {

    private int answerTimeoutSec;
    /**
     * Boolean wrapper rather than boolean, so an unset value stays null instead of becoming false.
     */
    private Boolean backEvent;
    private String bookSign;
    private DebugDataBean debugData;
    private ExtBean ext;
    private FuncDataBean funcData;
    private HotZoneBean hotZone;
    private InnerDataBean innerData;
    private int intentCode;
    private String msg;
    private int questionTimeoutSec;
    private int sleepSec;
    private Boolean success;
    private TitleDataBean titleData;
    private String commandUrl;
    private QParamBean qParam;
    private List<String> picbookVoiceExtraUrl;

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<String> getPicbookVoiceExtraUrl() {
        return picbookVoiceExtraUrl;
    }

    public void setPicbookVoiceExtraUrl(List<String> picbookVoiceExtraUrl) {
        this.picbookVoiceExtraUrl = picbookVoiceExtraUrl;
    }

    public int getAnswerTimeoutSec() {
        return answerTimeoutSec;
    }

    public void setAnswerTimeoutSec(int answerTimeoutSec) {
        this.answerTimeoutSec = answerTimeoutSec;
    }

    public Boolean getBackEvent() {
        return backEvent;
    }

    public void setBackEvent(Boolean backEvent) {
        this.backEvent = backEvent;
    }

    public String getBookSign() {
        return bookSign;
    }

    public void setBookSign(String bookSign) {
        this.bookSign = bookSign;
    }

    public DebugDataBean getDebugData() {
        return debugData;
    }

    public void setDebugData(DebugDataBean debugData) {
        this.debugData = debugData;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public FuncDataBean getFuncData() {
        return funcData;
    }

    public void setFuncData(FuncDataBean funcData) {
        this.funcData = funcData;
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

    public int getIntentCode() {
        return intentCode;
    }

    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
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

    /**
     * The accessors keep the field's lowercase q, as in getqParam and setqParam.
     */
    public QParamBean getqParam() {
        return qParam;
    }

    public void setqParam(QParamBean qParam) {
        this.qParam = qParam;
    }
}
