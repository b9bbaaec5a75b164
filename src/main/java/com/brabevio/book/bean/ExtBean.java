/*
 * Serializable extension data for a book result: a boolean flag, an int flag and a list of
 * MultiAudiosBean entries.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.List;

public class ExtBean implements Serializable {

    /**
     * bookEvalFlag is a primitive boolean with the isBookEvalFlag accessor and reads false when
     * unset; evalFlag reads 0.
     */
    private boolean bookEvalFlag;
    private int evalFlag;
    private List<MultiAudiosBean> multiAudios;

    public int getEvalFlag() {
        return evalFlag;
    }

    public void setEvalFlag(int evalFlag) {
        this.evalFlag = evalFlag;
    }

    public List<MultiAudiosBean> getMultiAudios() {
        return multiAudios;
    }

    public void setMultiAudios(List<MultiAudiosBean> multiAudios) {
        this.multiAudios = multiAudios;
    }

    public boolean isBookEvalFlag() {
        return bookEvalFlag;
    }

    public void setBookEvalFlag(boolean bookEvalFlag) {
        this.bookEvalFlag = bookEvalFlag;
    }
}
