package com.ixsazo.iot.ch.iot.device.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 服务等级 tab 的 ViewPager 适配器：每个服务等级一页 (DeviceServiceItemFragment)。tab 标题由调用方
 * 在 setupWithViewPager 之后用自定义 view 设置。
 */
public class ServiceTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    public ServiceTabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * The level list is rebuilt with new fragments on every refresh; ids tied to the fragment
     * itself keep the FragmentManager from handing back a page of the previous list.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
