/*
 * Serializable response holder with a code, a message, a globalId, a done flag and an NlpResponse.
 * The NlpResponse carries an Intent and an array of SentenceResult, and the Intent carries a code,
 * an operateState and a Parameters value. Members are plain get/set pairs, except
 * NlpResponse.setResults, which returns the NlpResponse itself.
 */
package com.sdk.finger.bean;

import java.io.Serializable;

public class FingerQueryResponse implements Serializable {


    /**
     * A fixed UID keeps previously serialized instances readable; changing it makes
     * deserialization reject them.
     */
    private static final long serialVersionUID = 7547259167368070546L;


    private int code;
    private String message;
    private String globalId;
    private NlpResponse nlpResponse;
    /**
     * Defaults to false until setDone is called.
     */
    private boolean done;

    public int getCode() {
        return code;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getMessage() {
        return message;
    }

    public NlpResponse getNlpResponse() {
        return nlpResponse;
    }

    public boolean isDone() {
        return done;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setNlpResponse(NlpResponse nlpResponse) {
        this.nlpResponse = nlpResponse;
    }


    public static class NlpResponse {

        private Intent intent;
        /**
         * An array, not a List; the getter returns the stored array itself, so changes through it
         * are visible here.
         */
        private SentenceResult[] results;


        public Intent getIntent() {
            return intent;
        }

        public SentenceResult[] getResults() {
            return results;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        /**
         * Returns this so calls can be chained, unlike every other setter in this file.
         */
        public NlpResponse setResults(SentenceResult[] results) {
            this.results = results;
            return this;
        }

        /**
         * code and operateState default to 0, and parameters to null, until they are set.
         */
        public static class Intent {
            private int code;
            private int operateState;

            private Parameters parameters;


            public int getCode() {
                return code;
            }

            public int getOperateState() {
                return operateState;
            }


            public Parameters getParameters() {
                return parameters;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setOperateState(int operateState) {
                this.operateState = operateState;
            }


            public void setParameters(Parameters parameters) {
                this.parameters = parameters;
            }
        }

    }

}
