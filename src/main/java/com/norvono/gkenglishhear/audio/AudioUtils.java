/*
 * Holds one process-wide list of role-play sentence results, which any caller can read, fill or
 * clear.
 */
package com.norvono.gkenglishhear.audio;

import com.norvono.gkenglishhear.pojo.EngResultSentenceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色扮演各段对话的跟读结果，最后一段结束时一起提交
 */
public class AudioUtils {
    public static List<EngResultSentenceBean> roleResult = new ArrayList<>();
}
