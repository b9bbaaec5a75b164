/*
 * Pages role-play result cards from a list held inside the adapter. getCount returns the size
 * fixed at construction, while getItem indexes the list that setList replaces. So the list must
 * hold at least size entries before the pager asks for a page, or list.get throws. setPrimaryItem
 * records the page the pager treats as current, so getFragment is null until the first such call.
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only that page reaches the resumed state.
 */
package com.norvono.gkenglishhear.ui.view.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvono.gkenglishhear.pojo.EngResultSentenceBean;
import com.norvono.gkenglishhear.ui.RoleResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色扮演结果的层叠卡片：每页一个 RoleResultFragment，fragment 为当前显示的那一页
 */
public class StackCardRight2Adapter extends FragmentStatePagerAdapter {
    private final int size;
    private final List<EngResultSentenceBean> list = new ArrayList<>();
    private RoleResultFragment fragment;

    public StackCardRight2Adapter(FragmentManager fm, int size) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.size = size;
    }

    public void setList(List<EngResultSentenceBean> data, boolean notify) {
        list.clear();
        // Copies the entries, so later edits to the caller's list don't reach the adapter. Pages
        // already built keep the bean passed to newInstance because getItemPosition isn't
        // overridden.
        list.addAll(data);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public RoleResultFragment getFragment() {
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return RoleResultFragment.newInstance(list.get(position), position);
    }

    @Override
    public int getCount() {
        // the count is fixed when the pager is built; the cards' data is set after, without a notify
        return size;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because getItem only ever creates RoleResultFragment pages.
        fragment = (RoleResultFragment) object;
    }
}
