/*
 * Mutable, serializable holder for one set of returned values: text and string fields named voice,
 * video, url, image, reaply and news, a list of TTS URLs with a stream id, integer emotion and
 * sentence ids, an identifier and an ActionBean, each set and read through a plain accessor pair.
 */
package com.brabevio.server.config;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, since none is transient, so actionBean must be null or of
 * a Serializable type for writeObject to succeed.
 */
public class ValuesBean implements Serializable{

    /**
     * Stored and returned by reference; null until set.
     */
    private List<String> ttsUrl;

    private String ttsStreamId;

    private String text;

    private String voice;

    private String video;

    private String url;

    private String image;

    private String reaply;

    private String news;

    /**
     * emotionId and sentenceId are primitive ints, so they read 0 rather than null when never set.
     */
    private int emotionId;

    private int sentenceId;

    private String identifier;

    private ActionBean actionBean;


    public List<String> getTtsUrl() {
        return ttsUrl;
    }

    public ActionBean getActionBean() {
        return actionBean;
    }

    public String getTtsStreamId() {
        return ttsStreamId;
    }

    public String getReaply() {
        return reaply;
    }

    public String getNews() {
        return news;
    }

    public String getVoice() {
        return voice;
    }

    public int getEmotionId() {
        return emotionId;
    }

    public int getSentenceId() {
        return sentenceId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getVideo() {
        return video;
    }

    public void setActionBean(ActionBean actionBean) {
        this.actionBean = actionBean;
    }

    public void setEmotionId(int emotionId) {
        this.emotionId = emotionId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setReaply(String reaply) {
        this.reaply = reaply;
    }

    public void setSentenceId(int sentenceId) {
        this.sentenceId = sentenceId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTtsStreamId(String ttsStreamId) {
        this.ttsStreamId = ttsStreamId;
    }

    /**
     * Keeps the caller's list, so later changes to it show through getTtsUrl.
     */
    public void setTtsUrl(List<String> ttsUrl) {
        this.ttsUrl = ttsUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * String fields are printed in quotes, so a null one shows as 'null'; ttsUrl and actionBean
     * use their own toString.
     */
    @Override
    public String toString() {
        return "ValuesBean{" +
                "ttsUrl=" + ttsUrl +
                ", ttsStreamId='" + ttsStreamId + '\'' +
                ", text='" + text + '\'' +
                ", voice='" + voice + '\'' +
                ", video='" + video + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", reaply='" + reaply + '\'' +
                ", news='" + news + '\'' +
                ", emotionId=" + emotionId +
                ", sentenceId=" + sentenceId +
                ", identifier='" + identifier + '\'' +
                ", actionBean=" + actionBean +
                '}';
    }
}
