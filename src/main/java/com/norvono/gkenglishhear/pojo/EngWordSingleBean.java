/*
 * Holds one word result in the same shape as EngSentenceSingleBean, but as a separate class with
 * three string fields and an ordered map for the engine result. The two classes share no code, so
 * a change to one's getOverall has to be copied to the other by hand.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * 先声评测一次单词跟读的结果（引擎 onResult 的 JSON）：录音地址、参考文本和 result。
 * result 原样保存（overall、integrity、accuracy、fluency、details……），再转回 JSON 时字段不丢。
 */
public class EngWordSingleBean implements Serializable {
    private String audioUrl;
    private String refText;
    private String tokenId;
    private ResultBean result;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Map keys keep insertion order. getOverall falls back to 0 for a missing, null or non-numeric
     * overall, so a String "90" yields 0 and a Double 90.9 is cut to 90. Stored values must be
     * serializable for the outer bean to serialize.
     */
    public static class ResultBean extends LinkedHashMap<String, Object> {
        public int getOverall() {
            Object overall = get("overall");
            return overall instanceof Number ? ((Number) overall).intValue() : 0;
        }
    }
}
