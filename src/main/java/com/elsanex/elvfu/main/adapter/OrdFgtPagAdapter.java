/*
 * Supplies ViewPager pages from fragments and tab labels from titles at the same index. getCount
 * uses only the fragment list, so titles needs at least as many entries or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package com.elsanex.elvfu.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页的 ViewPager 适配器，titles 和 fragments 一一对应，标题给 TabLayout 使用
 */
public class OrdFgtPagAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public OrdFgtPagAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        return titles.get(position);
    }
}
