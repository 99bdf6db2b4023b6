/*
 * Shows a paged, filterable list of cold storages and sends taps and long presses to detail,
 * share, subscribe and delete actions. onQuery builds each request from the search box, the
 * selected tab's state and the current page. Its callback fills deviceList, which the adapter from
 * initAdapterURL displays, and relabels the tabs with counts. The inherited paramsMap is shared by
 * onQuery, selectDevicePermission, selectDevicePermissionToShare and subscribeDevice, so each of
 * them clears it before filling it. Search edits, tab changes, bus messages and a successful
 * subscribe all reload from page 1; the EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.iot.device.activity.ShareDeviceActivity;
import com.ixsazo.iot.ch.iot.device.adapter.ColdStorageListAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.MotherDeviceBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.MipcaActivityCapture;
import com.ixsazo.iot.ch.view.fragment.ListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.DensityUtil;
import unnamed.DropDownPopup;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import unnamed.MessageEvent;

/**
 * Fragment built on ListFragment, which supplies mListView, mListAdapter, paramsMap, page, nullTip
 * and the load and relogin helpers used here; row positions in mListView run one ahead of
 * deviceList indices.
 */
public class ColdStorageListFragment extends ListFragment {
    /**
     * Rows backing the adapter: a refresh clears the list, a load-more appends a page, and a
     * successful delete removes a single entry in place.
     */
    private List<DeviceListResponse.DataBean.PageInfoBean.ListBean> deviceList=new ArrayList<>();
    /**
     * Cached root view, kept so that later onCreateView calls reuse the same tree, including the
     * tabs and listeners set up on first creation.
     */
    private View view;
    private EditText et_query;
    private TextView tv_add;
    private DropDownPopup popup;
    private XTabLayout tabs;
    //-1：all  2:online  3:offline  4:alarm  5:expired
    private int state=-1;
    /**
     * Sent as a filter only when positive. getInstance sets no value, so it stays 0 there and no
     * project filter is sent.
     */
    private int projectId;
    /**
     * Set by a successful subscribe; the next successful load that returns rows scrolls the list
     * back to its first row, then clears the flag.
     */
    private boolean actionFlag=false;

