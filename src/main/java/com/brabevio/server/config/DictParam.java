/*
 * Settings for a dictionary query: a dictionary type, a dictionary version, a list of dictionaries
 * and a list of additional ones, filled through the nested Builder. The string constants name
 * values callers pass to those settings. DICT_TYPE_NIUJIN and DICT_ADDITIONAL_NIUJIN share the
 * same text, so the two cannot be told apart by value alone. Fields have getters only.
 */
package com.brabevio.server.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

/**
 * 牛津词典参数配置
 */
public class DictParam {

    private String dictType;
    private int oxfordVersion;              // 牛津词典版本
    private List<String> dicts;
    private List<String> additionalDict;    //附加字典

    /**
     * 词典类型
     **/
    public static final String DICT_TYPE_KID = "turingown";
    public static final String DICT_TYPE_NIUJIN = "niujin";
    public static final String DICT_TYPE_TULING = "tuling";

    /**
     * 词典分类
     **/
    public static final String DICT_ADDITIONAL_NIUJIN = "niujin";
    public static final String DICT_ADDITIONAL_CNEN = "cn_transl_en";

    public static final String DICT_EN_WORD = "en_word";
    public static final String DICT_EN_PHRASE = "en_phrase";
    public static final String DICT_CN_POEM = "cn_poem";
    public static final String DICT_CN_WORD = "cn_word";
    public static final String DICT_CN_WORD_PERSON = "cn_word_person";

    public static final String DICT_CN_IDIOM = "cn_idiom";
    public static final String DICT_CN_CHAR = "cn_char";

    /**
     * Marker for dictType arguments. With SOURCE retention it is dropped after compilation, and
     * because it has no members it does not restrict which strings are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
    public @interface DictType {
    }

    /**
     * Public, so it can also be called directly with any Builder. The list fields keep the
     * builder's references rather than copies.
     */
    public DictParam(Builder builder) {
        this.dictType = builder.dictType;
        this.oxfordVersion = builder.oxfordVersion;
        this.dicts = builder.dicts;
        this.additionalDict = builder.additionalDict;
    }

    public List<String> getAdditionalDict() {
        return additionalDict;
    }

    public String getDictType() {
        return dictType;
    }

    public List<String> getDicts() {
        return dicts;
    }

    public int getOxfordVersion() {
        return oxfordVersion;
    }

    public static class Builder {
        private String dictType;
        /**
         * Stays -1 as the version when version() is never called.
         */
        private int oxfordVersion = -1;
        private List<String> dicts;
        private List<String> additionalDict;


        public Builder additionalDict(List<String> additionalDict) {
            this.additionalDict = additionalDict;
            return this;
        }

        public DictParam build() {
            return new DictParam(this);
        }

        /**
         * The annotation is documentation only; any string, including null, is stored.
         */
        public Builder dictType(@DictParam.DictType String dictType) {
            this.dictType = dictType;
            return this;
        }

        public Builder dicts(List<String> dicts) {
            this.dicts = dicts;
            return this;
        }

        public Builder version(int version) {
            this.oxfordVersion = version;
            return this;
        }


    }
}
