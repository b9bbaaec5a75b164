package com.jess.arms.base;

/**
 * Model 层接口
 */
public interface IModel {

    /**
     * 销毁时调用
     */
    void onDestory();
}
