/*
 * Pager adapter that serves ready-made PLBFragment pages from a list owned by the caller, indexed
 * by position. A null or empty list gives a count of zero, so the pager shows no pages.
 */
package com.nordeza.gkwxhd.plb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordeza.gkwxhd.plb.PLBFragment;

import java.util.List;

public class FmPagerAdapter extends FragmentStatePagerAdapter {

    private List<PLBFragment> fragmentList;
    private FragmentManager fm;

    public FmPagerAdapter(List<PLBFragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return (fragmentList != null && !fragmentList.isEmpty()) ? fragmentList.size() : 0;
    }
}
