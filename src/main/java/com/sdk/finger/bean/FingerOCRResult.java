/*
 * Holds one OCR text result. It has no setters, so its fields are filled only through
 * createOcrResult, which keeps just the text that matches appMode.
 */
package com.sdk.finger.bean;

public class FingerOCRResult {
    private String word;
    private String sentence;
    private String paragraph;
    private int appMode;

    public static FingerOCRResult createOcrResult(String word,String sentence,String paragraph,int appMode){
        FingerOCRResult ocrResult  = new FingerOCRResult();
        // Example: appMode 1 (SENTENCE) stores only sentence, so getWord and getParagraph return
        // null. A mode outside 0 to 2 stores no text but still records appMode.
        switch (appMode){
            case FingerConfig.VALUE_PRO_APP_MODE_PARAGRAPH:
                ocrResult.paragraph = paragraph;
                break;
            case FingerConfig.VALUE_PRO_APP_MODE_WORD:
                ocrResult.word = word;
                break;
            case FingerConfig.VALUE_PRO_APP_MODE_SENTENCE :
                ocrResult.sentence = sentence;
                break;
        }
        ocrResult.appMode = appMode;
        return ocrResult;
    }

    public int getAppMode() {
        return appMode;
    }

    public String getParagraph() {
        return paragraph;
    }

    public String getSentence() {
        return sentence;
    }

    public String getWord() {
        return word;
    }
}
