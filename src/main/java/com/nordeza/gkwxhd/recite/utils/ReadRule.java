/*
 * Works out which entry of a recited text list should be read next, using per-entry scoring
 * details. Non-Chinese entries are always counted as read. initList must run first so that
 * lastChineseIndex is set. getNextReadPosition then stores mNextReadPosition, and the two find
 * methods advance from that value. lastList holds the same bean objects as the caller's list, so
 * marking entries read there also changes the caller's beans.
 */
package com.nordeza.gkwxhd.recite.utils;

import android.util.Log;

import com.nordeza.gkwxhd.recite.bean.RealtimeDetail;
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean;

import java.util.ArrayList;
import java.util.List;

public class ReadRule {
    /**
     * Starts at -2, so it cannot equal the starting mNextReadPosition of -1 before initList has
     * run.
     */
    private int lastChineseIndex = -2;
    /**
     * Holds -1 when no position has been found yet, or when the last scan found every Chinese
     * entry already read.
     */
    int mNextReadPosition = -1;
    List<ReciteWordsBean> lastList = new ArrayList<>();
    String title;
    String author;


    public void setTitleAndAuthor(String title, String author) {
        this.title = title;
        this.author = author;
    }

    public void initList(List<ReciteWordsBean> list) {
        lastList.clear();
        lastList.addAll(list);
        lastChineseIndex = DifferUtils.INSTANCE.lastChineseIndexInList(list);
    }

    /**
     * Returns the first Chinese entry that is unread and has score 0. Returns -1 for an empty list
     * or when no such entry remains. Example: mNextReadPosition is 0, details exist for entries 0
     * and 1, and entry 3 is the next unscored Chinese entry. Entries 0 and 1 take the scores,
     * entry 3 is returned, and entry 2 is flagged as the current reading position.
     */
    public synchronized int getNextReadPosition(List<ReciteWordsBean> list, List<RealtimeDetail> realtimeDetails) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        int nextPosition = -1;
        // Index into realtimeDetails; details are matched one per Chinese entry, in list order.
        int c = 0;
        for (int i = 0; i < list.size(); i++) {
            ReciteWordsBean bean = list.get(i);
            //非中文直接标记为已读
            if (!DifferUtils.INSTANCE.isChinese(bean.getContent())) {
                bean.setRead(true);
                if (nextPosition == -1) {
                    // Once the previous position has reached the last Chinese entry, trailing
                    // punctuation ends the scan at lastChineseIndex + 1.
                    if (mNextReadPosition == lastChineseIndex) {
                        if (i >= lastChineseIndex) {
                            //最后一个中文之后的符号都不读
                            nextPosition = lastChineseIndex + 1;
                            break;
                        }
                    }
                }
                continue;
            }
            // Only entries up to one past the previous position consume a detail.
            if (c < realtimeDetails.size() && i <= mNextReadPosition + 1) {
                RealtimeDetail realtimeDetail = realtimeDetails.get(c);
                Log.e("TAGGG", "getNextReadPosition: index " + c + "：" + realtimeDetail.getChar() + "," + "： score: " + realtimeDetail.getScore());
                Log.e("TAGGG", "getNextReadPosition: isTips " + bean.isTips());
                Log.e("TAGGG", "getNextReadPosition: isSkipped " + bean.isSkipped());
                Log.e("TAGGG", "getNextReadPosition: isRead " + bean.isRead());
                if (!bean.isRead() && realtimeDetail.getScore() > 0 && realtimeDetail.getDp_type() == 0) {
                    //只有 dp_type 为 0 时才刷新分数并标记当前读到的位置
                    bean.setScore(realtimeDetail.getScore());
                    bean.setDp_type(realtimeDetail.getDp_type());
                    bean.setCurReadingIndex(true);
                    if (bean.isTips()) {
                        bean.setTips(false);
                    }
                    Log.e("TAGGG", "getNextReadPosition: bean--> ccindex " + i + "," + "：" + bean.getContent() + "," + "： score: " + bean.getScore());
                } else {
                    Log.e("TAGGG", "getNextReadPosition: 其他");
                }
                //已读且跳过的字也同步分数
                if (bean.isRead() && bean.isSkipped()) {
                    bean.setScore(realtimeDetail.getScore());
                    bean.setDp_type(realtimeDetail.getDp_type());
                }

                c++;
            }
            // Every entry after the found position is reset, which clears scores left beyond it.
            if (nextPosition != -1) {
                //已经找到了下一次的位置
                //当前字设置未读取
                bean.setRead(false);
                bean.setScore(0);
                bean.setDp_type(1);
                bean.setCurReadingIndex(false);
                continue;
            }
            if (!bean.isRead() && bean.getScore() == 0) {
                Log.e("TAG", "getNextReadPosition: --aaaa--> index:" + i + "  score: " + bean.getScore());
                //当前字未读取，需要去读取当前字
                if (i >= 1 && i <= lastChineseIndex + 1) {
                    //标记前一个字为当前读到的位置
                    list.get(i - 1).setCurReadingIndex(true);
                }
                nextPosition = i;
            }
        }
        mNextReadPosition = nextPosition;
        lastList.clear();
        lastList.addAll(list);
        Log.e("TAG", "getNextReadPosition: --nnnn-> mNextReadPosition:" + mNextReadPosition);
        return mNextReadPosition;
    }


    /**
     * Moves mNextReadPosition to the next Chinese entry in lastList and marks the non-Chinese
     * entries it passes as read. If no Chinese entry lies ahead, it steps forward by one.
     */
    public int findNextLastReadRulePosition() {
        int nextReadPosition = mNextReadPosition;
        for (int i = nextReadPosition + 1; i < lastList.size(); i++) {
            if (DifferUtils.INSTANCE.isChinese(lastList.get(i).getContent())) {
                nextReadPosition = i;
                break;
            }
            lastList.get(i).setRead(true);
        }
        if (nextReadPosition == mNextReadPosition) {
            nextReadPosition++;
        }
        mNextReadPosition = nextReadPosition;
        return nextReadPosition;
    }

    /**
     * Runs the same search as findNextLastReadRulePosition but leaves mNextReadPosition unchanged.
     * Returns one past it when no Chinese entry follows.
     */
    public int findNextLastReciteRulePosition() {
        for (int i = mNextReadPosition + 1; i < lastList.size(); i++) {
            if (DifferUtils.INSTANCE.isChinese(lastList.get(i).getContent())) {
                return i;
            }
            lastList.get(i).setRead(true);
        }
        return mNextReadPosition + 1;
    }

    public void release() {
        mNextReadPosition = -1;
        lastChineseIndex = -2;
        if (lastList != null) {
            lastList.clear();
        }
    }

    public int getNextReadPosition() {
        return mNextReadPosition;
    }
}
