/*
 * Shows one project's detail screen, built from a project object passed in the launching intent
 * under "data". The nav bar shows the project's name, and a tab strip sits over a pager of two
 * device-list fragments, each created with the project's id. The nav bar's right button opens a
 * drop-down menu with three actions: rename the project, delete it after a confirmation, or open
 * ProjectSelectDeviceListActivity with the project id. Rename and delete are server calls through
 * APIAction whose callbacks show a loading indicator before the request and remove it on every
 * outcome. When the response code is 0 they post an EventBus message, "project_modify" or
 * "project_delete", and delete also finishes this screen.
 */
package com.ixsazo.iot.ch.iot.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ProjectListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.iot.project.fragment.ProjectColdStorageListFragment;
import com.ixsazo.iot.ch.iot.project.fragment.ProjectFridgeListFragment;
import com.ixsazo.iot.ch.unit.device.NoScrollViewPager;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.DensityUtil;
import unnamed.DropDownPopup;
import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.MessageEvent;

public class ProjectDetailActivity extends BaseActivity {
    /**
     * fragment tab title
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 顶部导航
     */
    private NavigationBar mNav;

    private XTabLayout tabLayout;

    private NoScrollViewPager mViewPager;

    /**
     * Holds the same list objects as the two fields above, not copies, so a setPageTitle call on
     * it also changes fragmentTitles.
     */
    private TabFragmentPagerAdapter mAdapter;

    /**
     * Replaced by a new popup on every setPopup call; the menu listeners dismiss whichever popup
     * this field holds when they are clicked.
     */
    private DropDownPopup popup;

    /**
     * onCreate requires a serializable ListBean under the "data" extra; if the extra is missing,
     * the getProjectName call throws before the tabs are built.
     */
    private ProjectListResponse.DataBean.ListBean projectBean;

