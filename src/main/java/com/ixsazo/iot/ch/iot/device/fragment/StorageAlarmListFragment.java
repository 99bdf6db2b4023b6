/*
 * Shows a paged, date-bounded list of storage alarms for one device and cold-storage unit, and
 * lets the user mark alarms as handled or export them. The date pickers and the today, 7-day and
 * 30-day buttons set the range text; onQuery validates it and copies it into jsStartTime and
 * jsendTime, and getAlarmList turns those into epoch seconds and fetches a page into arrays. The
 * adapter draws each alarm from arrays, and its action labels open showDealAlarm, which calls
 * handleAlarm and then reloads from page 1. exportAlarm reuses the range saved by the last
 * accepted onQuery, so a query must pass validation before an export is sent.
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
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.network.newModel.AlarmListResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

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
 * Arguments come from getInstance and are read once in onCreateView. The layout is inflated only
 * once and kept in view, so a re-created view reuses the same widgets and list data.
 */
public class StorageAlarmListFragment extends BaseFragment {
    private AppCompatTextView nullTip;
    private View view;
    private XListView mListView;
    /**
     * Backing list shared with mListAdapter. getAlarmList clears it on a refresh and appends to it
     * on load-more, then notifies the adapter.
     */
    private List<AlarmListResponse.DataBean.ListBean> arrays = new ArrayList<>();

    private CommonAdapter<AlarmListResponse.DataBean.ListBean> mListAdapter;
    private Button mQueryBtn, btn_today, btn_7_day, btn_30_day;
    private AppCompatTextView mStartDateTime, mEndDateTime;
    /**
     * Range from the last query that passed onQuery's checks, as "yyyy-MM-dd HH:mm:ss". They stay
     * null until then, which makes exportAlarm return without a request.
     */
    private String jsStartTime, jsendTime;
    /**
     * Next page number to request, starting at 1. It is reset to 1 by refreshes and range changes
     * and advanced only after a page that is not the last.
     */
    private int page = 1;
    private long coldStorageId, deviceId;
    private String gmtRealTimeData;

    private Button btn_export;

