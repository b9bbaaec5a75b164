package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * 开始阅读参数bean
 */
public class TprEngineStartReadBookBean implements Serializable{

    /**
     * x : 识别区域
     * y : 识别区域
     * width : 识别区域
     * height : 识别区域
     * flip : 0（1旋转180度，default不旋转）
     * bookId : 书本的ID
     * featurePath : 特征文件路径
     * onError : 错误回调
     * onDetectFinger : 检测到手指的回调函数
     * onDetectPageChanged : 翻页回调
     */

    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * 1 rotates the image 180 degrees. Any other value, including the default 0, leaves it
     * unrotated.
     */
    public int flip;
    /**
     * bookId identifies the book, and featurePath points to its feature file.
     */
    public String bookId;
    public String featurePath;
    public String onError;
    public String onDetectFinger;
    public String onDetectPageChanged;

}
