/*
 * Shows one device's alarm records for a chosen time window as a paged, pull-to-refresh list. From
 * the list the user can mark an alarm handled, open a fault-repair web page for its rule, or
 * export the window's alarms. The preset buttons, the query button, the empty-tip retry and the
 * list gestures all lead to onQuery, which checks the window, stores its second-precision texts
 * and calls getAlarmList. The page counter and the arrays list are shared across requests: every
 * refresh starts again at page 1, and each successful response that is not the last page advances
 * it. Export reads the window stored by the last onQuery call, so it does nothing until a query
 * has run.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.network.newModel.AlarmListResponse;
import com.ixsazo.iot.ch.network.newModel.AlarmRuleDTO;
import com.ixsazo.iot.ch.network.newModel.AlarmRuleResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.WebActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 设备告警fragment
 */
public class DeviceAlarmListFragment extends BaseFragment {

    /**
     * Inflated once and then returned again by onCreateView, so the widgets and listeners bound in
     * showView stay attached to it.
     */
    private View view;
    private Button mQueryBtn;
    private XListView mListView;
    /**
     * Rebuilt on every bind through convert below; its listeners change row beans and call
     * notifyDataSetChanged on this same adapter.
     */
    private CommonAdapter<AlarmListResponse.DataBean.ListBean> mListAdapter;
    private AppCompatTextView nullTip;
    /**
     * Given to the adapter at construction and changed in place by getAlarmList, which clears it
     * on refresh, appends each page and then notifies the adapter.
     */
    private List<AlarmListResponse.DataBean.ListBean> arrays = new ArrayList<AlarmListResponse.DataBean.ListBean>();
    /**
     * Next page to request, counting from 1. Every refresh path sets it back to 1, and only a
     * successful response that is not the last page increments it.
     */
    private int page = 1;
    private long deviceId;

    /**
     * Field text with ":00" (start) or ":59" (end) appended by onQuery. Both getAlarmList and
     * exportAlarm parse these strings into epoch seconds. They stay null until onQuery first finds
     * both fields filled.
     */
    private String jsStartTime;
    private String jsendTime;
    private Button btn_7_day;
    private Button btn_30_day;
    private Button btn_today;

    private List<DevicePermissionResponse.DataBean> permissionList;
    private Button btn_export;
    /**
     * The export click handler allows export only when this is 1. onCreate sets it from the
     * DEVICE_ALARM_EXPORT entry, and it stays 0 when the list has no such entry.
     */
    private int exportPermission=0;

