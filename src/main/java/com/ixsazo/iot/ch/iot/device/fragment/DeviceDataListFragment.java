/*
 * Shows one device's recorded sensor readings as a paged table for a chosen time range, and lets
 * the user add a remark to any row or request an Excel or PDF export. Every query, whether from
 * the quick-range buttons, the query button, pull-to-refresh, load-more or a return after a probe
 * rename, goes through initQuery. initQuery validates the two date-time text views and fills
 * jsStartTime and jsendTime, then calls loadFlowHtml. loadFlowHtml sends the request and, on
 * success, rebuilds the header columns, appends rows to deviceDataBeans and keeps the page number
 * and row keys for the next page. The export dialog and the remark call reuse the stored time
 * range and the inherited request map.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.DeviceDataAdapter;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.Utils;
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

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

/**
 * @描述 设备详情的传感器数据信息
 */
public class DeviceDataListFragment extends BaseFragment {
    /**
     * Day-only pattern used to build the quick-range texts; the hour and minute parts are appended
     * as fixed strings.
     */
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    private View view;
    private long deviceId;
    /**
     * Sent as deviceTypeId with both the list and the remark requests.
     */
    private int typeId;//设备的类型id
    private String deviceName;//记录仪昵称
    private String deviceType;
    private String deviceGuid;//设备guid
    /**
     * Read from the arguments in onCreate; no other code in this class reads it.
     */
    private String gmtRealTimeData;//实时的数据信息
    private TextView tv_time;
    private LinearLayout mTitleLayout;
    private LinearLayout ll_data;//包含数据的head和list
    private XListView mListView;
    private DeviceDataAdapter mAdapter;
    private TextView txtNoData;
    private AppCompatTextView mStartDateTime, mEndDateTime;
    private Button btn_today, btn_7_day, btn_30_day;
    private Button btn_export;
    /**
     * Start of the current query at seconds resolution (yyyy-MM-dd HH:mm:ss), built by initQuery
     * from the start text plus ":00"; loadFlowHtml and the export dialog convert it to epoch
     * seconds.
     */
    public String jsStartTime;
    /**
     * End of the current query, built from the end text plus ":59", so the whole last minute is
     * included.
     */
    public String jsendTime;
    private Button mQueryBtn;
    private LinearLayout ll_head;
    /**
     * Next page number to request; reset to 1 before every refreshing query and increased only
     * after a successful page that reports more data.
     */
    public int page = 1;
    /**
     * Page size sent as rows with every list request.
     */
    private int rows = 20;
    /**
     * Row keys from the latest successful response; only a load-more request (refresh false) sends
     * them back so the next page continues from there.
     */
    private String startRowKey;
    private String endRowKey;
    /**
     * Report interval from the latest successful list response; shown in the PDF export dialog
     * next to the data-interval input.
     */
    private String reportInterval;
    /**
     * Rows shown in the table, passed to the adapter; a refresh clears it, each successful page
     * appends to it, and its size decides whether the no-data text is shown.
     */
    private List<DeviceDataListResponse.DataBeanX.DataBean> deviceDataBeans = new ArrayList<>();

