/*
 * Serializable wrapper around a single string, evalAnswerData, which a book result holds as its
 * question parameters.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class QParamBean implements Serializable {

    private String evalAnswerData;

    public String getEvalAnswerData() {
        return evalAnswerData;
    }

    public void setEvalAnswerData(String evalAnswerData) {
        this.evalAnswerData = evalAnswerData;
    }
}
