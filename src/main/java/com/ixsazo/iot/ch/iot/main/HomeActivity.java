/*
 * Hosts the main screen: a tab bar that switches among five fragments held in one array, a drawer
 * listing app services, and a QR inspection flow. onCreate builds the fragments, reusing any the
 * fragment manager still holds under the tag "currentFragment" plus index. It then wires the tab
 * bar and starts a version check and an account-info request. Each tab choice passes through
 * setIotSelected, which stores the index in MyApplication so onResume can restore it; a stored
 * notification type of 1 forces tab 1 instead. The inspection service opens a scanner, whose
 * result is parsed into a guid, looked up with getFridgeList and handed to AddInspectionActivity.
 */
package com.ixsazo.iot.ch.iot.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bean.QrCodeBean;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.iot.device.fridge.AddInspectionActivity;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeListFragment;
import com.ixsazo.iot.ch.iot.more.MoreFragment;
import com.ixsazo.iot.ch.iot.news.NewsFragment;
import com.ixsazo.iot.ch.iot.project.fragment.ProjectListFragment;
import com.ixsazo.iot.ch.network.newModel.AppServiceBean;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
import com.ixsazo.iot.ch.network.newModel.UserInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.receiver.BaiduPushUtils;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.widget.TabBarViewNew;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressHelper;
import unnamed.VersionChecker;
import com.afollestad.materialdialogs.GravityEnum;
import unnamed.VersionInfo;
import unnamed.VersionCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Response;
import unnamed.BleLogFileHelper;
import com.squareup.okhttp.Request;

public class HomeActivity extends BaseActivity implements TabBarViewNew.OnCheckedChangeListener {

    /**
     * Ties the scanner started from the inspection service item to its branch in onActivityResult.
     */
    private static final int REQUEST_CODE_QRCODE_INSPECTION = 1002;

    @BindView(R.id.drawer_layout) public DrawerLayout mDrawerLayout;

    @BindView(R.id.iv_back) public ImageView iv_back;

    @BindView(R.id.rcv_app_service) public RecyclerView rcv_app_service;

    private TabBarViewNew tabBarViewNew;
    /**
     * Indexed by tab position in the order built in onCreate; setIotSelected indexes it directly,
     * so positions outside 0 to 4 throw.
     */
    private Fragment[] fragments;
    /**
     * Static, so it outlives the activity: once initFrame has switched to tab 1 for a
     * notification, later new intents in the same process no longer do.
     */
    private static boolean first = true;

    private CommonRecycleAdapter<AppServiceBean> appServiceRecycleAdapter;
    /**
     * Backs appServiceRecycleAdapter and is filled once in initView.
     */
    private List<AppServiceBean> appServiceList = new ArrayList<>();



    /**
     * Skips the superclass call and writes nothing into outState.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Runs on each new intent. It switches to tab 1 only the first time in the process, and only
     * when the stored notification type is 1 and the application's received-message flag is
     * exactly "true". The preference is then reset to 0. Example: preference 1, flag "true", first
     * true gives tab 1, preference 0 and first false.
     */
    private void initFrame() {
        int data = PreferenceUtils.getPrefInt(mContext,"preference_notification_type",0);
        String recvMsg = MyApplication.getInstance().getRecvMsg();
        if (first && data == 1 && !TextUtils.isEmpty(recvMsg) && "true".equals(recvMsg))
        {
            setIotSelected(1);
            PreferenceUtils.setPrefInt(mContext,"preference_notification_type",0);
            first = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_f);
        ButterKnife.bind(this);

        // Push registration follows the received-message flag: exactly "false" unbinds, and any
        // other value, null included, initialises with the API key.
        if ("false".equals(MyApplication.getInstance().getRecvMsg()))
        {
            BaiduPushUtils.unBindForApp(mContext);
        }else{
            BaiduPushUtils.initWithApiKey(mContext);
        }

        fragments = new Fragment[]{
                FridgeListFragment.getInstance(),
                NewsFragment.getInstance(),
                ProjectListFragment.getInstance(),
                AllFridgeLocationFragment.getInstance(),
                MoreFragment.getInstance()};
        // Fragments the fragment manager already holds under the tag used in setIotSelected
        // replace the new instances, so the array refers to the attached ones.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("currentFragment" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }

        tabBarViewNew = (TabBarViewNew) findViewById(R.id.iot_tab_bar_view);

        long currentTimeMillis = System.currentTimeMillis();

        // Compares the current epoch seconds with a fixed threshold. Before it, rb_tab4 is hidden;
        // after it, the tab stays visible unless getUserInfo hides it.
        if ((currentTimeMillis / 1000) < 1741743000) {
            tabBarViewNew.findViewById(R.id.rb_tab4).setVisibility(View.GONE);
        }

        tabBarViewNew.setOnCheckedChangeListener(this);
        // Both requests are asynchronous, and their callbacks use tabBarViewNew, so they start
        // only after the tab bar is looked up.
        goVersionCheck();
        initView();
        getUserInfo();
    }