    /**
     * Builds the fragment with its device details stored in the arguments Bundle, which Android
     * restores when it re-creates the fragment; onCreate reads the same six keys back, so a key
     * renamed here must be renamed there too.
     */
    public static DeviceDataListFragment getInstance(long id, int typeId, String nickName, String deviceType, String gmtRealTimeData, String deviceGuid) {
        DeviceDataListFragment fragment = new DeviceDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", id);
        bundle.putInt("typeId", typeId);
        bundle.putString("deviceName", nickName);
        bundle.putString("deviceType", deviceType);
        bundle.putString("gmtRealTimeData", gmtRealTimeData);
        bundle.putString("deviceGuid", deviceGuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment expects to be created
        // through getInstance.
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
        deviceName = getArguments().getString("deviceName");
        deviceType = getArguments().getString("deviceType");
        deviceGuid = getArguments().getString("deviceGuid");
        gmtRealTimeData = getArguments().getString("gmtRealTimeData");
        // Resets this preference to an empty string each time the fragment is created.
        PreferenceUtils.setPrefString(mContext, "preference_print_data", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the view is requested again the same view
        // is returned and initView, which also starts the first query, runs only once per fragment
        // instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_data_page_new, null);
            initView();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断探头是否更改过名称
        if (PreferenceUtils.getPrefBoolean(mContext, "modify_probe_name_data", false)) {
            PreferenceUtils.setPrefBoolean(mContext, "modify_probe_name_data", false);
            page = 1;
            txtNoData.setVisibility(View.GONE);
            // Load-more stays off until the response reports another page, so no page-2 request
            // can overlap the page-1 reload.
            mListView.setPullLoadEnable(false);
            initQuery(true);
        }
    }

    /**
     * Opens the export options dialog; type 1 asks for an Excel export and type 2 for a PDF
     * export, and on OK it sends the matching request with the current jsStartTime to jsendTime
     * range.
     */
    private void exportFile(int type) {//1 EXCEL, 2 PDF
        //1.使用布局填充器获取自定义对话框布局，并根据id获取里面的控件
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_iot_export, null);
        CheckBox cb_data_list = view.findViewById(R.id.cb_data_list);
        CheckBox cb_geo_position = view.findViewById(R.id.cb_geo_position);
        CheckBox cb_remark = view.findViewById(R.id.cb_remark);
        CheckBox cb_alarm = view.findViewById(R.id.cb_alarm);
        LinearLayout ll_pdf_content = view.findViewById(R.id.ll_pdf_content);
        LinearLayout ll_data_interval = view.findViewById(R.id.ll_data_interval);
        EditText et_interval = view.findViewById(R.id.et_interval);
        TextView tv_current_interval = view.findViewById(R.id.tv_current_interval);
        // reportInterval comes from the last successful list load, so the text reflects the data
        // currently on screen.
        String str_temp = "x  " + reportInterval;
        tv_current_interval.setText(str_temp);


        // Excel exports hide the PDF-only content fields, the data-interval input and the alarm
        // option; in that case the confirm handler sends the checkbox values, unit, device and
        // time range only.
        if (type == 1) {
            ll_pdf_content.setVisibility(View.GONE);
            ll_data_interval.setVisibility(View.GONE);
            cb_alarm.setVisibility(View.GONE);
        } else {
            ll_pdf_content.setVisibility(View.VISIBLE);
            ll_data_interval.setVisibility(View.VISIBLE);
            cb_alarm.setVisibility(View.VISIBLE);
        }

        ContainsEmojiEditText et_orderNumber = view.findViewById(R.id.et_orderNumber);
        ContainsEmojiEditText et_sender = view.findViewById(R.id.et_sender);
        ContainsEmojiEditText et_carrier = view.findViewById(R.id.et_carrier);
        ContainsEmojiEditText et_receiver = view.findViewById(R.id.et_receiver);
        ContainsEmojiEditText et_content = view.findViewById(R.id.et_content);

        final RadioButton rb_c = view.findViewById(R.id.rb_c);
        final RadioButton rb_f = view.findViewById(R.id.rb_f);

        //为单选按钮添加选中状态改变事件监听器
        rb_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rb_f.setChecked(false);
                }
            }
        });
        rb_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rb_c.setChecked(false);
                }
            }
        });

        Button button2 = view.findViewById(R.id.btn_cancel);
        Button button3 = view.findViewById(R.id.btn_ok);
        //2.创建 builder 对话框（非原生）
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();//自定义布局

        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);//自定义背景

        //获取屏幕的宽度
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        //获取布局窗口的属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        //让对话框的宽度为屏幕的90%
        params.width = (int) (display.getWidth() * 0.90);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //把修改后的属性重新设置给dialog
        dialog.getWindow().setAttributes(params);

        // Cancel only closes the dialog; no request is sent.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean data_list = cb_data_list.isChecked();
                boolean geo_position = cb_geo_position.isChecked();
                boolean remark = cb_remark.isChecked();
                boolean alarm = cb_alarm.isChecked();
                // Unit is 2 only when the second radio button is checked, and 1 in every other
                // case, including when neither is checked.
                int unit = 1;
                if (rb_f.isChecked()) {
                    unit = 2;
                }
                String od = et_orderNumber.getText().toString();
                String sender = et_sender.getText().toString();
                String carrier = et_carrier.getText().toString();
                String receiver = et_receiver.getText().toString();
                String content = et_content.getText().toString();

                Map<String, Object> paramsMap = new HashMap<>();

                paramsMap.put("deviceId", deviceId);
                paramsMap.put("exportDataList", data_list);
                paramsMap.put("exportGeoPosition", geo_position);
                paramsMap.put("exportRemark", remark);
                paramsMap.put("exportAlarm", alarm);
                paramsMap.put("temperatureUnit", unit);

                String startTime = null;
                String endTime = null;
                // Times are sent as epoch seconds in string form: for example a parsed time of
                // 1,700,000,000,123 ms is sent as "1700000000". If either parse fails, the
                // exception is printed and the request still goes out without the missing
                // timestamp keys.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = simpleDateFormat.parse(jsStartTime);
                    startTime = String.valueOf(date.getTime() / 1000);
                    paramsMap.put("startTimeStamp", startTime);

                    Date date1 = simpleDateFormat.parse(jsendTime);
                    endTime = String.valueOf(date1.getTime() / 1000);
                    paramsMap.put("endTimeStamp", endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Excel export: a non-zero response code shows the server message and leaves the
                // dialog open so the user can retry; code 0 closes it and offers the download
                // center.
                if (type == 1) {
                    APIAction.exportExcel(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onSuccess(Response response, String result) {
                            removeLoad();
                            BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                            if (baseResponse.getCode() != 0) {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            // A 401 status leads to relogin; other errors only remove the loading
                            // indicator.
                            if (response.code() == 401) {
                                relogin();
                            }
                        }
                    });
                } else if (type == 2) {
                    // PDF export needs a data interval: if it is empty a toast is shown and the
                    // method returns before any request, keeping the dialog open; the shipping
                    // text fields are sent as typed, empty strings included.
                    String dataInterval = et_interval.getText().toString();
                    if (TextUtils.isEmpty(dataInterval)) {
                        Toast.makeText(mContext, R.string.toast_please_input_data_interval, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramsMap.put("dataInterval", dataInterval);
                    paramsMap.put("orderNumber", od);
                    paramsMap.put("sender", sender);
                    paramsMap.put("carrier", carrier);
                    paramsMap.put("receiver", receiver);
                    paramsMap.put("content", content);
                    APIAction.exportPdf(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }

                        @Override
                        public void onSuccess(Response response, String result) {
                            removeLoad();
                            BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                            if (baseResponse.getCode() != 0) {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            if (response.code() == 401) {
                                relogin();
                            }
                        }
                    });
                }
            }
        };
        button3.setOnClickListener(confirmListener);

    }

    /**
     * Tells the user the export request was accepted; the positive button opens
     * DownloadCenterActivity, and autoDismiss closes the dialog when a button is pressed.
     */
    private void goDownLoadCenter() {
        new MaterialDialog.Builder(mContext).title(R.string.dialog_title_request_success).content(R.string.dialog_content_go_download_center).positiveText(R.string.go_view).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                startActivity(new Intent(getActivity(), DownloadCenterActivity.class));
            }
        }).autoDismiss(true).show();
    }

    /**
     * Finds and wires every view, then selects the Today range and runs the first query; this call
     * order matters because the quick-range and query handlers read the buttons and text views
     * that are assigned here.
     */
    private void initView() {
        mListView = view.findViewById(R.id.mListView);
        // Pull-to-refresh and load-more events arrive through mListViewListener, which calls
        // initQuery with true or false.
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        mListView.setPullLoadEnable(true);
        mListView.setHeaderDividersEnabled(true);
        mListView.setFooterDividersEnabled(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.divider_color));
        mListView.setDivider(colorDrawable);
        mListView.setDividerHeight(1);
        // Touches on the list and on the header are both passed to the header's horizontal scroll
        // view, so the title row scrolls along with the rows.
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        txtNoData = view.findViewById(R.id.txtNoData);
        ll_data = view.findViewById(R.id.ll_data);
        ll_head = view.findViewById(R.id.ll_head);
        ll_head.setFocusable(true);
        ll_head.setClickable(true);
        ll_head.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        tv_time = view.findViewById(R.id.tv_time);
        mTitleLayout = view.findViewById(R.id.titleLayout);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen size is stored in static Utils fields; loadFlowHtml reads Utils.displayWidth
        // to size the header columns, so this must run before the first response arrives, and it
        // does because initQuery is called at the end of this method.
        Utils.displayWidth = dm.widthPixels;
        Utils.displayHeight = dm.heightPixels;

        mQueryBtn = view.findViewById(R.id.btn_query);
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual query clears all quick-range selections and resets their text colors
                // (white in dark mode, black otherwise), then refreshes from page 1 with whatever
                // range the text views hold.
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
                txtNoData.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
                initQuery(true);
            }
        });
        mStartDateTime = view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = view.findViewById(R.id.actv_end_date_time);
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is given the text view itself; initQuery later parses these texts
                // with yyyy-MM-dd HH:mm, so any text placed there must follow that pattern.
                PickerUtils.onDateTimePicker(getActivity(), mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(getActivity(), mEndDateTime);
            }
        });

        //今天的数据
        btn_today = view.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected quick-range button gets white text in light mode while the others
                // get black; in dark mode all three stay white, and the selected state marks the
                // choice.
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
                Calendar calendar = Calendar.getInstance();
                // Start and end come from the same Calendar instant, so the range runs from 00:00
                // to 23:59 of the current day.
                String startDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar.getTime());
                String endDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar.getTime());

                String startDayValue = startDay + " 00:00";
                String endDayValue = endDay + " 23:59";

                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                txtNoData.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
                initQuery(true);
            }
        });

        //七天内数据
        btn_7_day = view.findViewById(R.id.btn_7_day);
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
                Calendar calendar1 = Calendar.getInstance();
                String endDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar1.getTime());
                // Moving back 6 days rather than 7 makes the range seven calendar days including
                // today: start at 00:00 six days ago, end at 23:59 today.
                calendar1.add(Calendar.DAY_OF_MONTH, -(7 - 1));
                String startDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar1.getTime());

                String startDayValue = startDay + " 00:00";
                String endDayValue = endDay + " 23:59";

                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                txtNoData.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
                initQuery(true);
            }
        });

        //三十天内数据
        btn_30_day = view.findViewById(R.id.btn_30_day);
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
                Calendar calendar1 = Calendar.getInstance();
                String endDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar1.getTime());
                // Moving back 29 days gives thirty calendar days including today; this span stays
                // within the 31-day limit checked in initQuery.
                calendar1.add(Calendar.DAY_OF_MONTH, -(30 - 1));
                String startDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar1.getTime());

                String startDayValue = startDay + " 00:00";
                String endDayValue = endDay + " 23:59";

                mStartDateTime.setText(startDayValue);
                mEndDateTime.setText(endDayValue);
                page = 1;
                txtNoData.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
                initQuery(true);
            }
        });

        btn_export = view.findViewById(R.id.btn_export);
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_export_type)
                        .titleGravity(GravityEnum.CENTER)
                        .items(R.array.select_export_type)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The list position picks the format: item 0 calls exportFile(1)
                                // for Excel and item 1 calls exportFile(2) for PDF, so the order
                                // of R.array.select_export_type must match; any other position
                                // does nothing.
                                switch (which) {
                                    case 0:
                                        exportFile(1);
                                        break;
                                    case 1:
                                        exportFile(2);
                                        break;
                                }
                            }
                        }).show();
            }
        });

        // Initial state matches a Today press, but page is not reset here because it already
        // starts at 1.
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
        Calendar calendar = Calendar.getInstance();
        String startDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar.getTime());
        String endDay = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN).format(calendar.getTime());
        String startDayValue = startDay + " 00:00";
        String endDayValue = endDay + " 23:59";
        mStartDateTime.setText(startDayValue);
        mEndDateTime.setText(endDayValue);
        initQuery(true);
    }

    /**
     * Saves a remark for one row; it clears and refills the inherited paramsMap, which
     * loadFlowHtml also fills, so each request starts from an empty map.
     */
    private void setRemark(DeviceDataListResponse.DataBeanX.DataBean bean, String remark) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("remark", remark);
        // The row is identified to the server by its rowKey from the list response, together with
        // the device and type ids.
        paramsMap.put("rowKey", bean.getRowKey());
        paramsMap.put("modifyAccountId", "0");
        APIAction.setRemark(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown for success and failure alike.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                //设置成功后刷新adapter
                if (baseResponse.getCode() == 0) {
                    bean.setRemark(remark);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Pull-to-refresh restarts from page 1 with load-more off until the response reports more;
     * load-more keeps the current page and row keys and appends rows.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            page = 1;
            mListView.setPullLoadEnable(false);
            initQuery(true);
        }

        @Override
        public void onLoadMore() {
            initQuery(false);
        }

    };

    /**
     * Returns true only when date2 is strictly later than date1 after both are parsed with the
     * pattern; equal times, or a failure to parse either one, return false.
     */
    public boolean compareDate(String date1, String date2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        boolean flags = false;
        try {
            Date startDataTime = sdf.parse(date1);
            Date endDataTime = sdf.parse(date2);
            long start = startDataTime.getTime();
            long end = endDataTime.getTime();
            if (end > start) {
                flags = true;
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return flags;
    }

    /**
     * Validates the two date-time texts and starts a list load; refresh true means start over from
     * the current page value, false means append the next page. If either text is empty, nothing
     * is sent.
     */
    public void initQuery(boolean refresh) {
        String startDateTime = mStartDateTime.getText().toString();
        String endDateTime = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startDateTime) && !TextUtils.isEmpty(endDateTime)) {
            try {
                long startTime = DateUtils.stringToLong(startDateTime, "yyyy-MM-dd HH:mm");
                long endTime = DateUtils.stringToLong(endDateTime, "yyyy-MM-dd HH:mm");
                // The difference of the two values from DateUtils.stringToLong is compared with
                // 86400 * 31 = 2,678,400; a larger difference stops the refresh and load-more
                // indicators and shows a toast instead of querying.
                long disTime = endTime - startTime;

                if (disTime > (long) 86400 * 31) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                } else {
                    // Seconds are added so the end minute is fully included: 10:00 to 10:00
                    // becomes 10:00:00 to 10:00:59. compareDate then returns true, so only an end
                    // minute earlier than the start minute is rejected.
                    jsStartTime = startDateTime + ":00";
                    jsendTime = endDateTime + ":59";

                    if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                        loadFlowHtml(refresh);
                    } else {
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends one page request and merges the result into the table. A refresh clears the old rows
     * before adding new ones and builds a new adapter; a load-more appends to the existing rows
     * and adapter.
     */
    public void loadFlowHtml(final boolean refresh) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(rows));
        // Same epoch-seconds conversion as in the export dialog; on a parse failure the time keys
        // are left out of the request.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(jsStartTime);
            String startTime = String.valueOf(date.getTime() / 1000);
            paramsMap.put("startTime", startTime);

            Date date1 = simpleDateFormat.parse(jsendTime);
            String endTime = String.valueOf(date1.getTime() / 1000);
            paramsMap.put("endTime", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Row keys are sent only for load-more; a refresh sends page and rows without them.
        if (!refresh) {
            paramsMap.put("startRowKey", startRowKey);
            paramsMap.put("endRowKey", endRowKey);
        }
        APIAction.getDeviceDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The full loading overlay is shown only for refreshes, and every callback removes
                // it only when refresh is true, so addLoad and removeLoad calls stay paired.
                if (refresh) {
                    addLoad();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Both list indicators are stopped on every outcome, whichever kind of request
                // started them.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The rest uses getResources and the fragment's views, so it runs only while
                    // the fragment is attached; otherwise a successful response is dropped.
                    if (isAdded()) {
                        if (refresh) {
                            // Clearing the backing list and notifying the current adapter makes
                            // the old rows disappear even when the new response turns out to be
                            // empty.
                            deviceDataBeans.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        DeviceDataListResponse deviceDataListResponse = JsonUtils.fromJson(result, DeviceDataListResponse.class);
                        reportInterval = deviceDataListResponse.getData().getReportInterval();
                        // Row keys and the report interval are updated from every successful
                        // response, including one with no rows.
                        startRowKey = deviceDataListResponse.getData().getStartRowKey();
                        endRowKey = deviceDataListResponse.getData().getEndRowKey();

                        List<DeviceDataListResponse.DataBeanX.DataBean> dataItems = deviceDataListResponse.getData().getData();
                        if (dataItems.size() > 0) {
                            //建立数据适配器
                            if (refresh) {
                                // The adapter's column count is the first row's probe count plus
                                // 2, which matches the header built below: one time column, one
                                // column per probe, and one remark column.
                                mAdapter = new DeviceDataAdapter(mContext, deviceDataBeans, dataItems.get(0).getParamDataModelList().size() + 2, ll_head);
                                mListView.setAdapter(mAdapter);
                                // Tapping a row opens an input dialog seeded with its current
                                // remark; a null or empty remark is shown as an empty field.
                                mAdapter.setOnItemClickListener(new DeviceDataAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        DeviceDataListResponse.DataBeanX.DataBean dataBean = deviceDataBeans.get(position);
                                        String remark = deviceDataBeans.get(position).getRemark();
                                        if (TextUtils.isEmpty(remark)) {
                                            remark = "";
                                        }
                                        //添加备注弹窗
                                        new MaterialDialog.Builder(mContext)
                                                .title(R.string.data_remark_note)
                                                .content(R.string.please_input_data_remark_note)
                                                .inputType(InputType.TYPE_CLASS_TEXT)
                                                .inputRange(0, 100)
                                                .input(remark, remark, new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                                        String inputStr = input.toString();
                                                        // Input containing emoji is refused with a toast and
                                                        // the dialog stays open, which works because
                                                        // autoDismiss(false) is set below; valid input
                                                        // closes the dialog by hand and then sends the
                                                        // remark.
                                                        if (!ContainsEmojiEditText.containsEmoji(inputStr)) {
                                                            dialog.dismiss();
                                                            setRemark(dataBean, inputStr);
                                                        } else {
                                                            Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }).positiveText(R.string.done).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                dialog.cancel();
                                            }
                                        }).autoDismiss(false).show();
                                    }
                                });
                            }

                            //添加表格头部标题
                            if (mTitleLayout != null) {
                                // The title row is rebuilt on every successful page that has rows,
                                // load-more included, using the probes of that page's first row.
                                mTitleLayout.removeAllViews();
                            }
                            ll_data.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            tv_time.setText(getResources().getString(R.string.datapage_recording_time));
                            tv_time.setTextColor(getResources().getColor(R.color.colorPrimary));
                            // Titles longer than 10 characters use the smaller sp_30 size, the
                            // others sp_34; the same rule is applied to each probe title.
                            if (tv_time.getText().length() > 10) {
                                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                            } else {
                                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                            }
                            // With more than two probes each column gets a fixed quarter of the
                            // screen, so the row is wider than the screen: with 1080 px and 3
                            // probes there are 5 columns of 270 px, 1350 px in total. With two or
                            // fewer probes the width is shared instead: 2 probes give 1080 / (2 +
                            // 2) = 270 px per column, and 1 probe gives 1080 / 3 = 360 px.
                            if (dataItems.get(0).getParamDataModelList().size() > 2) {//大小不一样
                                LinearLayout.LayoutParams linear0 = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                                linear0.width = (int) (Utils.displayWidth * 0.25f);
                                tv_time.setLayoutParams(linear0);

                                for (int i = 0; i < dataItems.get(0).getParamDataModelList().size(); i++) {
                                    View view_child = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv = view_child.findViewById(R.id.itemTitleTv);
                                    String itemTitle = dataItems.get(0).getParamDataModelList().get(i).getProbeName();
                                    tv.setText(itemTitle);
                                    if (tv.getText().length() > 10) {
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                    }
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f), ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                    mTitleLayout.addView(view_child, lp);
                                }

                                // The last header column is always the remark title, matching the
                                // remark column counted in the adapter's plus 2.
                                View last_view = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView remark_tv = last_view.findViewById(R.id.itemTitleTv);
                                remark_tv.setText(R.string.data_remark_note);
                                mTitleLayout.addView(last_view, new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f), ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            } else {
                                LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                                linear.width = Utils.displayWidth / (dataItems.get(0).getParamDataModelList().size() + 2);
                                tv_time.setLayoutParams(linear);

                                for (int i = 0; i < dataItems.get(0).getParamDataModelList().size(); i++) {
                                    View view_child = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv = view_child.findViewById(R.id.itemTitleTv);
                                    String itemTitle = dataItems.get(0).getParamDataModelList().get(i).getProbeName();
                                    tv.setText(itemTitle);
                                    if (tv.getText().length() > 10) {
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                    }
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.displayWidth / (dataItems.get(0).getParamDataModelList().size() + 2), ViewGroup.LayoutParams.MATCH_PARENT, 1);
                                    mTitleLayout.addView(view_child, lp);
                                }

                                View last_view = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView remark_tv = last_view.findViewById(R.id.itemTitleTv);
                                remark_tv.setText(R.string.data_remark_note);
                                mTitleLayout.addView(last_view, new LinearLayout.LayoutParams(Utils.displayWidth / (dataItems.get(0).getParamDataModelList().size() + 2), ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }

                            // 更新列表
                            deviceDataBeans.addAll(dataItems);
                            mAdapter.notifyDataSetChanged();

                            // When the server reports another page, load-more is enabled and page
                            // is increased, so the next onLoadMore asks for the following page
                            // with the row keys saved above.
                            if (deviceDataListResponse.getData().isHasNext()) {
                                mListView.setPullLoadEnable(true);
                                page++;
                            } else {
                                mListView.setPullLoadEnable(false);
                            }
                        } else {
                            mListView.setPullLoadEnable(false);
                        }
                        // The no-data text depends on the accumulated list, so an empty load-more
                        // page does not hide rows that are already shown.
                        showNull(deviceDataBeans.size() == 0);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
                // Only a 401 status leads to relogin; other HTTP errors just stop the indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the no-data text when isShow is true and hides it otherwise.
     */
    public void showNull(boolean isShow) {
        if (isShow) {
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards each touch event to the header's HorizontalScrollView, which is looked up in
     * ll_head on every event. It returns false so the list or header still handles the same event
     * itself.
     */
    public class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 当在列表头上触摸时，让HorizontalScrollView的滚动与ListView的滚动同步
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView);
            headSrcrollView.onTouchEvent(event);
            return false;
        }

    }

}