    /**
     * Asks the server to export this device's alarms for the window of the last query. On success
     * the user is offered a jump to the download center.
     */
    private void exportAlarm() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // Returns without sending anything until onQuery has stored both bounds.
        if (jsStartTime == null || jsendTime == null) {
            return;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // getTime() is in milliseconds, so dividing by 1000 truncates to whole seconds: 5,999
            // ms becomes 5. No time zone is set on the format, so the device's default zone
            // decides the instant.
            map.put("startTime", String.valueOf(simpleDateFormat.parse(jsStartTime).getTime() / 1000));
            map.put("endTime", String.valueOf(simpleDateFormat.parse(jsendTime).getTime() / 1000));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.exportAlarmExcel(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Every one of onFailure, onError and onSuccess calls removeLoad, so the loading
                // indicator is hidden however the request ends.
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                // An HTTP 401 sends the user to log in again. Any other error only hides the
                // loader.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse localBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Only the code and message are read from the reply. Code 0 leads to the
                // download-center prompt, and any other code shows the server's message.
                if (localBaseResponse.getCode() != 0) {
                    Toast.makeText(mContext, localBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    goDownLoadCenter();
                }
            }
        });
    }

    /**
     * Builds the fragment with the default window, which showView sets to the last seven days. The
     * permission list must be non-null, because onCreate iterates over it.
     */
    public static DeviceAlarmListFragment getInstance(long deviceId, String deviceTypeName, List<DevicePermissionResponse.DataBean> permissionList) {
        DeviceAlarmListFragment alarmListFragment = new DeviceAlarmListFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putString("deviceTypeName", deviceTypeName);
        // The cast succeeds only when the runtime list implements Serializable, as ArrayList does.
        // Otherwise it throws ClassCastException here.
        args.putSerializable("permissionList",(Serializable)permissionList);
        alarmListFragment.setArguments(args);
        return alarmListFragment;
    }

    /**
     * Also presets the window. showView copies these texts into the fields unchanged, so they must
     * be in "yyyy-MM-dd HH:mm" form: onQuery appends seconds and parses them with "yyyy-MM-dd
     * HH:mm:ss".
     */
    public static DeviceAlarmListFragment getInstance(long deviceId, String deviceTypeName,List<DevicePermissionResponse.DataBean> permissionList,String startTime, String endTime) {
        DeviceAlarmListFragment alarmListFragment = new DeviceAlarmListFragment();
        Bundle args = new Bundle();
        args.putLong("deviceId", deviceId);
        args.putString("deviceTypeName", deviceTypeName);
        args.putSerializable("permissionList",(Serializable)permissionList);
        args.putString("startDateTime", startTime);
        args.putString("endDateTime", endTime);
        alarmListFragment.setArguments(args);
        return alarmListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        // Takes setStatus from the first DEVICE_ALARM_EXPORT entry and stops, so any later entry
        // with the same code is ignored.
        for(int i=0;i<permissionList.size();i++){
            DevicePermissionResponse.DataBean item = permissionList.get(i);
            if(item.getPermissionCode().equals("DEVICE_ALARM_EXPORT")){
                exportPermission = item.getSetStatus();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is cached, showView runs once per fragment instance. Later calls return
        // the same view without binding it again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_alarm_list, null);
            showView();
        }
        return view;
    }

    /**
     * Receives the list's pull gestures. A refresh starts from page 1, hides the empty tip and
     * turns off load-more until a response reports another page. Load-more keeps whatever page the
     * last success left.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            page = 1;
            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {
            onQuery(false);
        }
    };

    private void showView() {
        mQueryBtn = (Button) view.findViewById(R.id.btn_query);

        // A manual query unselects every preset, because the window now comes from the fields as
        // the user edited them. All three presets return to the unselected text color.
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });

        mStartDateTime = view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = view.findViewById(R.id.actv_end_date_time);
        // The picker is given the field to fill. onQuery later reads that text and expects
        // "yyyy-MM-dd HH:mm", to which it appends seconds.
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), mEndDateTime);
            }
        });
        btn_today = (Button) view.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(true);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                // In light mode only the selected preset's text turns white. In dark mode all
                // three stay white.
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // Today's window runs from 00:00 to 23:59 of the current local date, which onQuery
                // widens to 00:00:00 and 23:59:59.
                Calendar calendar = Calendar.getInstance();
                String day = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                String startDayValue = day + " 00:00";
                String endDayValue = day + " 23:59";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });
        btn_7_day = (Button) view.findViewById(R.id.btn_7_day);
        btn_7_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_7_day.setSelected(true);
                btn_today.setSelected(false);
                btn_30_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                //时间
                Calendar calendar = Calendar.getInstance();
                // The end is formatted before calendar.add moves the calendar, because add changes
                // the same object. The start is then seven dates back, so the window spans eight
                // dates: if today is the 10th, it runs from the 3rd at 00:00 to the 10th at 23:59.
                String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime())+" 23:59";
                //七天前
                calendar.add(Calendar.DATE, -7);
                String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });
        btn_30_day = (Button) view.findViewById(R.id.btn_30_day);
        btn_30_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_30_day.setSelected(true);
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                }
                //时间
                Calendar calendar = Calendar.getInstance();
                // As with the 7-day preset, the end is taken first. Going back 30 dates gives a
                // window covering 31 calendar dates, today included.
                String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 23:59";
                //三十天前
                calendar.add(Calendar.DATE, -30);
                String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) +" 00:00";
                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });
        // The starting highlight is the 7-day preset. It stays on that preset even when the
        // arguments supply a different window below.
        btn_today.setSelected(false);
        btn_7_day.setSelected(true);
        btn_30_day.setSelected(false);
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_today.setTextColor(getResources().getColor(R.color.black));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.black));
        }

        // Only the second getInstance overload puts startDateTime. Its values go into the fields
        // as given.
        if (getArguments().containsKey("startDateTime")) {
            String startDateTime = getArguments().getString("startDateTime");
            String endDateTime = getArguments().getString("endDateTime");
            mStartDateTime.setText(startDateTime);
            mEndDateTime.setText(endDateTime);
        } else {
            //时间
            Calendar calendar = Calendar.getInstance();
            String endDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 23:59";
            //七天前
            calendar.add(Calendar.DATE, -7);
            String startDayValue = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()) + " 00:00";
            mStartDateTime.setText(startDayValue);
            mEndDateTime.setText(endDayValue);
        }

        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setEnabled(true);
        // Tapping the empty tip runs the current window again as a refresh. getAlarmList resets
        // page to 1 for refreshes.
        nullTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });

        mListView = view.findViewById(R.id.xl_alarm);
        mListView.setFetchMore(0x01);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable());
        // The divider height is in pixels, so the gap's physical size depends on screen density.
        mListView.setDividerHeight(30);
        mListAdapter = new CommonAdapter<AlarmListResponse.DataBean.ListBean>(mContext, R.layout.tip_list_item, arrays) {
            @Override
            public void convert(final ViewHolder holder, final AlarmListResponse.DataBean.ListBean alarmBean) {
                holder.setText(R.id.tv_tip_title, alarmBean.getAlarmName());
                holder.setText(R.id.tv_time, alarmBean.getAlarmTime());
                holder.setText(R.id.tv_content, alarmBean.getAlarmMessage());
                holder.setText(R.id.tv_content_detail, alarmBean.getAlarmMessage());
                // Only state 0 counts as unhandled, with a red label. Any other value is shown as
                // handled in green. An unhandled alarm still shows the handle-detail block when it
                // carries handle content.
                if (alarmBean.getHandleState() == 0) {
                    // 未处理
                    holder.setText(R.id.tv_action, getString(R.string.unhandle));
                    holder.setText(R.id.tv_action_detail, getString(R.string.unhandle));
                    if (TextUtils.isEmpty(alarmBean.getHandleContent())) {
                       holder.setVisibility(R.id.ll_handle_detail,View.GONE);
                    } else {
                        // 已处理
                        holder.setVisibility(R.id.ll_handle_detail,View.VISIBLE);
                        String name = alarmBean.getUserName();
                        holder.setText(R.id.tv_handle_user, (TextUtils.isEmpty(name)?"":name) + " " + getString(R.string.handled));
                        holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    }

                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.red));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.red));
                } else {
                    // 已处理
                    holder.setVisibility(R.id.ll_handle_detail,View.VISIBLE);
                    String name = alarmBean.getUserName();
                    holder.setText(R.id.tv_handle_user, (TextUtils.isEmpty(name)?"":name) + " " + getString(R.string.handled));
                    holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    holder.setText(R.id.tv_action, getString(R.string.handled));
                    holder.setText(R.id.tv_action_detail, getString(R.string.handled));

                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.green));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.green));
                }
                // The expand flag lives on the bean, so a row keeps its expanded or collapsed
                // state when it is bound again. Tapping tv_content expands the row, tapping the
                // expanded block collapses it, and each tap notifies the adapter to rebind.
                if (alarmBean.isShowMore()) {
                    holder.getView(R.id.ll_content).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content_detail).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_content_detail).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alarmBean.setShowMore(true);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.ll_content_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alarmBean.setShowMore(false);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
                // The state is checked again when the tap happens, so tapping an alarm already
                // handled opens no dialog.
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alarmBean.getHandleState() == 0) {
                            //处理告警
                            showDealAlarm(alarmBean.getId());
                        }
                    }
                });
                holder.getView(R.id.tv_action_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alarmBean.getHandleState() == 0) {
                            //处理告警
                            showDealAlarm(alarmBean.getId());
                        }
                    }
                });
                // With no fault code, the repair-info row is hidden and the code text falls back
                // to "--".
                String faultCode = alarmBean.getFaultCode();
                if (TextUtils.isEmpty(faultCode)) {
                    holder.setVisibility(R.id.ll_fix_info,View.GONE);
                    holder.setText(R.id.tv_error_code,"--");
                } else {
                    holder.setVisibility(R.id.ll_fix_info,View.VISIBLE);
                    holder.setText(R.id.tv_error_code,faultCode);
                }
                holder.getView(R.id.tv_fix).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the alarm's rule id. The rule's details become the query of the
                        // repair page opened by getAlarmRuleDetail.
                        getAlarmRuleDetail(alarmBean.getAlarmRuleId());//告警规则Id
                    }
                });
            }
        };
        mListView.setAdapter(mListAdapter);
        mListView.firstLoad();

        btn_export = (Button) view.findViewById(R.id.btn_export);
        // The button is always shown. Permission is checked on each click against
        // exportPermission, and a denied click shows a toast instead.
        btn_export.setVisibility(View.VISIBLE);
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(exportPermission == 1) {
                    exportAlarm();
                }else{
                    Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 时间比较：按DATE_TYPE解析，endTime晚于startTime时返回true，否则或解析失败时返回false
     *
     * @param startTime (String)
     * @param endTime   (String)
     * @param DATE_TYPE 日期格式
     * @return (boolean) endTime是否晚于startTime
     */
    public boolean compareDate(String startTime, String endTime, String DATE_TYPE) {
        boolean iscompara = false;
        SimpleDateFormat compdateformat = new SimpleDateFormat(DATE_TYPE);
        try {
            final Date date1 = compdateformat.parse(startTime);
            final Date date2 = compdateformat.parse(endTime);
            final long one = date1.getTime();
            final long two = date2.getTime();
            if (two > one) {
                iscompara = true;
            }
        } catch (final Exception e) {
            // The exception is swallowed and the method returns false, so onQuery treats
            // unparsable text the same as an end that is not after the start.
            e.getLocalizedMessage();
        }
        return iscompara;
    }

    /**
     * Every query trigger comes through here. Seconds are appended so the end covers its whole
     * minute. Start and end both "08:30" become "08:30:00" and "08:30:59", and since 59 seconds
     * later counts as later, a one-minute window is valid. Nothing is done when either field is
     * empty.
     */
    public void onQuery(boolean isRefresh) {
        String startTime = mStartDateTime.getText().toString();
        String endTime = mEndDateTime.getText().toString();
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
        } else {
            // These are stored before the comparison, so exportAlarm uses them even when the check
            // below fails.
            jsStartTime = startTime + ":00";
            jsendTime = endTime + ":59";
            boolean iscompara = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");
            if (iscompara) {
                getAlarmList(isRefresh);
            } else {
                // Both indicators are stopped because this call may have come from either a
                // refresh or a load-more.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
            }
        }

    }

    private AppCompatTextView mStartDateTime;


    private AppCompatTextView mEndDateTime;

    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd"; //默认的时间显示格式
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Fetches one page of alarms for the stored window and merges it into arrays. A refresh
     * replaces the list, and load-more appends to it.
     */
    public void getAlarmList(boolean isRefresh) {
        // paramsMap is also used by handleAlarm and getAlarmRuleDetail. Clearing it first keeps
        // another request's keys out of this one.
        paramsMap.clear();
        if (isRefresh) {
            page = 1;
        }
        paramsMap.put("page", String.valueOf(page));
        // The page size is fixed at 20 rows.
        paramsMap.put("rows", String.valueOf(20));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // This uses the same epoch-second conversion as exportAlarm. If parsing throws, the
            // keys not yet put are missing from the request.
            paramsMap.put("startTime", String.valueOf(simpleDateFormat.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(simpleDateFormat.parse(jsendTime).getTime() / 1000));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.getAlarmList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse localBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (localBaseResponse.getCode() != 0) {
                    Toast.makeText(mContext, localBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AlarmListResponse alarmListResponse = JsonUtils.fromJson(result, AlarmListResponse.class);
                    if (alarmListResponse != null) {
                        // The old rows are cleared only after a successful response, so a failed
                        // refresh leaves the previous list on screen.
                        if (isRefresh) {
                            arrays.clear();
                        }
                        arrays.addAll(alarmListResponse.getData().getList());
                        mListAdapter.notifyDataSetChanged();
                        showNull(arrays.size() == 0);

                        // After page 1 succeeds with more data, page becomes 2, and the next
                        // onLoadMore asks for page 2. A failed request leaves page unchanged, so a
                        // retry asks for the same page.
                        if (alarmListResponse.getData().isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                            page++;
                        }
                    }
                }
            }
        });
    }

    public void showNull(boolean arg0) {
        if (arg0) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a handle decision for one alarm. showDealAlarm calls it with state 1 and the typed
     * text, or with state 0 and a localized no-handle text. The server's message is shown whatever
     * the code. On code 0 the list is queried again from page 1, so the row shows its new state.
     */
    private void handleAlarm(int id, int handleState, String handleResult) {
        paramsMap.clear();
        paramsMap.put("id", String.valueOf(id));
        paramsMap.put("handleState", String.valueOf(handleState));
        paramsMap.put("handleResult", handleResult);
        APIAction.handleAlarm(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse localBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, localBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (localBaseResponse.getCode() != 0) {
                } else {
                    onQuery(true);
                }
            }
        });
    }

    /**
     * 输入告警处理结果
     */
    private void showDealAlarm(final int id) {
        // Opens a dialog in which the user either confirms handling with a written result or
        // chooses not to handle the alarm.
        View pop = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_alarm_handle, null);
        final TextView tvNoHandle = (TextView) pop.findViewById(R.id.tv_no_handle);
        final EditText et_result = (EditText) pop.findViewById(R.id.et_result);
        Button btnCancel = (Button) pop.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) pop.findViewById(R.id.btn_ok);

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(pop, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        final Display display = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 80% of the display width in pixels, truncated: 1080 gives 864. The height
        // follows the content.
        p.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p); // 设置生效

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is what gets sent.
                String result = et_result.getText().toString();
                // Empty or blank input is rejected, and so is input longer than 50 characters
                // after trimming. The text is sent as typed.
                if (TextUtils.isEmpty(result.trim()) || result.trim().length() > 50) {
                    Toast.makeText(mContext, R.string.please_input_handle_result, Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                // 已处理
                handleAlarm(id, 1, result);
            }
        });
        // Choosing not to handle skips the input check and sends state 0 with a localized text.
        tvNoHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handleAlarm(id, 0, getString(R.string.no_handle));
            }
        });
    }

    /**
     * Loads one alarm rule for this device and opens its repair page in WebActivity. The page
     * receives the rule's type name, fault code, interpretation and suggestions in its query
     * string.
     */
    public void getAlarmRuleDetail(int id) {
        paramsMap.clear();
        paramsMap.put("ruleId", String.valueOf(id));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getDeviceAlarmRuleById(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse localBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (localBaseResponse.getCode() != 0) {
                    Toast.makeText(mContext, localBaseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AlarmRuleResponse deviceRuleResponse = JsonUtils.fromJson(result, AlarmRuleResponse.class);
                    // The data object is read without a null check once the code is 0.
                    AlarmRuleDTO dto = deviceRuleResponse.getData();
                    String deviceTypeName = dto.getDeviceTypeName();
                    if (TextUtils.isEmpty(deviceTypeName)) {
                        deviceTypeName = "--";
                    }
                    String fUrl;

                    //URL编码
                    String codeUrl;
                    try {
                        // Each value is encoded on its own so that '&' or '=' inside it cannot
                        // split the query. For example, a space becomes '+'. Only deviceTypeName
                        // gets a "--" fallback; the other fields are sent empty when missing.
                        codeUrl = "deviceTypeName=" + URLEncoder.encode(deviceTypeName, "UTF-8")
                                + "&faultCode=" + URLEncoder.encode(dto.getFaultCode() == null ? "" : dto.getFaultCode(), "UTF-8")
                                + "&faultInterpretation=" + URLEncoder.encode(dto.getFaultInterpretation() == null ? "" : dto.getFaultInterpretation(), "UTF-8")
                                + "&handleSuggestions=" + URLEncoder.encode(dto.getHandleSuggestions() == null ? "" : dto.getHandleSuggestions(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support UTF-8, so in practice this branch is
                        // not reached.
                        throw new RuntimeException(e);
                    }
                    // The encoded query is appended to a fixed page address. WebActivity also
                    // receives a title, a share flag and the raw, unencoded fault code.
                    fUrl = "http://cloud.example/appDownLoad/faultCode?" + codeUrl;
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("title", "智能维修");
                    intent.putExtra("url", fUrl);
                    intent.putExtra("share", true);
                    intent.putExtra("faultCode", dto.getFaultCode());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a cancelable dialog after a successful export. Its single positive button opens
     * DownloadCenterActivity, and dismissing it does nothing else.
     */
    private void goDownLoadCenter() {
        new MaterialDialog.Builder(mContext).title(R.string.title_download).content(R.string.content_download)
                .positiveText(R.string.go_download)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(getActivity(), DownloadCenterActivity.class);
                        startActivity(intent);
                    }
                }).cancelable(true).show();
    }
}
