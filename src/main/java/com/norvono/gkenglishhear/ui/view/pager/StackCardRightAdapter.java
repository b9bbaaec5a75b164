/*
 * Same card pager as the role-play one, but each page is a SentenceResultFragment built from the
 * bean at its index. getCount returns the size passed to the constructor rather than the list
 * size, so setList must supply at least that many entries before pages are built. setPrimaryItem
 * keeps the current page so getFragment can return it, and it returns null before the first call.
 * Only the current page is resumed under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.norvono.gkenglishhear.ui.view.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvono.gkenglishhear.pojo.EngResultSentenceBean;
import com.norvono.gkenglishhear.ui.SentenceResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 句子结果的层叠卡片：每页一个 SentenceResultFragment，fragment 为当前显示的那一页
 */
public class StackCardRightAdapter extends FragmentStatePagerAdapter {
    private final int size;
    private final List<EngResultSentenceBean> list = new ArrayList<>();
    private SentenceResultFragment fragment;

    public StackCardRightAdapter(FragmentManager fm, int size) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.size = size;
    }

    public void setList(List<EngResultSentenceBean> data, boolean notify) {
        list.clear();
        // Copies into the adapter's own list. Even with notify true, the default getItemPosition
        // keeps existing pages, so only pages built afterwards see the new beans.
        list.addAll(data);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public SentenceResultFragment getFragment() {
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return SentenceResultFragment.newInstance(list.get(position), position);
    }

    @Override
    public int getCount() {
        // the count is fixed when the pager is built; the cards' data is set after, without a notify
        return size;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast is valid since getItem creates only SentenceResultFragment instances.
        fragment = (SentenceResultFragment) object;
    }
}
