/*
 * Pages through a fixed list of fragments, taking each title from the same index. titles must
 * therefore have at least as many entries as fragments. Only the visible page's fragment is
 * resumed.
 */
package com.nordeza.android.printer.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per daily-study card, titled for the sliding tabs.
 */
class MyStudyPagerAdapter(
    private val fragments: List<Fragment>,
    private val titles: List<String>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
