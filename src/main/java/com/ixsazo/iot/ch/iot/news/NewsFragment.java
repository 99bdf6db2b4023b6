/*
 * Shows a news screen with two tabs, alarm messages and system information, in a pager linked to a
 * tab strip. The adapter is bound to this fragment's own page and title lists, which start empty.
 * A dictionary query for the system message type fills those lists when it succeeds, and
 * notifyDataSetChanged then makes the pages appear. Selecting a page forwards to selected, which
 * sets the pager's current item.
 */
package com.ixsazo.iot.ch.iot.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import androidx.fragment.app.FragmentPagerAdapter;

public class NewsFragment extends BaseFragment {
    private XTabLayout tabLayout;
    private NoScrollViewPager mViewPager;//支持滑动控制
    private TabFragmentPagerAdapter mAdapter;
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private void initView(View view) {
        tabLayout = (XTabLayout) view.findViewById(R.id.tabs);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        mViewPager.setOffscreenPageLimit(0);

        // The adapter keeps these same list objects, so later edits to fragments and
        // fragmentTitles are what it shows; it must exist before the query's callback calls
        // notifyDataSetChanged.
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, fragmentTitles);
        mViewPager.setAdapter(mAdapter);    //给ViewPager设置适配器
        tabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。

        /**
         * 设置Tab的切换监听事件
         */
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position passed here is already the selected page, so setting it again
                // changes nothing.
                selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The query starts only after the adapter is attached, because its success handler uses
        // mAdapter.
        queryTimeZoneDict();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_new, null);
        ImageView mIvAdd = (ImageView) view.findViewById(R.id.iv_add);
        mIvAdd.setVisibility(View.INVISIBLE);
        initView(view);
        return view;
    }


    /**
     * 查询系统消息类型字典
     */
    public void queryTimeZoneDict() {
        // paramsMap is a shared request map, so it is cleared first to drop entries left by
        // earlier requests.
        paramsMap.clear();
        paramsMap.put("dataType", "SYS_MSG_TYPE");
        APIAction.queryDictByType(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse mBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code means the server refused; its message is shown and no pages are
                // built.
                if (mBaseResponse.getCode() != 0) {
                    Toast.makeText(mContext, mBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DictListResponse dictResponse = JsonUtils.fromJson(result, DictListResponse.class);
                    // Both lists are cleared first so a repeated success still yields exactly two
                    // pages, not four.
                    fragments.clear();
                    fragmentTitles.clear();
                    fragments.add(new AllAlarmListFragment());
                    fragmentTitles.add(mContext.getString(R.string.alarm_message));
                    // The dictionary entries go to the system tab, which receives them through
                    // getInstance.
                    fragments.add(SystemNewsListFragment.getInstance(dictResponse.getData()));
                    fragmentTitles.add(mContext.getString(R.string.system_information));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Only a 401 status triggers a new login; failures and other errors leave the
                // pager empty.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });

    }

    public static NewsFragment getInstance() {
        return new NewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void selected(int selectedIndex) {
        mViewPager.setCurrentItem(selectedIndex);
    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> mFragmentTitleList = new ArrayList<>();

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fm1) {
            super(fm);
            this.fragments = fm1;
        }

        @Override
        public Fragment getItem(int position) {
            // When the list is empty, getCount returns 0, so the pager does not ask for an item.
            return fragments == null || fragments.size() == 0 ? null : fragments.get(position);
        }

        /**
         * Titles are read by the same index as fragments, so both lists must grow in step.
         */
        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fm1, List<String> fragmentTitles) {
            super(fm);
            this.fragments = fm1;
            this.mFragmentTitleList = fragmentTitles;
        }


        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For position 1 this returns the second title, added right after the system
            // information page.
            return mFragmentTitleList.get(position);
        }
    }
}
