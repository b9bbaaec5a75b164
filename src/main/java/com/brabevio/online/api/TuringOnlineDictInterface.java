package com.brabevio.online.api;

import com.brabevio.online.bean.WordInfo;
import com.brabevio.server.config.CommonDictParam;
import com.brabevio.server.config.DictParam;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.server.listener.TuringOSClientListener;

import java.util.List;

/**
 * 在线词典对外接口
 */
public interface TuringOnlineDictInterface {
    /**
     * 调用在线词典查询接口
     *
     * @param text      查询内容
     * @param dictParam 查询的目的参数内容实体类
     * @param listener  接口回调
     */
    void query(String text, DictParam dictParam, int flag, TuringOSClientListener listener);
    /**
     * 查询在线词典常规的词汇
     *
     * @param text              查询内容
     * @param commonDictParam   查询的目的参数内容实体类
     * @param listener          接口回调
     */
    void queryCommonDict(String text, CommonDictParam commonDictParam, TuringOSClientListener listener);
    /**
     * 查询诗词
     *
     * @param text          查询内容
     * @param listener      接口回调
     */
    void queryPoem(String text, TuringOSClientListener listener);

    /**
     * 分词
     *
     * @param text          查询内容
     * @param listener      接口回调
     */
    void splitWord(String text, TuringListener<List<WordInfo>> listener);
}
