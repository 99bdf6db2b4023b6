/*
 * Builds a tabbed pager of parameter-setting pages for one device. It asks the server for the
 * parameter categories of the device's type and GUID, then keeps only the categories whose
 * permission code has a view or set status of 1. Each kept category becomes a probe page for
 * "DEVICE_PROBE_PARAM_SETTING" or a general page otherwise, with the category label as its tab
 * title. The pager adapter shares the fragments and fragmentTitles lists by reference, so
 * refilling them and notifying the adapter updates the tabs. If no category is allowed, a no-data
 * text replaces the pager.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class DeviceParamSetFragment  extends BaseFragment {

    private long deviceId;
    private int typeId;
    private String guid;
    private List<DevicePermissionResponse.DataBean> permissionList;
    private XTabLayout tabLayout;
    private NoScrollViewPager mViewPager;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * The adapter holds these same list objects; queryParamClassifyDict clears and refills them in
     * place.
     */
    private List<String> fragmentTitles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private View view;
    private TextView tv_no_data;

    public static DeviceParamSetFragment getInstance(long deviceId, int typeId, List<DevicePermissionResponse.DataBean> permissionList, String guid) {
        DeviceParamSetFragment mdf = new DeviceParamSetFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("typeId", typeId);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        bundle.putString("guid", guid);
        mdf.setArguments(bundle);
        return mdf;
    }

    /**
     * The adapter is attached while the lists are still empty, and the tabs appear once the
     * dictionary request fills them.
     */
    private void initView() {

        tabLayout = (XTabLayout) view.findViewById(R.id.tabs);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setOffscreenPageLimit(0);
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles);
        mViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                selected(position);
            }
        });

        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        queryParamClassifyDict();

    }

    /**
     * Arguments are read here, before onCreateView, so the request started from initView already
     * has typeId and guid.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        guid = getArguments().getString("guid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and sends the request only the first time; later calls return the cached view.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_device_setting, null);
            initView();
        }
        return view;
    }

    public void queryParamClassifyDict() {

        paramsMap.clear();
        paramsMap.put("typeId", String.valueOf(typeId));
        paramsMap.put("deviceGuid", guid);

        APIAction.getParamClassifyByType(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception error) {
            }

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DictListResponse dictListResponse = JsonUtils.fromJson(result, DictListResponse.class);

                    // Clearing first stops repeated calls from adding duplicate tabs.
                    fragments.clear();
                    fragmentTitles.clear();

                    List<DictListResponse.DataBean> list = dictListResponse.getData();
                    for (DictListResponse.DataBean bean : list) {

                        String dataCode = bean.getDataCode();

                        // Tab order follows the dictionary order. For example, dictionary [A, B]
                        // with permission A view=1 and permission B view=0, set=0 gives one tab,
                        // A; two permission entries with the same code would give two tabs.
                        for (DevicePermissionResponse.DataBean dataBean : permissionList) {
                            if (dataBean.getPermissionCode().equals(dataCode)) {
                                // The set status is passed on to the page whether or not it is the
                                // status that qualified the category.
                                if (dataBean.getViewStatus() == 1 || dataBean.getSetStatus() == 1) {
                                    if (dataCode.equals("DEVICE_PROBE_PARAM_SETTING")) {
                                        fragments.add(DeviceProbeSetFragment.getInstance(deviceId, bean.getDataValue(), dataBean.getSetStatus()));
                                    } else {
                                        fragments.add(DeviceOtherSetFragment.getInstance(deviceId, bean.getDataValue(), dataBean.getSetStatus()));
                                    }
                                    fragmentTitles.add(bean.getLabel());
                                }
                            }
                        }
                    }

                    // Called after both lists are refilled, so the page count and titles stay in
                    // step.
                    mAdapter.notifyDataSetChanged();

                    if (fragments.size() > 0) {
                        tv_no_data.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Moves the pager to the page the change listener reports.
     */
    public void selected(int position) {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Pages and titles are looked up by the same position, so the two lists must be kept the same
     * length.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> mFragmentTitleList = new ArrayList<String>();

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when there are no fragments; getCount reports 0 in that case.
            if (fragments == null || fragments.size() == 0) {
                return null;
            } else {
                return fragments.get(position);
            }
        }

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> mFragmentTitleList) {
            super(fm);
            this.fragments = fragments;
            this.mFragmentTitleList = mFragmentTitleList;
        }

        @Override
        public int getCount() {
            return null == fragments ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
