package com.fensazo.wsjtds.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ExamplePagerAdapter extends FragmentPagerAdapter {
    private List<String> mDataList;
    private List<Fragment> mFragments;

    public ExamplePagerAdapter(FragmentManager fm, List<String> dataList, List<Fragment> fragments) {
        super(fm);
        mDataList = dataList;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
