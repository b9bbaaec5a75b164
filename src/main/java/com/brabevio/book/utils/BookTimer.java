/*
 * Times one recognition round with a single shared instance. The step setters store wall-clock
 * times in the order motion, request start, image sent; setStep6_serverResponse then logs the
 * three spans. Nothing is reset between rounds, so a step skipped in one round keeps the previous
 * round's time.
 */
package com.brabevio.book.utils;

import com.brabevio.log.Logger2;

/**
 * Times one picture-book recognition round: motion found, request started, image sent, answer
 * received; the answer logs the steps with the round's model, global id and intent.
 */
public class BookTimer {
    private static final BookTimer INSTANCE = new BookTimer();
    private String model;
    private String globalId;
    private int intentCode;
    private long detectMotionTime;
    private long startRequestTime;
    private long endSendImageTime;

    public static BookTimer getInstance() {
        return INSTANCE;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setIntentCode(int intentCode) {
        this.intentCode = intentCode;
        // The log uses model and globalId as they stand now, so they need to be set first to
        // appear.
        Logger2.logDebug("BookTimer", model + " globalId=" + globalId + " intentCode=" + intentCode);
    }

    public void setDetectMotionTime() {
        detectMotionTime = System.currentTimeMillis();
    }

    public void setStep4_startRequest() {
        startRequestTime = System.currentTimeMillis();
    }

    public void setStep5_endSendImage() {
        endSendImageTime = System.currentTimeMillis();
    }

    public void setStep6_serverResponse() {
        long now = System.currentTimeMillis();
        // Example: motion at 1000, request at 1200, send at 1500 and now 2100 log 200ms, 300ms and
        // 600ms.
        Logger2.logDebug("BookTimer", model + " motion->request " + (startRequestTime - detectMotionTime)
                + "ms, send " + (endSendImageTime - startRequestTime) + "ms, answer " + (now - endSendImageTime) + "ms");
    }
}