    @Override
    public void initAdapterURL() {
        // The adapter wraps deviceList itself, so in-place changes followed by
        // notifyDataSetChanged are what refresh the rows on screen.
        mListAdapter=new ColdStorageListAdapter(getActivity(),deviceList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A single popup, 150dp wide, is created here and reused for every long press; only its
        // content and its dismiss listener change per row.
        popup=new DropDownPopup(mContext, DensityUtil.dp2px(getActivity(),150),ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the wrapper layout and places the base class's list view inside
        // it. Later calls detach the cached tree from its old parent instead, because Android
        // refuses to add a view that still has a parent.
        if(view==null) {
            // This local view shadows the field; it is the base class's list layout, which gets
            // nested in the container of the wrapper.
            View view=super.onCreateView(inflater,container,savedInstanceState);
            this.view=inflater.inflate(R.layout.fragment_my_device,null);
            ViewGroup vg_parent=(ViewGroup)this.view.findViewById(R.id.container);
            vg_parent.addView(view);
            this.view.findViewById(R.id.iv_menu).setVisibility(View.GONE);
            et_query=(EditText)this.view.findViewById(R.id.et_query);
            tv_add=(TextView)this.view.findViewById(R.id.tv_add);
            tabs=(XTabLayout)this.view.findViewById(R.id.tabs);
            et_query.setHint("输入冷库名称/GUID");
            et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // 判断是否是提交类按键或回车键
                    if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        // Any submit-style IME action or Enter key-down reloads from page 1 and
                        // hides the keyboard. The listener returns true for every action, so the
                        // editor never handles one itself.
                        onQuery(true);
                        hintKbTwo();
                    }
                    return true;
                }
            });
            et_query.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each text change, including deleting characters, starts a fresh page-1 query
                    // with the current text.
                    onQuery(true);
                }
            });
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add button opens the capture screen; the list changes here only when an
                    // event or a later query triggers a reload.
                    Intent intent=new Intent(mContext, MipcaActivityCapture.class);
                    startActivity(intent);
                }
            });
        }else{
            ViewGroup parent=(ViewGroup)view.getParent();
            if(parent!=null)
                parent.removeView(view);
        }
        // Runs on both the first and later onCreateView calls, so the list settings below are
        // reapplied each time the view is returned.
        nullTip.setText(getString(R.string.no_device));
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(-1);
        //设置ListView长按事件
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Position 0 and positions past the data map to no device; returning false leaves
                // such long presses unhandled.
                if(position<1||position>deviceList.size())
                    return false;
                // The device is captured now for the subscribe label and action; the delete and
                // share handlers look rows up again by position - 1 when clicked.
                final DeviceListResponse.DataBean.PageInfoBean.ListBean device=deviceList.get(position-1);
                // Highlights the pressed row while the popup is open; the dismiss listener below
                // restores the white background.
                view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_light_gray);
                LayoutInflater inflater = (LayoutInflater)mContext.getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                View view_custom_dialog=inflater.inflate(R.layout.layout_popup_device_action,null);
                TextView textView = (TextView) view_custom_dialog.findViewById(R.id.tv_share);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        popup.dismiss();
                        DeviceListResponse.DataBean.PageInfoBean.ListBean device=deviceList.get(position-1);

                        // A positive id goes through the permission check for sharing. Otherwise
                        // sharing needs the mother device's id, and without a positive one only a
                        // no-data toast is shown.
                        if(device.getId()>0) {
                            selectDevicePermission(position-1,"DEVICE_DETAIL_SHARE");
                        }else{

                            MotherDeviceBean motherDeivceInfo=device.getMotherDeivceInfo();
                            if(motherDeivceInfo==null||motherDeivceInfo.getId()<=0){
                                Toast.makeText(mContext,R.string.toast_no_data,Toast.LENGTH_SHORT).show();
                            }else {

                                selectDevicePermissionToShare(motherDeivceInfo.getId());
                            }
                        }

                    }
                });
                TextView tv_top = (TextView) view_custom_dialog.findViewById(R.id.tv_top);
                // The label follows the row's current subscription flag; both labels trigger the
                // same request, and the reload afterwards shows the new state.
                if (device.isSubscribe()) {
                    tv_top.setText(R.string.unsubscribe);
                } else {
                    tv_top.setText(R.string.subscribe);
                }
                tv_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // The storage id, not the device id, is what subscribeDevice sends as
                        // coldStorageId.
                        subscribeDevice(device.getStorageId());
                    }
                });
                TextView tv_delete = (TextView) view_custom_dialog.findViewById(R.id.tv_delete);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        showDeleteDialog(position-1);
                    }
                });
                // The content width matches the 150dp width the popup was built with in onCreate,
                // so the menu fills it exactly.
                view_custom_dialog.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dp2px(getActivity(),150), ViewGroup.LayoutParams.WRAP_CONTENT));
                popup.setContentView(view_custom_dialog);
                popup.setPopupGravity(1);
                // Shifts the popup up by 50dp relative to the pressed row.
                popup.setOffsetY(DensityUtil.dp2px(getActivity(),-50));
                popup.showPopupWindow(view);
                // Set anew on each long press, so the dismiss handler always clears the highlight
                // of the row that opened the current popup.
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.findViewById(R.id.ll_device).setBackgroundResource(R.drawable.shape_round_white);

                    }
                });
                return true;
            }
        });

        // Because the cached view keeps its tabs, this guard builds the five tabs and their
        // listener only once; without it each re-creation would append five more tabs and another
        // listener.
        if(tabs.getTabCount()==0) {
        XTabLayout.Tab tab1=tabs.newTab();
        tab1.setText("全部");
        tabs.addTab(tab1);
        XTabLayout.Tab tab2=tabs.newTab();
        tab2.setText("在线");
        tabs.addTab(tab2);
        XTabLayout.Tab tab3=tabs.newTab();
        tab3.setText("离线");
        tabs.addTab(tab3);
        XTabLayout.Tab tab4=tabs.newTab();
        tab4.setText("告警");
        tabs.addTab(tab4);

        XTabLayout.Tab tab5=tabs.newTab();
        tab5.setText("到期");
        tabs.addTab(tab5);

        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int  position=tab.getPosition();

                // Maps tab index to the state code sent to the server: 0 to -1 (no filter), 1 to
                // 2, 2 to 3, 3 to 4, 4 to 5. For example, picking the fourth tab sets state 4 and
                // reloads page 1.
                switch (position){
                    case 0:
                      state=-1;
                      break;
                    case 1:
                        state=2;
                        break;
                    case 2:
                        state=3;
                        break;
                    case 3:
                        state=4;
                        break;
                    case 4:
                        state=5;
                        break;

                }
                onQuery(true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent){
        // All three messages lead to the same full page-1 reload; any other message is ignored.
        if(messageEvent.message.equals("modify_device_info")){
            onQuery(true);
        }else if(messageEvent.message.equals("eco_change")){
            onQuery(true);
        }else if(messageEvent.message.equals("project_device_modify")){
            onQuery(true);
        }

    }


    /**
     * *点击列表条目
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped; position n opens deviceList entry n - 1.
        if(position>0){
            DeviceListResponse.DataBean.PageInfoBean.ListBean device=deviceList.get(position-1);
            // Rows with a positive id fetch their permissions first and open the detail screen
            // from that callback. Other rows open it at once through the mother device, with zero
            // energy and eco values and an empty permission list.
            if(device.getId()>0) {
                selectDevicePermission(position-1,null);
            }else{

                MotherDeviceBean motherDeivceInfo=device.getMotherDeivceInfo();
               if(motherDeivceInfo!=null&&motherDeivceInfo.getId()>0){
                    Map<String,Object> paramsMap=new HashMap<>();
                    paramsMap.put("energyModel",0);
                    paramsMap.put("ecoStatus",0);
                    paramsMap.put("coldStorageId",device.getStorageId());
                    paramsMap.put("deviceId",device.getId());
                    // Only this path adds motherDeviceId; the permission-based path below sends no
                    // such key.
                    paramsMap.put("motherDeviceId",motherDeivceInfo.getId());
                    paramsMap.put("typeId",device.getTypeId());
                    paramsMap.put("deviceName",device.getStorageName());
                    paramsMap.put("deviceGuid",device.getDeviceGuid());
                    paramsMap.put("deviceTypeName",device.getDeviceTypeName());
                    paramsMap.put("gmtRealTimeData",device.getGmtRealTimeData());
                    paramsMap.put("permission",new ArrayList<DevicePermissionResponse.DataBean>());
                    paramsMap.put("select",0);
                    paramsMap.put("recharge",false);
                    IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, paramsMap);

               }else{
                   Toast.makeText(mContext,R.string.toast_no_data,Toast.LENGTH_SHORT).show();
               }
            }
        }
    }

    /**
     * *查询冷库列表
     * @param isRefresh 是否清除之前的列表
     */
    @Override
    public void onQuery(final boolean isRefresh) {
        // A refresh restarts at page 1; a load-more uses whatever page the last successful
        // non-final load stored.
        if (isRefresh){
            page=1;
        }
        String name="";
        if(et_query!=null)
            name=et_query.getText().toString();
        // Clearing matters because the permission and subscribe calls also fill this shared map; a
        // leftover deviceId or coldStorageId would otherwise ride along with the list query.
        paramsMap.clear();
        paramsMap.put("pageSize", "10");
        paramsMap.put("start", String.valueOf(page));
        // Captured so the next page is derived from the page this request asked for, even if page
        // changes before the reply. Asking for page 2 and getting a non-last page stores page 3.
        final int requestPage=page;
        // -1 means all, also before a tab is picked, so the state filter is left out. Any other
        // value is sent as is.
        if(state!=-1) {
            paramsMap.put("state", String.valueOf(state));
        }
        // An empty search box sends no name filter, so every storage matching the other filters
        // comes back.
        if (!TextUtils.isEmpty(name)) {
            paramsMap.put("coldStorageName",  name);
        }
        paramsMap.put("typeScenes", "2");
        if(projectId>0)
            paramsMap.put("projectId", String.valueOf(projectId));

        APIAction.getColdStorageList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request call, Exception e) {
                // On a failed request only the refresh and load-more indicators stop; the rows
                // already shown stay as they were.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The reply is parsed once as BaseResponse to read the code, and only on code 0
                // again as the full DeviceListResponse.
                BaseResponse baseResponse= JsonUtils.fromJson(result,BaseResponse.class);
                if(baseResponse.getCode()==0){
                    DeviceListResponse deviceListResponse=JsonUtils.fromJson(result,DeviceListResponse.class);
                    DeviceListResponse.DataBean data= deviceListResponse.getData();
                    DeviceListResponse.DataBean.PageInfoBean pageInfo=data.getPageInfo();
                    DeviceListResponse.DataBean.DeviceCollectBean deviceCollectBean=data.getDeviceCollect();
                    // update tab view
                    updateTabView(deviceCollectBean);
                    // The old rows are cleared only once a new list has arrived, so a refresh
                    // whose reply has no list keeps the previous rows on screen.
                    if(pageInfo!=null&&pageInfo.getList()!=null){

                        if(isRefresh)
                            deviceList.clear();
                        deviceList.addAll(pageInfo.getList());
                        mListAdapter.notifyDataSetChanged();
                        showNull(deviceList.size()==0);
                        // The last page disables pull-to-load; otherwise page advances past the
                        // page just loaded.
                        if(pageInfo.isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        }else{
                            mListView.setPullLoadEnable(true);
                            page=requestPage+1;
                        }
                        if(actionFlag){
                            // Posted so the selection runs after the adapter change has been laid
                            // out. Selection 1 is the first data row, given the one-position
                            // offset. The flag stays set while the list is empty.
                            mListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(deviceList.size()>0) {
                                        mListView.setSelection(1);
                                        actionFlag=false;
                                    }
                                }
                            });
                        }

                    }else if(isRefresh){
                        showNull(true);
                    }
                }else{
                    // A non-zero code leaves the list unchanged and shows the server's message.
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // Only HTTP 401 is acted on, by sending the user to log in again; other error
                // codes just stop the indicators.
                int httpCode = response.code();
                if(httpCode==401){ //access token 过期，重新登录
                    relogin();
                }
            }
        });
    }
    /**
     * Hides the soft keyboard, but only when the input method is active and a focused view with a
     * window token exists.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()&&getActivity().getCurrentFocus()!=null){
            if (getActivity().getCurrentFocus().getWindowToken()!=null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * select device permission to listener status
     */
    private void selectDevicePermission(final int position, final String permissionCode){
        // position is a deviceList index, already reduced by one by the callers. The device's own
        // id is the single key sent.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceList.get(position).getId()));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Every outcome of this request (failure, success or error) calls removeLoad,
                // which balances the addLoad made here.
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, final String result) {
                removeLoad();
                BaseResponse baseResponse=JsonUtils.fromJson(result,BaseResponse.class);
                if(baseResponse.getCode()!=0){
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                 DevicePermissionResponse devicePermissionResponse=JsonUtils.fromJson(result,DevicePermissionResponse.class);
                  if(devicePermissionResponse.getData()!=null){

                      // With a permission code, the code only checks for an entry matching that
                      // code with setStatus 1 and then opens the matching action, or shows
                      // permission denied. It returns without opening the detail screen; a null
                      // code from a row tap falls through to the detail screen.
                      if(!TextUtils.isEmpty(permissionCode)){
                          boolean permissionFlag=false;
                          for(DevicePermissionResponse.DataBean dataBean:devicePermissionResponse.getData()){
                              if(permissionCode.equals(dataBean.getPermissionCode())&&dataBean.getSetStatus()==1){
                                  permissionFlag=true;
                                  break;
                              }
                          }
                          if(permissionFlag) {
                              if ("DEVICE_DETAIL_DELETE".equals(permissionCode)) {
                                  showDeleteDialog(position);

                              } else if ("DEVICE_DETAIL_SHARE".equals(permissionCode)) {
                                  Map<String, Object> paramsMap = new HashMap<>();
                                  paramsMap.put("deviceId", deviceList.get(position).getId());
                                  paramsMap.put("actionFlag", 1);
                                  IntentUtil.startActivity(mContext, ShareDeviceActivity.class, paramsMap);
                              }
                          }else{
                              Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                          }
                          return;
                      }
                     // Null energy model and eco status become 0, and the fetched permission list
                     // is passed to the detail screen alongside the row's fields.
                     DeviceListResponse.DataBean.PageInfoBean.ListBean device=deviceList.get(position);
                     Map<String,Object> paramsMap=new HashMap<>();
                     paramsMap.put("energyModel",device.getEnergyModel()==null?0:device.getEnergyModel());
                     paramsMap.put("ecoStatus",device.getEcoStatus()==null?0:device.getEcoStatus());
                     paramsMap.put("coldStorageId",device.getStorageId());
                     paramsMap.put("deviceId",device.getId());
                     paramsMap.put("typeId",device.getTypeId());
                     paramsMap.put("deviceName",device.getStorageName());
                     paramsMap.put("deviceGuid",device.getDeviceGuid());
                     paramsMap.put("deviceTypeName",device.getDeviceTypeName());
                     paramsMap.put("gmtRealTimeData",device.getGmtRealTimeData());
                     paramsMap.put("permission",devicePermissionResponse.getData());
                     paramsMap.put("select",0);
                     paramsMap.put("recharge",false);
                     IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, paramsMap,true,2);
                  }else{
                      Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                  }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                int httpCode = response.code();
                if(httpCode==401){ //access token 过期，重新登录
                    relogin();
                }
            }
        });
    }


    /**
     * select device permission to share
     */
    private void selectDevicePermissionToShare(final long deviceId){
        // The share path for rows without an id of their own: the permission check and the share
        // screen both use the mother device's id.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, final String result) {
                removeLoad();
                BaseResponse baseResponse=JsonUtils.fromJson(result,BaseResponse.class);
                if(baseResponse.getCode()!=0){
                    Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    DevicePermissionResponse devicePermissionResponse=JsonUtils.fromJson(result,DevicePermissionResponse.class);
                    if(devicePermissionResponse.getData()!=null){

                        boolean permissionFlag=false;
                        for(DevicePermissionResponse.DataBean dataBean:devicePermissionResponse.getData()){
                            // Sharing needs a DEVICE_DETAIL_SHARE entry with setStatus 1; no data
                            // and a missing permission end in the same denied toast.
                            if("DEVICE_DETAIL_SHARE".equals(dataBean.getPermissionCode())&&dataBean.getSetStatus()==1){
                                permissionFlag=true;
                                break;
                            }
                        }
                        if(permissionFlag) {

                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("deviceId", deviceId);
                                paramsMap.put("actionFlag", 1);
                                paramsMap.put("scenesType", 2);//冷库
                                IntentUtil.startActivity(mContext, ShareDeviceActivity.class, paramsMap);
                            }else{
                                Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                            }

                    }else{
                        Toast.makeText(mContext,R.string.permission_denied,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                int httpCode = response.code();
                if(httpCode==401){ //access token 过期，重新登录
                    relogin();
                }
            }
        });
    }

    /**
     * 置顶或取消置顶设备
     */
    private void subscribeDevice(long deviceId){
        // Whether this request subscribes or unsubscribes is left to the server; the same
        // coldStorageId request is sent for both labels.
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(deviceId));
        APIAction.subscribeDevice(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse=JsonUtils.fromJson(result,BaseResponse.class);
                // The server message is shown whatever the result. Only code 0 sets actionFlag and
                // reloads, so the reloaded list scrolls back to its first row.
                Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                if(baseResponse.getCode()==0){
                    actionFlag=true;
                    onQuery(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                int httpCode = response.code();
                if(httpCode==401){ //access token 过期，重新登录
                    relogin();
                }
            }
        });
    }

    /**
     * delete device
     *
     */
    private void deleteDevice(final int position)
    {
        // The row object is captured before the request, so the success handler removes that
        // object rather than whatever sits at the index when the reply arrives.
        final DeviceListResponse.DataBean.PageInfoBean.ListBean deletedDevice=deviceList.get(position);
        // Unlike the other calls, delete sends a ready-built query string and does not touch the
        // shared paramsMap.
        String parmas="coldStorageId="+deletedDevice.getStorageId();
        APIAction.deleteDevice(mContext, mOkHttpHelper, parmas, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse= JsonUtils.fromJson(result,BaseResponse.class);
                // The server message is shown for both success and failure; the local list changes
                // only on code 0.
                Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // On success, the deleted row is dropped locally instead of reloading the
                    // list. The empty tip shows once the last row is gone.
                    deviceList.remove(deletedDevice);
                    mListAdapter.notifyDataSetChanged();
                    if(deviceList.size()<1){
                        showNull(true);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                int httpCode = response.code();
                if(httpCode==401){ //access token 过期，重新登录
                    relogin();
                }
            }
        });
    }
    /**
     * 显示删除设备弹出框
     */
    public void showDeleteDialog(final int position) {
        // Builds a confirmation dialog whose title includes the storage name of the row at the
        // given deviceList index.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_custom_popup_delete_device, null);
        TextView tv_title=(TextView)view.findViewById(R.id.tv_title);
        String title=deviceList.get(position).getStorageName();
        tv_title.setText(String.format(getString(R.string.delete_device_title), title));
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.shape_round_big);
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = dialog.getWindow()
                .getAttributes();

        // The dialog is 80% of the display width; on a 1080-pixel-wide display that is 864 pixels,
        // with height fitted to the content.
        attributes.width = (int) (display.getWidth() * 0.8);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The dialog is closed before the request, and deletion starts only from the OK
                // button; cancel just dismisses it.
                deleteDevice(position);


            }
        });
    }

    /**
     * Returns a new fragment with no arguments, so projectId stays 0 and state starts at -1 (all).
     */
    public static ColdStorageListFragment getInstance(){
       return new ColdStorageListFragment();
    }
    /**
     * Called from each successful list reply. It rewrites all five tab labels with counts from the
     * reply; an online count of 3, for example, gives "在线(3)". It relies on the five tabs built in
     * onCreateView.
     */
    private void updateTabView(DeviceListResponse.DataBean.DeviceCollectBean deviceCollectBean){
        tabs.getTabAt(0).setText("全部("+deviceCollectBean.getTotalDeviceNum()+")");
        tabs.getTabAt(1).setText("在线("+deviceCollectBean.getOnlineDeviceNum()+")");
        tabs.getTabAt(2).setText("离线("+deviceCollectBean.getOfflineDeviceNum()+")");
        tabs.getTabAt(3).setText("告警("+deviceCollectBean.getAlarmDeviceNum()+")");
        tabs.getTabAt(4).setText("到期("+deviceCollectBean.getExpiredDeviceNum()+")");
    }

}