    private void goVersionCheck() {
        VersionChecker.getInstance().requestVersionInfo(new VersionCallback() {
            @Override
            public void onNewVersionExist(final VersionInfo model) {
                // For a forced update the dialog stays open after the button is pressed and
                // ignores outside touches; cancelable(false) blocks the back key in both cases.
                // The content falls back to a built-in prompt when the description is empty.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.version_new)
                        .titleGravity(GravityEnum.CENTER)
                        .content(TextUtils.isEmpty(model.getDescription()) ? "检查到有新版本，是否升级？" : model.getDescription())
                        .positiveText(R.string.version_btn)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Only opens the update URL in a browser; nothing is downloaded
                                // here.
                                String updateUrl = model.getUpdateUrl();
                                IntentUtil.toBrowserActivity(mContext, updateUrl);
                            }
                        }).cancelable(false)
                        .canceledOnTouchOutside(!model.isForceUpdate())
                        .autoDismiss(!model.isForceUpdate())
                        .show();
            }

            // When there is no new version, or the check fails, nothing is shown.
            @Override
            public void onNonentityVersionExist(String errMsg) {

            }

            @Override
            public void onFail(String errMsg) {

            }
        });
    }

    private void initView() {

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Locking open while the drawer is shown and unlocking on close keeps swipes from
                // dismissing it; it closes through iv_back.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                //抽屉关闭的时候解锁
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // 应用服务
        appServiceList.add(new AppServiceBean(R.mipmap.ic_service_download_center, "APP_SERVICE_DOWNLOAD_CENTER", getString(R.string.title_download_center)));
        // The dataCode, not the label, picks the action in the click switch below; a code with no
        // case does nothing.
        appServiceList.add(new AppServiceBean(R.mipmap.ic_service_inspection, "APP_SERVICE_INSPECTION", "巡检"));

        appServiceRecycleAdapter = new CommonRecycleAdapter<AppServiceBean>(mContext, R.layout.item_app_service, appServiceList) {
            @Override
            public void convert(com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle recycle, AppServiceBean dataBean) {
                recycle.setText(R.id.tv_name, dataBean.getLabel());
                recycle.setImageResource(R.id.iv_type, dataBean.getImgId());

                // A new listener is set on each bind and captures that row's bean.
                recycle.getView(R.id.ll_service).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String dataCode = dataBean.getDataCode();

                        switch (dataCode) {
                            case "APP_SERVICE_DOWNLOAD_CENTER":
                                Intent intent = new Intent(mContext, DownloadCenterActivity.class);
                                startActivity(intent);
                                break;

                            case "APP_SERVICE_INSPECTION":
                                Intent intentCapture = new Intent(mContext, MipcaActivityCapture.class);
                                // The scan result comes back through onActivityResult with
                                // REQUEST_CODE_QRCODE_INSPECTION.
                                intentCapture.putExtra("showInput", false);
                                startActivityForResult(intentCapture, REQUEST_CODE_QRCODE_INSPECTION);
                                break;

                        }

                    }
                });

            }
        };

        // The divider drawable is transparent, so the decoration only adds a gap between service
        // items.
        rcv_app_service.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 20));
        rcv_app_service.setAdapter(appServiceRecycleAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the start drawer is open; otherwise the click does nothing.
                if (mDrawerLayout != null) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        mDrawerLayout.closeDrawers();
                    }
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then checks whether a
        // notification should switch tabs.
        setIntent(intent);
        initFrame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending notification type of 1 wins over the saved index and is cleared. Otherwise the
        // index saved by the last setIotSelected is restored, which also re-applies show and hide.
        int data = PreferenceUtils.getPrefInt(mContext,"preference_notification_type",0);
        if (data == 1)
        {
            setIotSelected(1);
            PreferenceUtils.setPrefInt(mContext,"preference_notification_type",0);
        }else{
            setIotSelected(MyApplication.getInstance().getCurrentIndex());
        }
    }

    @Override
    public void onCheckedChanged(int checkedId) {
        // The checkedId is used directly as the fragment index, so the tab bar must report
        // positions 0 to 4.
        setIotSelected(checkedId);
    }

    /**
     * Syncs the tab bar, records the index for onResume, adds the fragment under "currentFragment"
     * plus position if it is not yet added, then shows it and hides all the others.
     */
    private void setIotSelected(int position) {
        tabBarViewNew.setVisibility(View.VISIBLE);
        tabBarViewNew.setCheckedItem(position);

        MyApplication.getInstance().setCurrentIndex(position);

        Fragment fragment = fragments[position];

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The add is committed in its own transaction before the show/hide transaction begins.
        if (!fragment.isAdded()) {
            transaction.add(R.id.main_container, fragment, "currentFragment" + position);
            transaction.commit();
        }

        // A fresh transaction is needed because the first one was already committed and cannot be
        // reused.
        transaction = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < fragments.length; i++) {
            fragment = fragments[i];
            if (position == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Looks up the scanned guid by passing it as fridgeName, with page size 10, start 1 and
     * typeScenes 9, then opens AddInspectionActivity with type 1. paramsMap is shared from the
     * base class and is cleared first so that no earlier parameters are sent.
     */
    public void getFridgeList(final String guid) {
        paramsMap.clear();
        paramsMap.put("pageSize", "10");
        paramsMap.put("start", "1");
        paramsMap.put("typeScenes", String.valueOf(9));
        paramsMap.put("fridgeName", guid);

        APIAction.getFridgeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // This addLoad is balanced by removeLoad in the failure, error and success
                // callbacks.
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();

                // The body is parsed twice: first as BaseResponse to read the code, then as
                // FridgeListResponse only when the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);

                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeListResponse fridgeListResponse = JsonUtils.fromJson(result, FridgeListResponse.class);
                    List<FridgeListResponse.DataBean.ListBean> dataList = fridgeListResponse.getData().getList();

                    if (dataList != null && !dataList.isEmpty()) {

                        // With several results, the first whose device guid equals the scanned
                        // guid is opened; if none match, nothing starts. Example: results for A1
                        // and A10 when A1 was scanned open the A1 entry.
                        if (dataList.size() > 1) {
                            for (int i = 0; i < dataList.size(); i++) {
                                if (dataList.get(i).getDeviceGuid().equals(guid)) {
                                    FridgeListResponse.DataBean.ListBean listBean = dataList.get(i);
                                    Intent intent = new Intent(mContext, AddInspectionActivity.class);
                                    intent.putExtra("deviceId", listBean.getId());

                                    intent.putExtra("deviceName", listBean.getFridgeName());

                                    String deviceTypeName = listBean.getDeviceTypeName();
                                    // A blank type name becomes "--".
                                    intent.putExtra("deviceTypeName", !TextUtils.isEmpty(deviceTypeName) ? deviceTypeName : "--");//型号

                                    intent.putExtra("deviceGuid", guid);

                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                    break;
                                }
                            }
                        } else {
                            // A single result is used as it is, without comparing its guid.
                            FridgeListResponse.DataBean.ListBean listBean = dataList.get(0);
                            Intent intent = new Intent(mContext, AddInspectionActivity.class);
                            intent.putExtra("deviceId", listBean.getId());

                            intent.putExtra("deviceName", listBean.getFridgeName());

                            String deviceTypeName = listBean.getDeviceTypeName();
                            intent.putExtra("deviceTypeName", !TextUtils.isEmpty(deviceTypeName) ? deviceTypeName : "--");//型号

                            intent.putExtra("deviceGuid", guid);

                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }

                    } else {
                        // With no results the form still opens, with placeholder name and type and
                        // no deviceId extra.
                        Intent intent = new Intent(mContext, AddInspectionActivity.class);
                        intent.putExtra("deviceName", "--");
                        intent.putExtra("deviceTypeName", "--");//型号
                        intent.putExtra("deviceGuid", guid);

                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the shared BleLogFileHelper service to close its GATT connections, but only if that
        // service exists.
        if (BleLogFileHelper.service != null) {
            BleLogFileHelper.service.closeAllGatts();
        }
    }

    @Override
    public void onBackPressed() {
        // When the helper does not consume the press, the home screen is launched instead of
        // finishing, so this activity stays in its task.
        if (!BackPressHelper.handleBackPressed(this)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_QRCODE_INSPECTION:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }

                    // A scan is accepted only when the result is non-empty, contains "#" and
                    // parses to a non-null QrCodeBean; all three failures show the same error
                    // toast. A missing "result" key does nothing.
                    if (bundle.containsKey("result")) {
                        String result = bundle.getString("result", "");

                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                        } else {

                            if (result.contains("#")) {
                                //解二维码
                                QrCodeBean qrCodeBean = QrCodeBean.generateQRCode(result);

                                if (qrCodeBean == null) {
                                    Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, R.string.toast_scan_success, Toast.LENGTH_SHORT).show();
                                    // Only the parsed guid is passed on to the lookup.
                                    getFridgeList(qrCodeBean.getGuid());
                                }
                            } else {
                                Toast.makeText(mContext, R.string.toast_qr_code_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Caches a non-empty real name in preferences and hides rb_tab4 for the account named
     * sample_account. Request failures are ignored, and an error response with HTTP 401 triggers
     * relogin.
     */
    private void getUserInfo() {

        APIAction.getAccountInfo(mContext, mOkHttpHelper, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);

                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    UserInfoResponse userInfoResponse = JsonUtils.fromJson(result, UserInfoResponse.class);

                    if (userInfoResponse.getData() != null) {

                        UserInfoResponse.DataBean dataBean = userInfoResponse.getData();
                        UserInfoResponse.DataBean.UserProfileBean userProfile = dataBean.getUserProfile();

                        if (userProfile != null && !TextUtils.isEmpty(userProfile.getRealName())) {

                            PreferenceUtils.setPrefString(mContext, "preference_account_real_name", userProfile.getRealName());

                        }

                        UserInfoResponse.DataBean.BaseAccountBean baseAccount = dataBean.getBaseAccount();

                        // This hide applies whatever the time check in onCreate decided.
                        if (baseAccount != null && baseAccount.getUserName().equals("sample_account")) {
                            tabBarViewNew.findViewById(R.id.rb_tab4).setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {

                    //重新登录
                    relogin();
                }
            }

        });
    }
}
