/*
 * Collects shared static values for the dot-read screens: file paths under the app's external data
 * directory and integer codes that tell book, word, photo and recording actions apart.
 */
package com.nordeza.gkwxhd.dotread;

public class DotReadConstance {

    /**
     * Not final, so any code can change it and every reader sees the last value written; it starts
     * at 0.
     */
    public static int SENTENCES_TYPE; //0 句子    1 短文歌谣

    //读本相关
    public static final String MAIN_FILE_PATH = "/storage/emulated/0/Android/data/com.nordeza.gkwxhd/";
    /**
     * Same app directory as MAIN_FILE_PATH without the storage root, for joining to a root found
     * elsewhere.
     */
    public static final String MAIN_FILE_PATH_S = "/Android/data/com.nordeza.gkwxhd/";
    public static final String BOOK_PATH = MAIN_FILE_PATH + "book/"; // 绘本文件目录
    public static final String BOOK_PAGE_PATH = "/pageBook/"; // 绘本文件目录
    /**
     * Resolves to MAIN_FILE_PATH + "files/pageBook/", that is
     * ".../com.nordeza.gkwxhd/files/pageBook/".
     */
    public static final String PAGE_FILE_PATH = MAIN_FILE_PATH + "files" + BOOK_PAGE_PATH;
    public static final String ANNOTATION_PATH = "/annotation/"; // 注释文件存储目录
    public static final String AUDIO_PATH = "/audio/"; // 音频文件存储目录
    public static final int DOTREAD_BOOK = 1010;
    public static final int DOTREAD_WORDS = 1011;
    public static final int DOTREAD_PHOTOSEARCH = 1012; //拍照搜索
    public static final int DOTREAD_PHOTOSENTENCES = 1013; //拍句练句
    public static final int DOTREAD_PHOTOCORRECT = 1014; //拍题批改
    public static final int START_BOOK = 1015; //绘本开始录音
    public static final int STOP_BOOK = 1016; //绘本结束录音

    public static final int DOTREAD_PAGE = 1017; //绘本查看大图

}
