/*
 * Generic, serializable holder for an NLP reply: one intent whose payload type is fixed by T plus
 * a list of ResultsBean entries, set and read with no checks.
 */
package com.brabevio.server.config;

import java.io.Serializable;
import java.util.List;

public class NlpResponseBean<T> implements Serializable {
    private IntentBean<T> intent;
    private List<ResultsBean> results;

    public IntentBean<T> getIntent() {
        return intent;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setIntent(IntentBean<T> intent) {
        this.intent = intent;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }
}
