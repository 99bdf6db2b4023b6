/*
 * Shows a device's push-related settings as tabs. getInstance packs a device id, a permission list
 * and a status into arguments, and onCreate unpacks them. The first onCreateView inflates the
 * layout and adds one page for each entry coded DEVICE_PUSH_SETTING or DEVICE_ALARM_OPTION whose
 * view or set status is 1. Pages keep the list's order, each with a title at the same index. When
 * no entry qualifies, a no-data text replaces the pager.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DevicePushSetFragment extends BaseFragment {

    private TextView tv_no_data;
    private XTabLayout tabLayout;  //顶部状态标签
    private NoScrollViewPager mViewPager;  //滑动界面
    private TabFragmentPagerAdapter mAdapter; //适配器
    private List<String> fragmentTitles = new ArrayList<>(); //标签名称
    private List<Fragment> fragments = new ArrayList<>();     //fragment集合
    private long deviceId;
    /**
     * Must be non-null after onCreate, because initView iterates it without a null check.
     */
    private List<DevicePermissionResponse.DataBean> permissionList;
    private int setStatus;
    /**
     * Cached root view. onCreateView inflates and builds the tabs only while this is null, so
     * later calls reuse the same pages.
     */
    private View view;

    public DevicePushSetFragment() {
        // Required empty public constructor
    }

    public static DevicePushSetFragment getInstance(long deviceId, List<DevicePermissionResponse.DataBean> permissionList, int setStatus) {
        DevicePushSetFragment devicePushSetFragment = new DevicePushSetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        // The cast makes a list that is not Serializable fail here with ClassCastException; an
        // ArrayList passes.
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        bundle.putInt("setStatus", setStatus);
        devicePushSetFragment.setArguments(bundle);
        return devicePushSetFragment;
    }

    private void initView() {
        // Both lists start empty and grow in step, so index i in each refers to the same tab.
        fragments.clear();
        fragmentTitles.clear();

        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
            // Example: DEVICE_ALARM_OPTION with view 1, then DEVICE_PUSH_SETTING with view 0 and
            // set 1, then DEVICE_PUSH_SETTING with both 0, gives an alarm tab and then a push tab;
            // the third entry is skipped. A repeated qualifying code adds another tab, and a null
            // permission code throws here.
            if (dataBean.getPermissionCode().equals("DEVICE_PUSH_SETTING") && (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1)) {
                // The page receives this entry's set status, not this fragment's setStatus field.
                DevicePushSetDetailFragment devicePushSetDetailFragment = DevicePushSetDetailFragment.getInstance(deviceId, dataBean.getSetStatus());
                fragments.add(devicePushSetDetailFragment);
                fragmentTitles.add(getString(R.string.title_push_setting));
            }
            if (dataBean.getPermissionCode().equals("DEVICE_ALARM_OPTION") && (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1)) {
                DevicePushAlarmClassifyFragment devicePushAlarmClassifyFragment = DevicePushAlarmClassifyFragment.getInstance(deviceId, dataBean.getSetStatus());
                fragments.add(devicePushAlarmClassifyFragment);
                fragmentTitles.add(getString(R.string.title_push_alarm_setting));
            }
        }

        tabLayout = view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(0);

        // The adapter stores these same two list objects, not copies. Changing them later without
        // notifying the adapter would desynchronise the pager.
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles);
        mViewPager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tv_no_data = view.findViewById(R.id.tv_no_data);
        // Only the size of the page list decides whether the pager or the no-data text is shown.
        if (fragments.size() > 0) {
            tv_no_data.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, for example through getInstance, and
        // this line then throws.
        deviceId = getArguments().getLong("deviceId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        setStatus = getArguments().getInt("setStatus");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_setting, null);
            initView();
        }
        return view;
    }

    /**
     * Serves pages straight from the supplied list. getCount reports zero for a null or empty
     * list, and that is also the only case where getItem returns null.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        // 集合里面装载的内容是Fragment
        private List<Fragment> fragments;
        /**
         * Starts empty, so with the two-argument constructor getPageTitle has no entry for any
         * position.
         */
        private List<String> mFragmentTitleList = new ArrayList<>();

        public TabFragmentPagerAdapter(FragmentManager fm,
                                       List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mFragmentTitleList) {
            super(fm);
            this.fragments = fragments;
            this.mFragmentTitleList = mFragmentTitleList;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null || fragments.size() == 0) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Moves the pager to the given position; the page-change listener calls this with the position
     * the pager reports as selected.
     */
    public void selected(int position) {
        mViewPager.setCurrentItem(position);
    }

}
