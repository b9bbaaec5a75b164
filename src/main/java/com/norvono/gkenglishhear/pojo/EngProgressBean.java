/*
 * Immutable progress snapshot. Every field is set once by the constructor and only read
 * afterwards, so a payload cannot change after it is handed on.
 */
package com.norvono.gkenglishhear.pojo;

/**
 * 播放/录音进度的局部刷新载荷（notifyItemChanged 的 payload）。
 * type：1 开始、2 进行中、3 结束；max 总时长；progress 当前进度；selectType：1 原声、2 跟读、3 回放
 */
public class EngProgressBean {
    private int type;
    private int max;
    private int progress;
    private int selectType;

    /**
     * Four int arguments in a fixed order, so a swap still compiles; new EngProgressBean(2, 30000,
     * 12000, 1) is in progress, at 12000 of 30000 (40 percent), on the original sound.
     */
    public EngProgressBean(int type, int max, int progress, int selectType) {
        this.type = type;
        this.max = max;
        this.progress = progress;
        this.selectType = selectType;
    }

    public int getType() {
        return type;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getSelectType() {
        return selectType;
    }
}