    /**
     * Day-only pattern used to build range text: the preset buttons append " 00:00" or " 23:59" to
     * it, giving the DEFAULT_SHOWN_PATTERN form that onQuery parses.
     */
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Requests an Excel export of the alarms in the saved query range. On success the user is
     * offered a jump to the download center instead of receiving a file here.
     */
    private void exportAlarm() {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // The deviceId is already in the map, but nothing is sent until a query has set both range
        // strings.
        if (jsStartTime == null || jsendTime == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date statrDate = sdf.parse(jsStartTime);
            // Date.getTime() is in milliseconds, so dividing by 1000 sends epoch seconds, the same
            // form getAlarmList uses.
            String startTimeStr = String.valueOf(statrDate.getTime() / 1000);
            map.put("startTime", startTimeStr);

            Date endDate = sdf.parse(jsendTime);
            String endTimeStr = String.valueOf(endDate.getTime() / 1000);
            map.put("endTime", endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.exportAlarmExcel(mContext, mOkHttpHelper, map, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            	addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String json) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(json, BaseResponse.class);
                // Any non-zero code counts as a server-side failure: its message is shown and the
                // download dialog is skipped.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                goDownLoadCenter();
            }


            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                removeLoad();
                // HTTP 401 starts a new login. Other errors only clear the loading indicator.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

        });
    }

    /**
     * Packs the IDs and the time string into the fragment's arguments bundle. The key names must
     * match the ones read back in onCreateView.
     */
    public static StorageAlarmListFragment getInstance(long coldStorageId, long deviceId, String mGmtRealTimeData) {
        StorageAlarmListFragment mStorageAlarmListFragment = new StorageAlarmListFragment();
        Bundle args = new Bundle();
        args.putLong("coldStorageId", coldStorageId);
        args.putLong("deviceId", deviceId);
        args.putString("gmtRealTimeData", mGmtRealTimeData);
        mStorageAlarmListFragment.setArguments(args);
        return mStorageAlarmListFragment;
    }

    /**
     * Confirmation dialog shown after a successful export request. The positive button opens
     * DownloadCenterActivity, and dismissing it leaves the user on this screen.
     */
    private void goDownLoadCenter() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.title_download)
                .content(R.string.content_download)
                .positiveText(R.string.go_download)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction callBack) {
                        // Started from getActivity(), so it only works while the fragment is
                        // attached.
                        startActivity(new Intent(getActivity(), DownloadCenterActivity.class));
                    }
                })
                .cancelable(true)
                .show();
    }

    /**
     * 处理警报
     */
    private void handleAlarm(int id, int handleState, String handleResult) {
        // paramsMap is also filled by getAlarmList. Clearing it first keeps list-query keys out of
        // this request.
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
            public void onSuccess(Response httpResponse, String json) {
                BaseResponse baseResponse = JsonUtils.fromJson(json, BaseResponse.class);
                // The server message is shown for both success and failure codes.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // On code 0 the list reloads from page 1, so the handled alarm's new state and
                // result text appear.
                if (baseResponse.getCode() == 0) {
                    onQuery(true);
                }
            }


            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }
        });

    }

    /**
     * 显示处理警报对话框
     */
    private void showDealAlarm(int id) {
        // Builds the handle-alarm dialog from a custom layout. The user can enter a result and
        // confirm it (state 1), cancel, or tap the no-handle label (state 0).
        View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_alarm_handle, null);
        TextView tvNoHandle = (TextView) customView.findViewById(R.id.tv_no_handle);
        EditText et_result = (EditText) customView.findViewById(R.id.et_result);
        Button btnCancel = (Button) customView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) customView.findViewById(R.id.btn_ok);
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(customView, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        WindowManager window = getActivity().getWindowManager();
        Display display = window.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Display.getWidth() gives pixels. For example, on a 1080-pixel-wide display the dialog
        // becomes 864 pixels wide.
        params.width = (int) (display.getWidth() * 0.8);// 设置dialog宽度为屏幕的80%
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置dialog高度自适应
        dialog.getWindow().setAttributes(params);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = et_result.getText().toString();
                // Accepts text that is not blank and whose trimmed length is at most 50. The
                // untrimmed text is what gets sent.
                if (TextUtils.isEmpty(result.trim()) || result.trim().length() > 50) {
                    Toast.makeText(mContext, R.string.please_input_handle_result, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // State 1 marks the alarm as handled with the text the user typed.
                    handleAlarm(id, 1, result);
                }
            }
        });
        tvNoHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // State 0 still sends a result: the localized no-handle string, which later shows
                // as the alarm's handle content.
                handleAlarm(id, 0, getString(R.string.no_handle));
            }
        });
    }

    /**
     * Wires up every control in the inflated layout: range buttons, pickers, empty tip, list and
     * adapter, and export button. It presets the range to today but does not run a query itself.
     * Click handlers refer to mListView, which is assigned further down, so they rely on clicks
     * arriving only after this method returns.
     */
    private void showView() {
        mQueryBtn = (Button) view.findViewById(R.id.btn_query);
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual query clears the preset highlight, because the pickers may no longer
                // hold a preset range. In dark mode all three labels are white; otherwise they all
                // go black.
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
                // Restarting at page 1 and disabling load-more until the response reports more
                // pages keeps a new range from being appended to the old results.
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });
        mStartDateTime = (AppCompatTextView) view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) view.findViewById(R.id.actv_end_date_time);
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
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                // Today's range is midnight to 23:59 on the device's current date. Picker text has
                // minute precision, and onQuery pads it with ":00" and ":59".
                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat format1 = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);
                String todayStart = format1.format(c1.getTime()) + " 00:00";
                String todayEnd = format1.format(c1.getTime()) + " 23:59";
                mStartDateTime.setText(todayStart);
                mEndDateTime.setText(todayEnd);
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
                Calendar c = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);
                String todayEnd = format.format(c.getTime()) + " 23:59";
                // Going back six days gives seven calendar days including today. For example, on
                // the 10th the range runs from the 4th at 00:00 to the 10th at 23:59.
                c.add(Calendar.DATE, -6);
                String s1_dayStart = format.format(c.getTime()) + " 00:00";
                mStartDateTime.setText(s1_dayStart);
                mEndDateTime.setText(todayEnd);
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
                Calendar c = Calendar.getInstance();
                SimpleDateFormat simpleDateday = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);
                String todayEnd = simpleDateday.format(c.getTime()) + " 23:59";
                // Going back 29 days gives thirty calendar days including today. That is just
                // under 30 days in length, inside onQuery's 31-day limit.
                c.add(Calendar.DATE, -29);
                String s1_dayStart = simpleDateday.format(c.getTime()) + " 00:00";
                mStartDateTime.setText(s1_dayStart);
                mEndDateTime.setText(todayEnd);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });

        // Initial state: today is highlighted, white on its selected background in light mode, and
        // all labels are white in dark mode, the same as the today button's handler.
        btn_today.setSelected(true);
        btn_7_day.setSelected(false);
        btn_30_day.setSelected(false);
        if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.black));
            btn_30_day.setTextColor(getResources().getColor(R.color.black));
        }
        // Fills both pickers with today's range so the first refresh or query has valid text to
        // parse.
        Calendar c1 = Calendar.getInstance();
        SimpleDateFormat format1 = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);
        String todayStart = format1.format(c1.getTime()) + " 00:00";
        String todayEnd = format1.format(c1.getTime()) + " 23:59";
        mStartDateTime.setText(todayStart);
        mEndDateTime.setText(todayEnd);


        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setEnabled(true);
        // Tapping the empty-list tip retries the query from page 1.
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });
        //列表
        mListView = (XListView) view.findViewById(R.id.xl_alarm);
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        //设置滚动条
        mListView.setVerticalScrollBarEnabled(false);
        // A transparent divider 30 pixels high leaves blank gaps between alarm cards.
        mListView.setDivider(new ColorDrawable());//设置分隔线透明色
        mListView.setDividerHeight(30);
        // Binds one alarm into tip_list_item. Every branch sets visibility and colours explicitly
        // because recycled rows keep their previous values.
        mListAdapter = new CommonAdapter<AlarmListResponse.DataBean.ListBean>(mContext, R.layout.tip_list_item, arrays) {
            @Override
            public void convert(ViewHolder holder, final AlarmListResponse.DataBean.ListBean alarmBean) {
                //标题区参数
                holder.setText(R.id.tv_tip_title, alarmBean.getAlarmName());
                holder.setText(R.id.tv_time, alarmBean.getAlarmTime());
                holder.setText(R.id.tv_content, alarmBean.getAlarmMessage());
                holder.setText(R.id.tv_content_detail, alarmBean.getAlarmMessage());

                // Handle state 0 means unhandled: the action label reads "unhandle" in red. Any
                // handle content already stored (such as the no-handle text) is still shown in the
                // detail section.
                if (alarmBean.getHandleState() == 0) {
                    holder.setText(R.id.tv_action, getString(R.string.unhandle));
                    holder.setText(R.id.tv_action_detail, getString(R.string.unhandle));
                    //处理结果
                    if (TextUtils.isEmpty(alarmBean.getHandleContent())) {
                        // Without handle content the handler/result block is hidden.
                        holder.setVisibility(R.id.ll_handle_detail, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ll_handle_detail, View.VISIBLE);
                        holder.setText(R.id.tv_handle_user, alarmBean.getUserName() + " " + getString(R.string.handled));
                        holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    }
                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.red));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.red));

                } else {
                    // Any non-zero state is drawn as handled: the handle content replaces the
                    // action text in green, and the handler name is shown with it.
                    holder.setVisibility(R.id.ll_handle_detail, View.VISIBLE);
                    holder.setText(R.id.tv_handle_user, alarmBean.getUserName() + " " + getString(R.string.handled));
                    holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    holder.setText(R.id.tv_action, alarmBean.getHandleContent());
                    holder.setText(R.id.tv_action_detail, alarmBean.getHandleContent());
                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.green));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.green));
                }

                // The expanded flag lives on the bean, so it survives recycling and the re-bind
                // caused by notifyDataSetChanged. Only one of the two content blocks is visible at
                // a time.
                if (alarmBean.isShowMore()) {
                    holder.getView(R.id.ll_content).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content_detail).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_content_detail).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                }
                //展开
                holder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding flips the flag and redraws the whole list rather than one row.
                        alarmBean.setShowMore(true);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
                //收起
                holder.getView(R.id.ll_content_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alarmBean.setShowMore(false);
                        mListAdapter.notifyDataSetChanged();
                    }
                });
                //处理警报
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only unhandled alarms open the handle dialog. Taps on handled ones do
                        // nothing.
                        if (alarmBean.getHandleState() == 0) {
                            showDealAlarm(alarmBean.getId());
                        }
                    }
                });


                holder.getView(R.id.tv_action_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alarmBean.getHandleState() == 0) {
                            showDealAlarm(alarmBean.getId());
                        }
                    }
                });
            }
        };
        mListView.setAdapter(mListAdapter);

        // Export uses the last accepted query range, not the current picker text.
        btn_export = (Button) view.findViewById(R.id.btn_export);

        btn_export.setVisibility(View.VISIBLE);
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exportAlarm();
            }
        });

    }

    //监听加载或刷新后状态
    public IXListViewListener mListViewListener = new IXListViewListener() {
        // Pull-to-refresh hides the empty tip and reloads page 1. Load-more stays off until the
        // response shows another page exists.
        @Override
        public void onRefresh() {
            page = 1;
            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        // Requests the page number left by the last successful load. isRefresh is false, so
        // results are appended.
        @Override
        public void onLoadMore() {
            onQuery(false);
        }
    };


    /**
     * 比较2个日期的大小
     *
     * @return true 第一个日期小于第二个日期 false 其他情况
     */


    public boolean compareDate(String date1, String date2, String dateFormat) {
        // Returns true only when date2 is strictly later than date1. Equal times or text that
        // fails to parse give false. For example, "yyyy-MM-dd 10:00:00" against "yyyy-MM-dd
        // 09:59:59" on the same day returns false.
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        Date dt1 = null;
        try {
            dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if ((dt2.getTime() - dt1.getTime()) > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return false;
    }

    /**
     * 获取数据
     */
    public void getAlarmList(boolean isRefresh) {
        // Builds the list request: "start" carries the page number rather than a row offset, pages
        // hold 20 rows, and the range goes out as epoch seconds.
        paramsMap.clear();
        if (isRefresh) {
            page = 1;
        }
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(20));
        paramsMap.put("deviceId", String.valueOf(this.deviceId));
        paramsMap.put("coldId", String.valueOf(this.coldStorageId));//冷链id
        paramsMap.put("coldType", "0");
        // jsStartTime and jsendTime were set by onQuery just before this is called, so they are in
        // this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date statrDate = sdf.parse(jsStartTime);
            String startTimeStr = String.valueOf(statrDate.getTime() / 1000);
            paramsMap.put("startTimeStamp", startTimeStr);
            Date endDate = sdf.parse(jsendTime);
            String endTimeStr = String.valueOf(endDate.getTime() / 1000);
            paramsMap.put("endTimeStamp", endTimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.getStorageAlarmList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response httpResponse, String json) {
                // Both spinners are stopped on every outcome, because the request may have come
                // from either pull gesture.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse baseResponse = JsonUtils.fromJson(json, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                AlarmListResponse entityJson = JsonUtils.fromJson(json, AlarmListResponse.class);
                if (entityJson == null) {
                    return;
                }
                // A refresh replaces the list; load-more appends the next page after the current
                // rows.
                if (isRefresh)
                    arrays.clear();
                arrays.addAll(entityJson.getData().getList());
                mListAdapter.notifyDataSetChanged();
                showNull(arrays.size() == 0);
                // On the last page, load-more is disabled. Otherwise page moves forward by one, so
                // the next onLoadMore asks for the following page.
                if (entityJson.getData().isIsLastPage())//是否为最后一页
                {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                    page++;
                }
            }


            @Override
            public void onError(Response httpResponse, int responseCode, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and reads arguments only the first time. Later calls return the cached view,
        // keeping the list and range as they were.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_alarm_list, null);
            deviceId = this.getArguments().getLong("deviceId");
            coldStorageId = this.getArguments().getLong("coldStorageId");
            gmtRealTimeData = this.getArguments().getString("gmtRealTimeData");
            showView();
        }
        return view;
    }

    /**
     * 查询
     *
     * @param isRefresh
     */
    public void onQuery(boolean isRefresh) {
        // Empty picker text skips the query without a message and without stopping any running
        // refresh animation.
        String startDate = mStartDateTime.getText().toString();
        String endDate = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            //限制只能查询31天内数据
            try {
                long startLong = DateUtils.stringToLong(startDate, DEFAULT_SHOWN_PATTERN);
                long endLong = DateUtils.stringToLong(endDate, DEFAULT_SHOWN_PATTERN);
                // 2678400 is 31 × 86400, the number of seconds in 31 days. Wider ranges are
                // rejected before any request is made, and any pull animation is stopped.
                if (((endLong - startLong) > 2678400L)) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pads minute precision to seconds so the end minute is included. For example,
                // "yyyy-MM-dd 23:59" becomes "yyyy-MM-dd 23:59:59", and a start of "yyyy-MM-dd
                // 08:30" becomes "yyyy-MM-dd 08:30:00".
                jsStartTime = startDate + ":00";
                jsendTime = endDate + ":59";
                //判断时间大小，防止日期颠倒
                boolean result = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");
                if (result) {
                    getAlarmList(isRefresh);
                } else {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当列表为空，显示
     *
     * @param isNull
     */
    public void showNull(boolean isNull) {
        // Called after each successful load with whether arrays is empty, and hidden on
        // pull-to-refresh before the reload.
        if (isNull) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }
}