    /**
     * Starts as the project's name and is replaced only after a successful rename, so the rename
     * dialog always opens on the latest accepted name.
     */
    private String projectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail_new);
        projectBean = (ProjectListResponse.DataBean.ListBean) getIntent().getSerializableExtra("data");
        projectName = projectBean.getProjectName();
        initView();
        // Must run after initView, because mViewPager is only assigned there.
        selected(0);
    }

    private void initView() {
        mNav = (NavigationBar) findViewById(R.id.nav_bar);
        mNav.setTitleString(projectBean.getProjectName());
        mNav.setBtnRight(R.mipmap.ic_more_white);
        mNav.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopup(v);
            }
        });
        // Clearing first makes index 0 pair the tab_device_1 title with the
        // ProjectFridgeListFragment and index 1 pair the cold storage title with the
        // ProjectColdStorageListFragment.
        fragments.clear();
        fragmentTitles.clear();
        fragmentTitles.add(getString(R.string.tab_device_1));
        fragments.add(ProjectFridgeListFragment.getInstance(projectBean.getId()));
        fragmentTitles.add(getString(R.string.smart_cold_storage));
        fragments.add(ProjectColdStorageListFragment.getInstance(projectBean.getId()));
        tabLayout = (XTabLayout) findViewById(R.id.tabs);
        // The tab strip is linked to the pager, so its tabs follow the adapter's titles.
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
        mViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the item the pager has just selected keeps the current page unchanged.
                selected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setPopup(View view) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; the explicit
        // 150dp width set below takes their place.
        View convertView = mLayoutInflater.inflate(R.layout.layout_popup_project_action, null);

        TextView tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
        TextView tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        TextView tv_bind_device = (TextView) convertView.findViewById(R.id.tv_bind_device);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // The dialog accepts between 2 and 20 characters and fills the field with the
                // current name. It cannot be dismissed by tapping outside it.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_rename)
                        .content(R.string.content_input_project_name)
                        .inputRange(2, 20)
                        .input(projectName,
                                projectName,
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // The length range is checked on the raw input, while the
                                        // trimmed text is what gets sent. Only emoji-free text
                                        // reaches updateProject; otherwise a toast is shown and no
                                        // request is made.
                                        String inputString = input.toString().trim();
                                        if (!ContainsEmojiEditText.containsEmoji(inputString)) {
                                            dialog.dismiss();
                                            updateProject(inputString);
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }).positiveText(R.string.label_confirm).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.cancel();
                    }
                }).cancelable(false)
                        .show();

            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the confirmation appears, so only the dialog stays on
                // screen.
                popup.dismiss();
                new MaterialDialog.Builder(mContext)
                        .title(R.string.logger_nearby_foot_delete)
                        .content("确定要删除此项目？")
                        .positiveText(R.string.label_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                // The server request starts only after the user confirms;
                                // cancelling just closes the dialog.
                                deleteProject();
                            }
                        })
                        .negativeText(R.string.label_cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        tv_bind_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Intent intent = new Intent(mContext, ProjectSelectDeviceListActivity.class);
                // The target screen receives the project's id under the "projectId" key.
                intent.putExtra("projectId", projectBean.getId());
                startActivity(intent);
            }
        });

        convertView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is converted from 150dp to pixels for the current screen density, and the
        // height wraps the menu rows.
        popup = new DropDownPopup(mContext, DensityUtil.dp2px(mContext, 150), ViewGroup.LayoutParams.WRAP_CONTENT);

        popup.setContentView(convertView);
        popup.setAnimationStyle(1);
        // Anchored below the clicked nav bar button.
        popup.showAsDropDown(view);
    }

    /**
     * 删除项目
     */
    private void deleteProject() {
        // The body is form-style text, so project id 42 is sent as "pk=42".
        String pk = "pk=" + projectBean.getId();
        APIAction.deleteProject(mContext, mOkHttpHelper, pk, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse mBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server's message is shown whatever the code, and only code 0 counts as a
                // successful delete.
                Toast.makeText(mContext, mBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (mBaseResponse.getCode() == 0) {
                    // The event is posted before finish, so this screen is still open when it goes
                    // out.
                    EventBus.getDefault().post(
                            MessageEvent.of("project_delete"));
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 status leads to relogin; any other error only removes the loading
                // indicator.
                if (response.code() == 401)
                    relogin();
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * viewpage的适配器
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> mFragmentTitleList;

        /**
         * This form starts with an empty title list, so getPageTitle throws for every position and
         * setPageTitle ignores every position. This activity uses the three-argument form.
         */
        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragmentTitleList = new ArrayList<>();
            this.fragments = fragments;
        }

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragmentTitleList = new ArrayList<>();
            this.fragments = fragments;
            this.mFragmentTitleList = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when there are no fragments; otherwise the position must be below the
            // list size.
            return (fragments == null || fragments.size() == 0) ? null : fragments.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Needs at least as many titles as fragments, or asking for the title of a later page
            // throws.
            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public void setPageTitle(int position, String title) {
            // Out-of-range positions are ignored without error. A valid change notifies the
            // pager's observers so the new title can be shown.
            if (position >= 0 && position < mFragmentTitleList.size()) {
                mFragmentTitleList.set(position, title);
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Gives outside callers access to the adapter, for example to rename a tab through
     * setPageTitle.
     */
    public TabFragmentPagerAdapter getmAdapter() {
        return mAdapter;
    }

    public void selected(int selected_position) {
        mViewPager.setCurrentItem(selected_position);
    }

    private void updateProject(final String name) {
        // The shared parameter map is cleared first so that only the id and the new name go with
        // this request.
        paramsMap.clear();
        paramsMap.put("id", String.valueOf(projectBean.getId()));
        paramsMap.put("projectName", name);
        APIAction.updateProject(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();

            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse mResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, mResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (mResponse.getCode() == 0) {
                    // The title and projectName take the name that was sent, not a value read from
                    // the response, and only when the code is 0.
                    mNav.setTitleString(name);
                    projectName = name;
                    EventBus.getDefault().post(
                            MessageEvent.of("project_modify"));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // As with delete, a 401 status leads to relogin; other errors only remove the
                // loading indicator.
                if (response.code() == 401)
                    relogin();
            }
        });
    }
}
