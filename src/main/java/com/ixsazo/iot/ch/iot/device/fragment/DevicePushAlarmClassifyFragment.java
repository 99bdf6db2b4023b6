/*
 * Shows and edits a device's push-notification settings: an alarm switch with a three-column grid
 * of rule chips, and a warning switch with a list of threshold rules. onCreateView builds the
 * views and then calls selectDevicePushSetting, whose successful reply is stored in dataBean and
 * drawn by updateView. Edits go out through updateDevicePush, updateRule, updateWarn and
 * insertRuleList, each adding deviceId to its map; the last three reload the whole setting on
 * success, while updateDevicePush only refreshes local state or reverts the switch. Each handler
 * that changes a setting first requires setStatus == 1 and otherwise shows a permission-denied
 * toast. The add-more dialog and switch updates need dataBean to have been loaded first.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePushSettingResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class DevicePushAlarmClassifyFragment extends BaseFragment {

    @BindView(R.id.sc_alarm_classify)
    public SwitchCompat sc_alarm_classify;

    @BindView(R.id.tv_add_more)
    public TextView tv_add_more;

    @BindView(R.id.rc_rule)
    public RecyclerView rc_rule;

    @BindView(R.id.sc_warn_push)
    public SwitchCompat sc_warn_push;

    @BindView(R.id.lv_warn_rule)
    public ListView lv_warn_rule;



    /**
     * Read from the arguments in onCreate and added as "deviceId" to every request this fragment
     * sends.
     */
    private long deviceId;

    /**
     * Latest server snapshot of the settings. It is null until the first successful load and is
     * replaced on each reload. showBottomDialog and updateDevicePush read it, so both wait for it.
     */
    private DevicePushSettingResponse.DataBean dataBean;

    /**
     * Backs the rc_rule grid over showList. Its convert reads sc_alarm_classify at bind time, so
     * notifying it after the switch changes dims or restores the chips.
     */
    private CommonRecycleAdapter<DevicePushSettingResponse.DataBean.RuleListBean> commonAdapter;

    /**
     * Backs lv_warn_rule over warnRuleList. Rows open the threshold input dialog built in
     * onCreateView.
     */
    private CommonAdapter<DevicePushSettingResponse.DataBean.WarnRuleListBean> commonAdapter3;

    /**
     * Created once in onCreateView and refilled each time the bottom dialog opens. It holds the
     * same bean objects as dataBean's rule lists, not copies made here.
     */
    private List<DevicePushSettingResponse.DataBean.RuleListBean> allList;

    /**
     * Holds at most the first six entries of dataBean's rule list. updateView clears and refills
     * this same list, then notifies the adapter it was given to.
     */
    private List<DevicePushSettingResponse.DataBean.RuleListBean> showList=new ArrayList<>();

    /**
     * Refilled in place by updateView from dataBean's warn rule list, for the same reason as
     * showList.
     */
    private List<DevicePushSettingResponse.DataBean.WarnRuleListBean> warnRuleList=new ArrayList<>();

    /**
     * Spinner shown by onRequestBefore of the four update requests and dismissed in each of their
     * outcome callbacks. It cannot be closed by touching outside. The initial load uses addLoad
     * and removeLoad instead.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Rebuilt on every opening of the bottom dialog, over allList.
     */
    private CommonRecycleAdapter<DevicePushSettingResponse.DataBean.RuleListBean> commonAdapter2;

    /**
     * Cached root view. Inflation, binding, listeners and adapters happen only while it is null,
     * so they are set up once per fragment instance. The reload below runs on every call.
     */
    private View view;

    private int setStatus;//操作状态 1可操作，0不可操作

    /**
     * Puts deviceId and setStatus into the arguments Bundle, which onCreate reads back. Arguments
     * also survive the system recreating the fragment.
     */
    public static DevicePushAlarmClassifyFragment getInstance(long deviceId,int setStatus) {
        DevicePushAlarmClassifyFragment fragment = new DevicePushAlarmClassifyFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putInt("setStatus",setStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects creation through getInstance. Without arguments, getArguments() returns null and
        // this line throws.
        deviceId = getArguments().getLong("deviceId");
        setStatus = getArguments().getInt("setStatus");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view=inflater.inflate(R.layout.fragment_device_push_setting_alarm_classify,null);
            ButterKnife.bind(this, view);
            allList=new ArrayList<>();
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage(getString(R.string.dialog_is_setting));

            // SwitchCompat toggles itself before its OnClickListener runs, so isChecked() here is
            // the new state being requested.
            sc_alarm_classify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setStatus==1){
                        Map<String, Object> map = new HashMap<>();
                        // Only the "alarmActive" key is put in this map. revertSwitch uses that
                        // key to tell which switch to restore.
                        map.put("alarmActive", sc_alarm_classify.isChecked());
                        updateDevicePush(map);
                    }else {
                        Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Same flow as the alarm switch, but under the "warnActive" key.
            sc_warn_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setStatus==1){
                        Map<String, Object> map = new HashMap<>();
                        map.put("warnActive", sc_warn_push.isChecked());
                        updateDevicePush(map);
                    }else {
                        Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Does nothing until dataBean is loaded, because the dialog builds its list from
            // dataBean's rule lists.
            tv_add_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean != null) {
                        showBottomDialog();
                    }
                }
            });

            // Three columns, filled row by row.
            LinearLayoutManager manager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rc_rule.setLayoutManager(manager);

            // Each chip shows ruleName and is selected when ruleStatus is true. It is disabled and
            // drawn at 30% opacity while the alarm switch is off.
            commonAdapter=new CommonRecycleAdapter<DevicePushSettingResponse.DataBean.RuleListBean>(mContext, R.layout.item_device_push_alarm_classify,showList) {
                @Override
                public void convert(ViewHolderRecycle holder,final DevicePushSettingResponse.DataBean.RuleListBean ruleListBean) {
                    holder.setText(R.id.tv_alarm_classify,ruleListBean.getRuleName());
                    holder.getView(R.id.tv_alarm_classify).setSelected(ruleListBean.isRuleStatus());
                    // The switch is read when the row binds. Chips only change after a notify,
                    // which updateView, updateDevicePush and revertSwitch issue.
                    if(sc_alarm_classify.isChecked()){
                        holder.getView(R.id.tv_alarm_classify).setEnabled(true);
                        holder.getView(R.id.tv_alarm_classify).setAlpha(1.0f);
                    }else {
                        holder.getView(R.id.tv_alarm_classify).setEnabled(false);
                        holder.getView(R.id.tv_alarm_classify).setAlpha(0.3f);
                    }


                    holder.getView(R.id.tv_alarm_classify).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (setStatus==1){
                                // The chip and the bean are flipped at once, before the request
                                // goes out. A successful reply reloads everything, replacing
                                // dataBean and rebuilding showList.
                                v.setSelected(!v.isSelected());
                                ruleListBean.setRuleStatus(v.isSelected());


                                Map<String, Object> map = new HashMap<>();
                                map.put("ruleId", ruleListBean.getRuleId());
                                map.put("ruleStatus", ruleListBean.isRuleStatus());
                                // ruleType 1 is the same value insertRuleList sends for this rule
                                // group.
                                map.put("ruleType", 1);
                                updateRule(map);

                            }else {
                                Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }
            };
            rc_rule.setAdapter(commonAdapter);


            commonAdapter3=new CommonAdapter<DevicePushSettingResponse.DataBean.WarnRuleListBean>(mContext, R.layout.item_device_push_warn_rule,warnRuleList) {
                @Override
                public void convert(ViewHolder holder, DevicePushSettingResponse.DataBean.WarnRuleListBean warnRuleListBean) {
                    // Comparator 2 is labelled as an upper limit. Any other comparator value gets
                    // the lower-limit label.
                    if(warnRuleListBean.getComparator()==2){
                        holder.setText(R.id.tv_warn_label,warnRuleListBean.getRuleName()+getString(R.string.upper_limit));
                    }else {
                        holder.setText(R.id.tv_warn_label,warnRuleListBean.getRuleName()+getString(R.string.lower_limit));
                    }


                    // The value and the unit name are joined with no separator between them.
                    holder.setText(R.id.tv_warn_value,warnRuleListBean.getValue()+warnRuleListBean.getParamUnitName());
                }
            };
            lv_warn_rule.setAdapter(commonAdapter3);

            lv_warn_rule.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (setStatus==1){
                        DevicePushSettingResponse.DataBean.WarnRuleListBean warnRuleListBean=warnRuleList.get(position);
                        String min=warnRuleListBean.getParamMin();
                        String max=warnRuleListBean.getParamMax();
                        // Both bounds are the strings the server sent. They are shown as they are
                        // and parsed only when the input is checked.
                        String msg = getString(R.string.range) + "(" + min + " ~ "
                                + max + ") ";
                        String title = "";
                        if(warnRuleListBean.getComparator()==2){
                            title = warnRuleListBean.getRuleName()+getString(R.string.upper_limit);
                        }else {
                            title = warnRuleListBean.getRuleName()+getString(R.string.lower_limit);
                        }
                        // Signed whole numbers with up to 10 characters, prefilled with the
                        // current value. autoDismiss(false) keeps the dialog open after Set, so an
                        // invalid entry can be corrected. The callback dismisses it only after a
                        // valid value is sent.
                        new MaterialDialog.Builder(mContext).title(title)
                                .content(msg).inputType(InputType.TYPE_CLASS_NUMBER
                                | InputType.TYPE_NUMBER_FLAG_SIGNED)
                                .inputRange(0, 10).input(
                                warnRuleListBean.getValue(), warnRuleListBean.getValue(),
                                new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        String value = input.toString();
                                        // The entry must be non-blank and at most 10 characters
                                        // once trimmed. Other cases fall to the two branches at
                                        // the end.
                                        if (!TextUtils.isEmpty(value) && value.trim().length() > 0 && value.trim().length() <= 10) {
                                            boolean inRange;
                                            try {
                                                // The bounds are inclusive. A parse failure of the
                                                // input, min or max counts as out of range. Example:
                                                // min "-20", max "80": entering "85" gives 85 <= 80,
                                                // false, so an illegal-value toast shows and the
                                                // dialog stays open. Entering "-5" passes and is
                                                // sent.
                                                inRange = Double.parseDouble(value) >= Double
                                                        .parseDouble(min)
                                                        && Double.parseDouble(value) <= Double
                                                        .parseDouble(max);
                                            } catch (NumberFormatException ex) {
                                                inRange = false;
                                            }
                                            if (inRange) {
                                                Map<String, Object> map = new HashMap<>();
                                                // The raw typed string is sent as "value", not the
                                                // parsed double. The three ids identify the row.
                                                map.put("id", warnRuleListBean.getId());
                                                map.put("ruleId", warnRuleListBean.getRuleId());
                                                map.put("triggerId", warnRuleListBean.getTriggerId());
                                                map.put("value", value);
                                                updateWarn(map);
                                                // Dismissed right after the asynchronous request is
                                                // started. The list updates only when the success
                                                // callback reloads the setting.
                                                dialog.dismiss();
                                            } else {
                                                Toast.makeText(mContext, R.string.set_value_illegal, Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (value.trim().length() > 10) {
                                            Toast.makeText(mContext, R.string.toast_data_too_long, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, R.string.toast_data_empty, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }).positiveText(R.string.dialog_set).negativeText(R.string.cancel)
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Needs an explicit cancel because autoDismiss(false) also
                                        // stops the Cancel button from closing the dialog.
                                        dialog.cancel();
                                    }
                                }).autoDismiss(false).show();
                    }else {
                        Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }


            });


        }
        // Runs even when the cached view is reused, so coming back to this fragment reloads the
        // settings from the server.
        selectDevicePushSetting();





        return view;
    }

    /**
     * paramsMap is an inherited field reused across calls. It is cleared so that keys from earlier
     * requests are not sent with deviceId.
     */
    private void selectDevicePushSetting(){
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectDevicePushSetting(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int e, Exception e1) {
                removeLoad();
                // An HTTP 401 leads to relogin(). Other errors only stop the loading indicator.
                if (httpResponse.code() == 401) relogin();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                removeLoad();

                // The reply is parsed twice. It is first read as BaseResponse for code and
                // message, and parsed as DevicePushSettingResponse only when the code is 0. A
                // non-zero code shows the server message and keeps the old dataBean.
                BaseResponse base = JsonUtils.fromJson(s, BaseResponse.class);

                if (base.getCode() != 0) {
                    Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePushSettingResponse devicePushSettingResponse = JsonUtils.fromJson(s, DevicePushSettingResponse.class);
                    dataBean = devicePushSettingResponse.getData();
                    // A reply without data leaves the views as they were.
                    if(dataBean!=null){
                        updateView();
                    }





                }

            }
        });
    }


    /**
     * Bottom sheet listing every rule, assigned and unassigned, in a three-column grid. Taps only
     * change ruleStatus on the beans. Confirm sends the full selected set through insertRuleList,
     * and Cancel just dismisses. The caller makes sure dataBean is loaded.
     */
    private void showBottomDialog() {
        final Dialog bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_device_push_alarm_rule, null);
        TextView  tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView  tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        RecyclerView rc_rule_all = (RecyclerView) contentView.findViewById(R.id.rc_rule_all);

        LinearLayoutManager manager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_rule_all.setLayoutManager(manager);

        // allList is rebuilt every time the dialog opens. Current rules come first and are marked
        // selected, then unassigned rules marked unselected. These are the same bean objects the
        // main grid shows, so their ruleStatus is overwritten here and restored when the dialog closes.
        allList.clear();
        // Index-aligned with allList, since both are filled in the same loops in the same order.
        // Example: 2 assigned and 3 unassigned rules give 5 entries, and index 3 is the second
        // unassigned rule.
        final List<Boolean> savedStatus=new ArrayList<>();
        if (dataBean.getRuleList()!=null&&dataBean.getRuleList().size()>0){
            for (int i = 0; i <dataBean.getRuleList().size() ; i++) {
                DevicePushSettingResponse.DataBean.RuleListBean ruleListBean=dataBean.getRuleList().get(i);
                savedStatus.add(ruleListBean.isRuleStatus());
                ruleListBean.setRuleStatus(true);
                allList.add(ruleListBean);
            }

        }

        if (dataBean.getUnRuleList()!=null&&dataBean.getUnRuleList().size()>0){
            for (int i = 0; i <dataBean.getUnRuleList().size() ; i++) {
                DevicePushSettingResponse.DataBean.RuleListBean ruleListBean=dataBean.getUnRuleList().get(i);
                savedStatus.add(ruleListBean.isRuleStatus());
                ruleListBean.setRuleStatus(false);
                allList.add(ruleListBean);
            }

        }

        // Unlike the main grid, chips here are never dimmed and a tap sends no request. Only the
        // bean's ruleStatus changes.
        commonAdapter2=new CommonRecycleAdapter<DevicePushSettingResponse.DataBean.RuleListBean>(mContext, R.layout.item_device_push_alarm_classify,allList) {
            @Override
            public void convert(ViewHolderRecycle holder, final DevicePushSettingResponse.DataBean.RuleListBean ruleListBean) {
                holder.setText(R.id.tv_alarm_classify,ruleListBean.getRuleName());
                holder.getView(R.id.tv_alarm_classify).setSelected(ruleListBean.isRuleStatus());

                holder.getView(R.id.tv_alarm_classify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (setStatus==1){
                            v.setSelected(!v.isSelected());
                            ruleListBean.setRuleStatus(v.isSelected());
                        }else {
                            Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        }



                    }
                });


            }
        };
        rc_rule_all.setAdapter(commonAdapter2);

        // Collects the ruleId of every bean selected at confirm time, including assigned rules
        // left selected, so the request carries the full new set. Example: A and B assigned, C
        // not; deselect B and select C, and ruleIds becomes [A, C]. If nothing is selected, an
        // empty list is sent.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setStatus==1){
                    List<Integer> saveList=new ArrayList<>();
                    for (DevicePushSettingResponse.DataBean.RuleListBean ruleListBean:allList){
                        if(ruleListBean.isRuleStatus()){
                            saveList.add(ruleListBean.getRuleId());
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("ruleIds", saveList);
                    map.put("ruleType", 1);
                    insertRuleList(map);
                    // Dismissing triggers the status restore below. saveList is already built, and
                    // a successful reply replaces dataBean anyway.
                    bottomDialog.dismiss();
                }else {
                    Toast.makeText(mContext,R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }


            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // Runs on every dismissal, whether from confirm, cancel or back. It puts back each bean's
        // ruleStatus from before the dialog, so the main grid's shared beans match the server
        // again.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (int i = 0; i <savedStatus.size() ; i++) {
                    allList.get(i).setRuleStatus(savedStatus.get(i));
                }
            }
        });

        bottomDialog.setContentView(contentView);
        // Read after setContentView, which attaches the params. Width is the full display width
        // and height is 60% of its height. Example: a 1080×2340 display gives 1080×1404 px.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height=(int) ( getResources().getDisplayMetrics().heightPixels*0.6);

        contentView.setLayoutParams(layoutParams);
        // The window is anchored to the bottom edge and uses the sheet's enter and exit animation.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.CustomDialog_style);
        bottomDialog.show();
    }


    /**
     * Rebuilds showList and warnRuleList from dataBean and notifies both adapters. It then syncs
     * the two switches and the add-more button. setChecked set from code does not fire the
     * OnClickListeners, so this sends no update requests.
     */
    private void updateView(){
        showList.clear();
        if(dataBean.getRuleList()!=null){

            List<DevicePushSettingResponse.DataBean.RuleListBean> tempList=new ArrayList<>();
            tempList.addAll(dataBean.getRuleList());

            //只显示前6条
            if(tempList.size()>6){
                for (int i = 0; i <6 ; i++) {
                    showList.add(tempList.get(i));
                }

            }else {
                showList.addAll(tempList);
            }


        }
        // RecyclerView rebinds in its next layout pass, after this method returns, so the chips
        // read the switch value set just below.
        commonAdapter.notifyDataSetChanged();



        warnRuleList.clear();
        if(dataBean.getWarnRuleList()!=null){
            warnRuleList.addAll(dataBean.getWarnRuleList());
        }
        commonAdapter3.notifyDataSetChanged();


        // tv_add_more is enabled and fully opaque only while alarm push is on, matching the chip
        // dimming in the grid.
        sc_alarm_classify.setChecked(dataBean.isAlarmActive());
        if(sc_alarm_classify.isChecked()){
            tv_add_more.setEnabled(true);
            tv_add_more.setAlpha(1.0f);
        }else {
            tv_add_more.setEnabled(false);
            tv_add_more.setAlpha(0.3f);
        }

        sc_warn_push.setChecked(dataBean.isWarnActive());

    }


    /**
     * Sends the complete selected ruleIds set for this device. The server message is shown
     * whatever the code, and code 0 triggers a full reload so the grid shows the new assignment.
     */
    private void insertRuleList(Map<String, Object> map) {
        map.put("deviceId", deviceId);
        APIAction.insertRuleList(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int e, Exception e1) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                if (httpResponse.code() == 401) relogin();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            }

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                BaseResponse base = JsonUtils.fromJson(s, BaseResponse.class);
                Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                if (base.getCode() == 0) {
                    selectDevicePushSetting();
                }

            }
        });
    }

    /**
     * Sends one chip's new status. The server message is toasted, and on code 0 the setting is
     * reloaded. The chip was already flipped locally before sending.
     */
    private void updateRule(Map<String, Object> map) {
        map.put("deviceId", deviceId);
        APIAction.updateRule(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int e, Exception e1) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                if (httpResponse.code() == 401) relogin();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            }

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                BaseResponse base = JsonUtils.fromJson(s, BaseResponse.class);
                Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                if (base.getCode() == 0) {
                    selectDevicePushSetting();
                }

            }
        });
    }

    /**
     * The setting's id is taken from dataBean. Before it is loaded nothing is sent, and a failed
     * or refused update puts the switch back.
     */
    private void updateDevicePush(final Map<String, Object> map) {
        // The switch has already toggled itself, so it is turned back when there is no loaded
        // setting to update.
        if (dataBean == null) {
            revertSwitch(map);
            return;
        }
        map.put("deviceId", deviceId);
        // The setting's own id, which the request needs along with deviceId.
        map.put("id", dataBean.getId());
        APIAction.updateDevicePushSetting(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int e, Exception e1) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                revertSwitch(map);
                if (httpResponse.code() == 401) relogin();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                revertSwitch(map);
            }

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                BaseResponse base = JsonUtils.fromJson(s, BaseResponse.class);
                Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                if (base.getCode() == 0) {

                    // No reload on success, so the add-more button and chip dimming are refreshed
                    // here from the switch's current state.
                    if (sc_alarm_classify.isChecked()) {
                        tv_add_more.setEnabled(true);
                        tv_add_more.setAlpha(1.0f);
                    } else {
                        tv_add_more.setEnabled(false);
                        tv_add_more.setAlpha(0.3f);
                    }
                    commonAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code means the server refused, so the switch returns to the state
                    // it had before the click.
                    revertSwitch(map);
                }

            }
        });
    }

    /**
     * Inverts the value that was sent, restoring the state before the click. Example: turning
     * alarm on sends alarmActive=true, and on failure setChecked(false) is applied. tv_add_more
     * changes only on success, so it still matches the restored switch. The grid is notified
     * because chip enablement reads the switch.
     */
    private void revertSwitch(Map<String, Object> map) {
        if (map.containsKey("alarmActive")) {
            sc_alarm_classify.setChecked(!(Boolean) map.get("alarmActive"));
        }
        if (map.containsKey("warnActive")) {
            sc_warn_push.setChecked(!(Boolean) map.get("warnActive"));
        }
        commonAdapter.notifyDataSetChanged();
    }
    /**
     * Sends the new threshold for one warn rule. The server message is toasted, and code 0 reloads
     * the setting so the list shows the stored value.
     */
    private void updateWarn(Map<String, Object> map) {
        map.put("deviceId", deviceId);
        APIAction.updateWarn(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onError(Response httpResponse, int e, Exception e1) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                if (httpResponse.code() == 401) relogin();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            }

            @Override
            public void onRequestBefore() {
                mProgressDialog.show();
            }

            @Override
            public void onSuccess(Response httpResponse, String s) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                BaseResponse base = JsonUtils.fromJson(s, BaseResponse.class);
                Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
                if (base.getCode() == 0) {
                    selectDevicePushSetting();
                }

            }
        });
    }


}
