/*
 * Bundles a flag, file path, id and source text into one value with getters; the constructor's
 * fileName argument is stored as path.
 */
package com.brabevio.tts;

public class TtsFileInfo {
    public boolean flag;
    public String path;
    public String id;
    public String sourceText;

    public TtsFileInfo(boolean flag, String fileName, String id,String sourceText) {
        this.flag = flag;
        this.path = fileName;
        this.id = id;
        this.sourceText = sourceText;
    }
    public String getSourceText() {
        return sourceText;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }

    public boolean isFlag() {
        return flag;
    }
}
