/*
 * Serializable, generic reply envelope with a code, a global id, a message and one NLP section
 * typed NlpResponseBean<T>; T only fixes that section's type argument. Unlike BaseResp, it has no
 * asr or tts section and no toString of its own.
 */
package com.brabevio.server.config;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private int code;
    private String globalId;
    private String message;
    private NlpResponseBean<T> nlpResponse;

    public int getCode() {
        return this.code;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public String getMessage() {
        return this.message;
    }

    public NlpResponseBean<T> getNlpResponse() {
        return this.nlpResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNlpResponse(NlpResponseBean<T> nlpResponseBean) {
        this.nlpResponse = nlpResponseBean;
    }
}
