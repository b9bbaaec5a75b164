/*
 * Integer codes for evaluation request types: English and Chinese, word and sentence.
 */
package com.brabevio.server.config;

public class EaRequestConfig {
    public static final int EA_EN_WORD = 1100;//英文单词评测
    public static final int EA_EN_SENTENCE = 1101;//英文句子评测
    public static final int EA_CN_WORD = 1120;//中文单词评测
    public static final int EA_CN_SENTENCE = 1121;//中文句子评测

}
