/*
 * Pairs pages and tab titles by index, so the two lists must grow together for each page to get
 * its own title.
 */
package com.nordeza.gkwxhd.plb.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.nordeza.gkwxhd.plb.PLBFragment;

import java.util.List;

/**
 * The medal tabs' pages: the fragments and their titles, held by reference; addFragment adds a page.
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    private final List<PLBFragment> fragments;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<PLBFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public void addFragment(PLBFragment fragment, String title) {
        // The equality check skips a fragment that is already present, so its title is not added
        // twice. The pager is told of a change either way.
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            titles.add(title);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment without a matching title gets a null title instead of an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
