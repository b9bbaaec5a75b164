package com.norvono.gkenglishhear.jz;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 英语听说的播放内核。ijkplayer 的原生库在这里没有，所以解码交给 JiaoZi 自带的 MediaPlayer 内核
 * （准备、播放、暂停、拖动、缓冲、出错和画面尺寸回调都由它转给 Jzvd）。
 */
public class JZMediaIjk extends JZMediaSystem {
    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
