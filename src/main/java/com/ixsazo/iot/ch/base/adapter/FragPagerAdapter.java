/*
 * Supplies a view pager with fragments and their tab titles from two lists passed in by the
 * caller. Because every item position is reported as changed, each data refresh recreates the
 * pages instead of reusing them.
 */
package com.ixsazo.iot.ch.base.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FragPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;// 页面列表
    private List<String> titleList;

    public FragPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        // With no fragments there is nothing to return, so null is returned instead of reading an
        // empty list.
        if (fragmentList == null || fragmentList.size() == 0) {
            return null;
        }
        return fragmentList.get(arg0);
    }

    //返回POSITION_NONE，刷新数据时页面重新创建
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string. For example, with 3 fragments and 2 titles,
        // position 2 is titled "".
        return titleList.size() > position ? titleList.get(position) : "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }
}
