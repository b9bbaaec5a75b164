/*
 * Holds a book's extra information: a list of supported question entries, a map of custom values
 * and a boolean evaluation flag, each reached through a plain getter and setter.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 扩展信息
 */
public class TitleExtBean implements Serializable {

    /**
     * A fixed version id, so serialized data written with this id still reads back after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = -3969534940271031919L;
    private List<String> bookSupportQa;
    /**
     * Values are typed Object, so callers must cast each one.
     */
    private Map<String, Object> customData; //自定义数据对象
    /**
     * Primitive, so it is false until set.
     */
    private boolean bookEvalFlag; //绘本评测标志

    public List<String> getBookSupportQa() {
        return bookSupportQa;
    }

    public void setBookSupportQa(List<String> bookSupportQa) {
        this.bookSupportQa = bookSupportQa;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }

    public void setCustomData(Map<String, Object> customData) {
        this.customData = customData;
    }

    public boolean isBookEvalFlag() {
        return bookEvalFlag;
    }

    public void setBookEvalFlag(boolean bookEvalFlag) {
        this.bookEvalFlag = bookEvalFlag;
    }
}
