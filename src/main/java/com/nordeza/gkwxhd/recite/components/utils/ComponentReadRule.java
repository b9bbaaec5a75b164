/*
 * Tracks a reading position through a list of ReciteWordsBean entries by matching realtime scoring
 * details onto the Chinese entries and marking non-Chinese entries read. initList must run first,
 * because it records the last Chinese index that marks the end of the text. getNextReadPosition
 * then updates the beans in place, stores its answer in mNextReadPosition and refreshes lastList,
 * and the findNext methods scan forward from there.
 */
package com.nordeza.gkwxhd.recite.components.utils;

import android.util.Log;

import com.nordeza.gkwxhd.recite.bean.RealtimeDetail;
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean;
import com.nordeza.gkwxhd.recite.utils.DifferUtils;

import java.util.ArrayList;
import java.util.List;

public class ComponentReadRule {
    /**
     * addAll copies references, so setRead calls made through this list change the caller's beans
     * too.
     */
    List<ReciteWordsBean> lastList = new ArrayList<>();
    int mNextReadPosition = -1;
    /**
     * -2 never equals mNextReadPosition, which is at least -1, so the end-of-text check stays off
     * until initList runs.
     */
    private int lastChineseIndex = -2;
    String title;
    String author;

    public ComponentReadRule(){

    }

    public void setTitleAndAuthor(String title, String author){
        this.title=title;
        this.author=author;
    }

    public void initList(List<ReciteWordsBean> list) {
        lastList.clear();
        lastList.addAll(list);
        lastChineseIndex = DifferUtils.INSTANCE.lastChineseIndexInList(list);
    }

    /**
     * Returns -1 for an empty list or when no Chinese entry is left unread with score 0. Example:
     * lastChineseIndex 3, mNextReadPosition -1, fresh entries A B x C where x is non-Chinese, and
     * one detail scoring 80 with dp_type 0. A takes score 80. B is unread with score 0, so 1 is
     * returned and A is flagged current. x is marked read and C is reset.
     */
    public synchronized int getNextReadPosition(List<ReciteWordsBean> list, List<RealtimeDetail> realTimeList) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        int postion = -1;
        int ccIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            ReciteWordsBean bean = list.get(i);
            final boolean aChinese = DifferUtils.INSTANCE.isChinese(bean.getContent());
            if (!aChinese) {
                bean.setRead(true);
                // The previous call stopped on the last Chinese entry and a non-Chinese one
                // follows, so the answer is one past it and the loop ends.
                if (postion == -1 && mNextReadPosition == lastChineseIndex && i >= lastChineseIndex) {
                    postion = lastChineseIndex + 1;
                    break;
                }
                continue;
            }

            // Details pair in order with Chinese entries from index 0, but only up to one past the
            // last answer.
            if (ccIndex < realTimeList.size() && i <= mNextReadPosition + 1) {
                RealtimeDetail realtimeDetail = realTimeList.get(ccIndex);
                Log.e("TAGGG", "getNextReadPosition: index " + ccIndex + "：" + realtimeDetail.getChar() + ",：" + " score: " + realtimeDetail.getScore());
                Log.e("TAGGG", "getNextReadPosition: isTips " + bean.isTips());
                Log.e("TAGGG", "getNextReadPosition: isSkipped " + bean.isSkipped());
                Log.e("TAGGG", "getNextReadPosition: isRead " + bean.isRead());
                if (!bean.isRead() && realtimeDetail.getScore() > 0 && realtimeDetail.getDp_type() == 0) {
                    bean.setScore(realtimeDetail.getScore());
                    bean.setDp_type(realtimeDetail.getDp_type());
                    bean.setCurReadingIndex(true);
                    if (bean.isTips()) {
                        bean.setTips(false);
                    }
                    Log.e("TAGGG", "getNextReadPosition: bean--> ccindex " + i + ",：" + bean.getContent() + ",：" + " score: " + bean.getScore());
                } else {
                    Log.e("TAGGG", "getNextReadPosition: 其他");
                }

                if (bean.isRead() && bean.isSkipped()) {
                    bean.setScore(realtimeDetail.getScore());
                    bean.setDp_type(realtimeDetail.getDp_type());
                }
                ccIndex++;
            }

            // Chinese entries after the answer are reset to unread, score 0, dp_type 1.
            if (postion != -1) {
                bean.setRead(false);
                bean.setScore(0);
                bean.setDp_type(1);
                bean.setCurReadingIndex(false);
                continue;
            }
            if (!bean.isRead() && bean.getScore() == 0) {
                Log.e("TAG", "getNextReadPosition: --aaaa--> index:" + i + "  score: " + bean.getScore());
                postion = i;

                if (postion >= 1 && postion <= lastChineseIndex + 1) {
                    list.get(postion - 1).setCurReadingIndex(true);
                }
            }
        }
        mNextReadPosition = postion;
        lastList.clear();
        lastList.addAll(list);
        Log.e("TAG", "getNextReadPosition: --nnnn-> mNextReadPosition:" + mNextReadPosition);
        return postion;
    }

    public int getNextReadPosition() {
        return mNextReadPosition;
    }

    public void release() {
        mNextReadPosition = -1;
        lastChineseIndex = -2;
        if (lastList != null) {
            lastList.clear();
        }
    }

    /**
     * Moves mNextReadPosition to the next Chinese entry in lastList and marks the non-Chinese
     * entries passed over as read; with none left it steps by one, e.g. from 4 to 5.
     */
    public int findNextLastReadRulePosition() {
        int position = mNextReadPosition;
        for (int i = mNextReadPosition + 1; i < lastList.size(); i++) {
            if (DifferUtils.INSTANCE.isChinese(lastList.get(i).getContent())) {
                position = i;
                break;
            }
            lastList.get(i).setRead(true);
        }
        if (position == mNextReadPosition) {
            position++;
        }
        this.mNextReadPosition = position;
        return position;
    }

    /**
     * Same scan, but mNextReadPosition is left as it is, so repeated calls give the same index.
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
}
