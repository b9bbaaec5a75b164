/*
 * Holds a dictionary type and a list of source types for a dictionary lookup, with string
 * constants naming the values used. Builder starts the type at DICT_TYPE_CN and leaves the source
 * list null until setSourceType is called. build() passes both to the public constructor.
 */
package com.brabevio.server.config;

import java.util.List;

public class CommonDictParam {
    public static String DICT_TYPE_CN = "cn";
    public static String DICT_TYPE_CN_TRANS_EN = "cnTransEn";
    public static String DICT_TYPE_POEM = "poem";
    public static String DICT_TYPE_EN_TRANS_CN = "enTransCn";
    public static String DICT_TYPE_PINYIN = "pinyin";
    public static String SOURCE_TYPE_SH_ANCIENT_CN = "sh_ancientCn";
    public static String SOURCE_TYPE_SH_STUDENT_CN = "sh_studentCn";
    public static String SOURCE_TYPE_SH_MODERN_CN = "sh_modernCn";
    public static String SOURCE_TYPE_SH_CN_TRANS_EN = "sh_cnTransEn";
    public static String SOURCE_TYPE_OXFORD_EN_TRANS_CN = "oxford_enTransCn";
    public static String SOURCE_TYPE_TURING = "turing";
    public static String SOURCE_TYPE_TURING_OWN = "turingOwn";
    public static String SOURCE_TYPE_TURING_SVG = "svg";//查询svg字典
    public static String SOURCE_TYPE_TURING_PINYIN = "turing_pinyin";
    //词典类型
    public String dictType = DICT_TYPE_CN;
    //次典具体内容
    public List<String> sourceType;

    /**
     * Private no-argument constructor. The field initializers still leave dictType at DICT_TYPE_CN
     * and sourceType null.
     */
    private CommonDictParam() {
    }

    public String getDictType() {
        return dictType;
    }

    public List<String> getSourceType() {
        return sourceType;
    }

    /**
     * Copies both builder values; the list is the same reference given to setSourceType, not a
     * copy.
     */
    public CommonDictParam(Builder builder) {
        dictType = builder.dictType;
        sourceType = builder.sourceType;
    }

    public static class Builder {
        private String dictType = DICT_TYPE_CN;
        private List<String> sourceType;

        public CommonDictParam build() {
            return new CommonDictParam(this);
        }

        public Builder setDictType(String dictType) {
            this.dictType = dictType;
            return this;
        }

        public Builder setSourceType(List<String> sourceType) {
            this.sourceType = sourceType;
            return this;
        }
    }
}
