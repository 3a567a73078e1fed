/*
 * Pager adapter whose pages come from a data list. getCount is the list size, and a
 * PagerFragCreator builds each page's fragment and title from the item at that position. setData
 * replaces the list and notifies the pager.
 */
package com.dorlebex.pengcheng.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 适配器：每页的 Fragment 和标题由 PagerFragCreator 按数据生成
 */
public class BasePagerAdapter<T, F extends Fragment> extends FragmentPagerAdapter {

    private final PagerFragCreator<T, F> mCreator;
    private List<T> mData = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, PagerFragCreator<T, F> creator) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
        // pages stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mCreator = creator;
    }

    public void setData(List<T> data) {
        // The caller's list is kept by reference, so changing it later changes what the adapter
        // reports.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mCreator.createFragment(mData.get(position), position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.createTitle(mData.get(position));
    }

    public interface PagerFragCreator<T, F> {
        F createFragment(T t, int position);

        String createTitle(T t);
    }
}
