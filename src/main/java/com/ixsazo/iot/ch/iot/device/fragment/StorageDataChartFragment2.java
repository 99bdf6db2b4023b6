/*
 * Shows a device's stored readings for a chosen time range, either as a paged table or as one line
 * chart per probe. It also lets the user add remarks to rows, export the range as Excel or PDF, or
 * send the table to printing. The range buttons and date pickers fill two "yyyy-MM-dd HH:mm" text
 * fields. getDataList or getChartData, picked by showChart, checks the span, appends seconds into
 * jsStartTime and jsendTime, and calls the matching loadFlowHtml overload. The list overload pages
 * with page, startRowKey and endRowKey, appends to deviceDataBeans and rebuilds the headers in
 * mTitleLayout, which printTable later reads. Export reads jsStartTime, jsendTime and
 * reportInterval, so it depends on an earlier query.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.data.Entry;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bean.ProbeBeanPrint;
import com.ixsazo.iot.ch.unit.device.BTDeviceListActivity;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.ChartDataAdapter;
import com.ixsazo.iot.ch.iot.device.adapter.DeviceDataAdapter2;
import com.ixsazo.iot.ch.iot.device.listviewitems.ChartItem;
import com.ixsazo.iot.ch.iot.device.listviewitems.LineChartItem;
import com.ixsazo.iot.ch.iot.main.DownloadCenterActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataChartResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceDataListResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.utils.LineChartManagerNew4;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.Utils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.base.LazyBaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.io.Serializable;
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
import com.github.mikephil.charting.data.LineData;
import com.squareup.okhttp.Response;
import com.github.mikephil.charting.data.LineDataSet;
import com.squareup.okhttp.Request;

/**
 * Lazily loaded fragment whose requests go through APIAction with the inherited mOkHttpHelper, and
 * whose callbacks pair addLoad with removeLoad around each request that shows the loading
 * indicator.
 */
public class StorageDataChartFragment2 extends LazyBaseFragment {
    /**
     * Set only after onCreateView has found and wired every view, and cleared in onDestroyView;
     * initData checks it because both loaders touch those views.
     */
    private boolean isPrepared;
    private LayoutInflater inflater = null;
    /**
     * deviceId and typeId come from the arguments in onCreate and are sent as the "deviceId" and
     * "deviceTypeId" strings in every list, chart and remark request.
     */
    private long deviceId;
    private int typeId;
    private XListView mListView;
    private LinearLayout mTitleLayout;
    private DeviceDataAdapter2 mAdapter;
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Full "yyyy-MM-dd HH:mm:ss" bounds of the last range that passed validation: a start field
     * ending in 08:30 becomes 08:30:00 and an end field ending in 23:59 becomes 23:59:59. The
     * loaders and export parse them into epoch seconds.
     */
    public String jsStartTime;
    public String jsendTime;
    /**
     * One-based number of the next page to fetch; refresh resets it to 1 and a successful page
     * advances it only when the server reports hasNext.
     */
    public int page = 1;
    /**
     * Page size sent as "rows" with every list request.
     */
    private int rows = 20;
    /**
     * Cursor pair from the last list response, sent back only with load-more requests so the
     * server can continue where the previous page ended.
     */
    private String startRowKey;
    private String endRowKey;
    /**
     * Taken from the last list response and shown in the PDF export dialog as the current
     * interval, next to the input for the data interval.
     */
    private String reportInterval;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    /**
     * Rows shown in the table. The same list instance is handed to every DeviceDataAdapter2, so
     * clearing or appending it followed by notifyDataSetChanged updates the table; remark taps and
     * printTable read it by index.
     */
    private List<DeviceDataListResponse.DataBeanX.DataBean> deviceDataBeans = new ArrayList<>();
    /**
     * Permissions passed in through the arguments; onCreate reduces them to the two export flags
     * below.
     */
    private List<DevicePermissionResponse.DataBean> permissionList;
    private ListView lv_chart;
    /**
     * Chart rows backing chartDataAdapter; the chart loader clears and refills this same instance,
     * so the adapter never needs replacing.
     */
    private ArrayList<ChartItem> list = new ArrayList<>();
    private ChartDataAdapter chartDataAdapter;
    private TextView tv_empty;

    /**
     * Each holds the setStatus of the matching permission code; only the value 1 lets that export
     * type open its dialog, and 0 remains when the code is absent.
     */
    private int exportExcelPermission = 0;// 导出excel权限
    private int exportPdfPermission = 0;// 导出pdf权限

    /**
     * Current view mode: the query, range and toggle handlers use it to choose between the list
     * loader and the chart loader; only tv_change flips it.
     */
    private boolean showChart = false;
    private Button btn_today;
    private Button btn_7_day;
    private Button btn_30_day;
    private Button btn_export;
    private LinearLayout ll_data;
    private TextView tv_change;

    /**
     * Keeps initData from loading again on later visibility changes; onDestroyView clears it so a
     * rebuilt view loads its first page again.
     */
    private boolean mHasLoadedOnce; // Fragment已经被初始化

    /**
     * Factory that packs the device, type, time text and permission list into the arguments
     * bundle, which onCreate reads back.
     */
    public static StorageDataChartFragment2 getInstance(long deviceId,
                                                        int typeId,
                                                        String timeTemp,
                                                        List<DevicePermissionResponse.DataBean> permissionList) {
        StorageDataChartFragment2 f = new StorageDataChartFragment2();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("typeId", typeId);
        bundle.putString("gmtRealTimeData", timeTemp);
        // The list is cast to Serializable, so callers must pass a list type that implements it,
        // such as ArrayList, or the cast throws.
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        f.setArguments(bundle);
        return f;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read in onCreate so the export flags are settled before any button in the
        // view can be pressed.
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        // Scans every permission; when a code appears more than once, the later entry's status
        // overwrites the earlier one. Other codes are ignored.
        for (int i = 0; i < permissionList.size(); i++) {
            DevicePermissionResponse.DataBean permissionResponse = permissionList.get(i);
            if (permissionResponse.getPermissionCode().equals("DEVICE_PRINT_REPORT")) {
                exportPdfPermission = permissionResponse.getSetStatus();
            }
            if (permissionResponse.getPermissionCode().equals("DEVICE_EXPORT_EXCEL")) {
                exportExcelPermission = permissionResponse.getSetStatus();
            }
        }
    }

    @Override
    public View initView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent; the view is returned to the fragment framework, which
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_data_chart_2, null);
        mListView = view.findViewById(R.id.mListView);

        // Pull-to-refresh and pull-to-load both report to mListViewListener, which reloads page 1
        // or fetches the next page.
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        mListView.setPullLoadEnable(true);
        mListView.setHeaderDividersEnabled(true);
        mListView.setFooterDividersEnabled(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        mListView.setDividerHeight(1);

        ll_data = view.findViewById(R.id.ll_data);
        mTitleLayout = view.findViewById(R.id.titleLayout);
        // Screen size is written to the static Utils fields here, before any request is sent; the
        // list loader sizes the header columns from Utils.displayWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.displayWidth = metrics.widthPixels;
        Utils.displayHeight = metrics.heightPixels;

        lv_chart = view.findViewById(R.id.lv_chart);
        tv_empty = view.findViewById(R.id.tv_empty);

        mStartDateTime = view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = view.findViewById(R.id.actv_end_date_time);

        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker writes into this text view; the loaders later parse the text with
                // DEFAULT_SHOWN_PATTERN and return without querying if parsing fails.
                PickerUtils.onDateTimePicker(getActivity(), mStartDateTime);
            }
        });

        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PickerUtils.onDateTimePicker(getActivity(), mEndDateTime);
            }
        });

        Button btn_query = view.findViewById(R.id.btn_query);
        // A manual query unselects all three range buttons, since the range is now whatever the
        // two fields hold.
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击查询
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                // With nothing selected, every range button gets the plain text colour: white in
                // dark mode, black otherwise.
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                // The same fields feed whichever view is showing, so the query goes to the loader
                // for the current mode.
                if (!showChart) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });

        btn_today = view.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击今天的时候需要将两边的时间调整为今天
                btn_today.setSelected(true);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);

                // In light mode the selected button's text is white and the others black; in dark
                // mode all three stay white.
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // 点击查询今天的数据，开始时间和结束时间都使用今天的日期
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat d = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);

                // Today's date with fixed minute bounds gives the whole day, from 00:00 to 23:59.
                String nowTimeStart = d.format(calendar.getTime()) + " " + "00:00";
                String nowTimeEnd = d.format(calendar.getTime()) + " " + "23:59";

                mStartDateTime.setText(nowTimeStart);
                mEndDateTime.setText(nowTimeEnd);

                if (!showChart) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        btn_7_day = view.findViewById(R.id.btn_7_day);
        btn_7_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat d = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);

                // 7天的数据，今天作为结束日期
                String nowTimeEnd = d.format(calendar.getTime()) + " " + "23:59";
                // 向前推7天
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                String nowTimeStart = d.format(calendar.getTime()) + " " + "00:00";
                mStartDateTime.setText(nowTimeStart);
                mEndDateTime.setText(nowTimeEnd);

                if (!showChart) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });
        btn_30_day = view.findViewById(R.id.btn_30_day);
        btn_30_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_30_day.setSelected(true);
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);

                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                }
                // The selected 30-day button is set to white after the branch, so it is white in
                // both modes.
                btn_30_day.setTextColor(getResources().getColor(R.color.white));

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat d = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);

                // 30天的数据，今天作为结束日期
                String nowTimeEnd = d.format(calendar.getTime()) + " " + "23:59";
                // 向前推30天
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                String nowTimeStart = d.format(calendar.getTime()) + " " + "00:00";
                mStartDateTime.setText(nowTimeStart);
                mEndDateTime.setText(nowTimeEnd);

                if (!showChart) {
                    getDataList(true);
                } else {
                    getChartData();
                }
            }
        });

        // 默认选中的是today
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
        // 默认查询今天的数据，开始时间和结束时间都使用今天的日期
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat d = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);

        String nowTimeStart = d.format(calendar.getTime()) + " " + "00:00";
        String nowTimeEnd = d.format(calendar.getTime()) + " " + "23:59";

        mStartDateTime.setText(nowTimeStart);
        mEndDateTime.setText(nowTimeEnd);


        btn_export = view.findViewById(R.id.btn_export);
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Export menu: item positions follow the order of R.array.select_export_type, and
                // the switch below maps 0 to Excel, 1 to PDF and 2 to printing.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_export_type)
                        .titleGravity(GravityEnum.CENTER)
                        .items(R.array.select_export_type)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                switch (position) {
                                    case 0:
                                        // Only a permission status of exactly 1 opens the export
                                        // dialog; any other value shows the denied toast.
                                        if (exportExcelPermission == 1) {
                                            exportFile(1);
                                        } else {
                                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 1:
                                        if (exportPdfPermission == 1) {
                                            exportFile(2);
                                        } else {
                                            Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                                        }
                                        break;
                                    case 2:
                                        // Printing goes straight to printTable, which uses
                                        // whatever rows and headers are loaded at that moment.
                                        printTable();
                                        break;
                                }
                            }
                        })
                        .show();
            }
        });

        // chart默认隐藏
        lv_chart.setVisibility(View.GONE);

        tv_change = view.findViewById(R.id.tv_change);
        tv_change.setText("切换\n曲线");
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode, swaps the visible container and label, and reloads with the
                // matching loader, so the list always restarts from page 1 after a switch.
                if (showChart) {
                    // 点击就切换成列表
                    showChart = false;
                    lv_chart.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n曲线");

                    getDataList(true);
                } else {
                    // 点击就切换成曲线
                    showChart = true;
                    ll_data.setVisibility(View.GONE);
                    lv_chart.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n列表");

                    getChartData();
                }

            }
        });


        // The chart adapter is created once over list; the chart loader only refills list and
        // notifies it.
        chartDataAdapter = new ChartDataAdapter(mContext, list);
        lv_chart.setAdapter(chartDataAdapter);

        // 初始化数据
        isPrepared = true;
        initData();


        return view;
    }

    private void exportFile(int exportType){
        // Builds the export form for exportType 1 (Excel) or 2 (PDF), then on OK sends the chosen
        // options and the last queried range to the matching export request.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_iot_export, null);
        final CheckBox cb_data_list = (CheckBox) layout.findViewById(R.id.cb_data_list);
        final CheckBox cb_geo_position = (CheckBox) layout.findViewById(R.id.cb_geo_position);
        final CheckBox cb_remark = layout.findViewById(R.id.cb_remark);
        final CheckBox cb_alarm = layout.findViewById(R.id.cb_alarm);

        LinearLayout ll_pdf_content = (LinearLayout) layout.findViewById(R.id.ll_pdf_content);
        LinearLayout ll_data_interval = (LinearLayout) layout.findViewById(R.id.ll_data_interval);

        final EditText et_interval = (EditText) layout.findViewById(R.id.et_interval);
        TextView tv_current_interval = (TextView) layout.findViewById(R.id.tv_current_interval);

        // Shows the interval from the last list response, followed by the minutes label, so the
        // user can judge the number entered in et_interval.
        tv_current_interval.setText("x  " + reportInterval + mContext.getString(R.string.push_interval_m));

        // Excel hides the PDF-only parts: the shipment fields, the data interval and the alarm
        // option.
        if(exportType == 1){
            ll_pdf_content.setVisibility(View.GONE);
            ll_data_interval.setVisibility(View.GONE);
            cb_alarm.setVisibility(View.GONE);
        }else{
            ll_pdf_content.setVisibility(View.VISIBLE);
            ll_data_interval.setVisibility(View.VISIBLE);
            cb_alarm.setVisibility(View.VISIBLE);
        }

        final ContainsEmojiEditText et_orderNumber = (ContainsEmojiEditText) layout.findViewById(R.id.et_orderNumber);
        final ContainsEmojiEditText et_sender =  (ContainsEmojiEditText) layout.findViewById(R.id.et_sender);
        final ContainsEmojiEditText et_carrier = (ContainsEmojiEditText) layout.findViewById(R.id.et_carrier);
        final ContainsEmojiEditText et_receiver = (ContainsEmojiEditText) layout.findViewById(R.id.et_receiver);
        final ContainsEmojiEditText et_content = (ContainsEmojiEditText) layout.findViewById(R.id.et_content);

        final RadioButton rb_c = (RadioButton) layout.findViewById(R.id.rb_c);
        final RadioButton rb_f = (RadioButton) layout.findViewById(R.id.rb_f);

        // The two radio buttons are kept exclusive by hand: checking one unchecks the other. If
        // neither is checked, OK treats it as Celsius.
        rb_c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_f.setChecked(false);
                }
            }
        });

        rb_f.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_c.setChecked(false);
                }
            }
        });

        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);

        // The dialog is shown first and resized afterwards: its width becomes 90% of the display
        // width, for example 972 px on a 1080 px screen, with height wrapping the content.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(layout, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.width = (int) (mDisplay.getWidth() * 0.9);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each checkbox becomes a boolean request parameter; both export types send all
                // four, even when the alarm box is hidden.
                boolean exportDataList = cb_data_list.isChecked();// 导出数据列表
                boolean exportGeoPosition = cb_geo_position.isChecked();// 导出地理位置
                boolean exportRemark = cb_remark.isChecked();// 导出备注
                boolean exportAlarm = cb_alarm.isChecked();// 导出报警

                // Unit code 2 means Fahrenheit and 1 Celsius; only rb_f being checked gives 2.
                int temperatureUnit = 0;
                if (rb_f.isChecked()) {
                    temperatureUnit = 2;// 为f
                } else {
                    temperatureUnit = 1;// 默认为c
                }

                String strOrderNumber = et_orderNumber.getText().toString();
                String strSender = et_sender.getText().toString();
                String strCarrier = et_carrier.getText().toString();
                String strReceiver = et_receiver.getText().toString();
                String strContent = et_content.getText().toString();

                final Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("deviceId", deviceId);
                paramMap.put("exportDataList",exportDataList);
                paramMap.put("exportGeoPosition",exportGeoPosition);
                paramMap.put("exportRemark",exportRemark);
                paramMap.put("exportAlarm",exportAlarm);
                paramMap.put("temperatureUnit",temperatureUnit);
                // The range goes out as epoch seconds, milliseconds divided by 1000. A parse
                // failure only logs, so the request is sent without the two timestamps.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    paramMap.put("startTimeStamp", String.valueOf((sdf.parse(jsStartTime).getTime()) / 1000));
                    paramMap.put("endTimeStamp", String.valueOf((sdf.parse(jsendTime).getTime()) / 1000));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Excel sends only the shared parameters; on success the form closes and the user
                // is offered the download center.
                if(exportType == 1){
                    APIAction.exportExcel(mContext, mOkHttpHelper, paramMap,  new BaseCallback<String>() {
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
                            // Code 0 means the server accepted the export; any other code keeps
                            // the dialog open and shows the server's message.
                            if (baseResponse.getCode() == 0) {
                                dialog.dismiss();
                                goDownLoadCenter();
                            } else {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {
                            removeLoad();
                            // HTTP 401 sends the user to log in again; other errors only end the
                            // loading state.
                            if (response.code() == 401) {
                                relogin();
                            }
                        }
                    });
                }else if(exportType == 2){
                    //PDF
                    String strInterval = et_interval.getText().toString();
                    if(TextUtils.isEmpty(strInterval)){
                        Toast.makeText(mContext,R.string.toast_please_input_data_interval, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The interval and shipment fields are added only for PDF; their text goes out
                    // unvalidated, and empty strings are allowed.
                    paramMap.put("dataInterval", strInterval);
                    paramMap.put("orderNumber", strOrderNumber);
                    paramMap.put("sender", strSender);
                    paramMap.put("carrier", strCarrier);
                    paramMap.put("receiver", strReceiver);
                    paramMap.put("content", strContent);

                    APIAction.exportPdf(mContext, mOkHttpHelper, paramMap,  new BaseCallback<String>() {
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
                            // Same result handling as the Excel branch: success closes the form
                            // and offers the download center.
                            if (baseResponse.getCode() == 0) {
                                dialog.dismiss();
                                goDownLoadCenter();
                            } else {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
        });


    }

    /**
     * 生成一个数据
     *
     * @param valueData
     * @return
     */
    private LineData generateDataLine(DeviceDataChartResponse.DataBean valueData) {
        // One probe's readings become one dataset: x is the reading's position in the list and y
        // its value.
        final List<DeviceDataChartResponse.DataBean.ProbeDataListBean> valueList = valueData.getProbeDataList();

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < valueList.size(); i++) {
            DeviceDataChartResponse.DataBean.ProbeDataListBean valueBean = valueList.get(i);
            String value = valueBean.getValue();

            // Empty, "-" or non-numeric values are stored as NaN at their position, so later
            // points keep their x index. For example, "21.5", "-", "abc" give (0, 21.5), (1, NaN),
            // (2, NaN).
            if (TextUtils.isEmpty(value) || value.equals("-") || !FormatCheckUtil.isNumber(value)) {
                yVals1.add(new Entry(i, Float.NaN));
            } else {
                float val = Float.parseFloat(value);
                yVals1.add(new Entry(i, val));
            }
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, null);
        // Every probe's dataset gets the same colour, applied through LineChartManagerNew4.
        LineChartManagerNew4.initLineDataSet(set1, getResources().getColor(R.color.linechart_legend5), false);

        LineData data = new LineData(set1);
        return data;
    }

    // 删除Fragment时千万记得要调用super.onDestroyView();
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a recreated view pass the initData guard and load its first
        // page again.
        isPrepared = false;
        mHasLoadedOnce = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听器
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {

        @Override
        public void onRefresh() {
            // Refresh starts again from page 1 and disables load-more until the response decides,
            // through hasNext, whether another page exists.
            page = 1;
            mListView.setPullLoadEnable(false);
            getDataList(true);
        }

        @Override
        public void onLoadMore() {
            // Load-more keeps the current page and cursor keys, and appends to the existing rows.
            getDataList(false);
        }
    };

    /** Opens the printer screen with the table shown: headers, one tab-separated line a row. */
    private void printTable() {
        // Headers come from the title views built by the list loader, so the printed columns match
        // the last header built: time, one per probe, and remark.
        ArrayList<String> tabHeaders = new ArrayList<>();
        for (int i = 0; i < mTitleLayout.getChildCount(); i++) {
            tabHeaders.add(((TextView) mTitleLayout.getChildAt(i).findViewById(R.id.itemTitleTv)).getText().toString());
        }
        ArrayList<String> tabRows = new ArrayList<>();
        ArrayList<ProbeBeanPrint> probeList = new ArrayList<>();
        // Each row is the monitor time, then each parameter value, then the remark, joined by tab
        // characters; an empty remark still adds a trailing tab.
        for (DeviceDataListResponse.DataBeanX.DataBean dataBean : deviceDataBeans) {
            StringBuilder row = new StringBuilder(dataBean.getMonitorTime());
            for (DeviceDataListResponse.DataBeanX.DataBean.ParamDataModelListBean param : dataBean.getParamDataModelList()) {
                row.append('\t').append(param.getParamValue());
                // Probes are collected while the list is shorter than the current row's parameter
                // count. With three parameters per row, the first row adds three probes and later
                // rows add none.
                if (probeList.size() < dataBean.getParamDataModelList().size()) {
                    ProbeBeanPrint probe = new ProbeBeanPrint();
                    probe.setName(param.getProbeName());
                    probe.setUpperLimit(param.getUpperLimit());
                    probe.setLowerLimit(param.getLowerLimit());
                    probeList.add(probe);
                }
            }
            tabRows.add(row.append('\t').append(TextUtils.isEmpty(dataBean.getRemark()) ? "" : dataBean.getRemark()).toString());
        }
        // BTDeviceListActivity receives the table plus the range text from the two fields as its
        // subtitle, and the current time as the print time.
        Intent intent = new Intent(getActivity(), BTDeviceListActivity.class);
        intent.putExtra("subDesc", mStartDateTime.getText() + " ~ " + mEndDateTime.getText());
        intent.putExtra("tabHeaders", tabHeaders);
        intent.putExtra("tabRows", tabRows);
        intent.putExtra("type", "iot");
        intent.putExtra("probeList", probeList);
        intent.putExtra("printTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        startActivity(intent);
    }

    private void goDownLoadCenter() {
        // Offered after an export request succeeds; the positive button opens
        // DownloadCenterActivity, and the dialog closes on any button.
        new MaterialDialog.Builder(mContext)
                .title(R.string.dialog_title_request_success)
                .content(R.string.dialog_content_go_download_center)
                .positiveText(R.string.go_view)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        startActivity(new Intent(getActivity(), DownloadCenterActivity.class));
                    }
                }).autoDismiss(true)
                .show();
    }

    private void setRemark(final DeviceDataListResponse.DataBeanX.DataBean dataBean, final String contentString) {
        // paramsMap is shared with the loaders, so it is cleared first; otherwise page, rows and
        // time keys from the last list query would be sent too.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("remark", contentString);
        // The row key identifies which stored reading gets the remark.
        paramsMap.put("rowKey", dataBean.getRowKey());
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
                // The server's message is shown whether or not the update succeeded.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // Only on success is the remark written into the local row, and the adapter
                    // redraws it without another fetch.
                    dataBean.setRemark(contentString);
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
     * 比较时间大小
     *
     * @param DATE1
     * @param DATE2
     * @param pattern
     * @return
     */
    public boolean compareDate(String DATE1, String DATE2, String pattern) {
        // Returns true only when DATE2 is strictly later than DATE1. Equal times, a later DATE1 or
        // a parse failure all give false, so a zero-length range is rejected.
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt2.getTime() > dt1.getTime()) {
                return true;
            } else if (dt1.getTime() > dt2.getTime()) {
                return false;
            } else {
                return false;
            }
        } catch (Exception exception) {
            // Any parse error is swallowed and reported as false, which the callers treat as an
            // invalid range.
            exception.getLocalizedMessage();
            return false;
        }
    }

    /**
     * 查询曲线数据
     */
    public void getChartData() {
        // Shows the chart container before validation, so the chart area stays visible even if the
        // query is rejected.
        lv_chart.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);

        String startValue = mStartDateTime.getText().toString();
        String endValue = mEndDateTime.getText().toString();

        if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(endValue)) {

            try {
                // Both fields are parsed with DEFAULT_SHOWN_PATTERN and their difference is
                // compared with a 31-day cap; a parse failure logs and returns without a toast.
                long startDateTime = DateUtils.stringToLong(endValue, DEFAULT_SHOWN_PATTERN) - DateUtils.stringToLong(startValue, DEFAULT_SHOWN_PATTERN);
                // 31 × 24 × 60 × 60 = 2,678,400, the number of seconds in 31 days.
                if (startDateTime > 31 * 24 * 60 * 60) {
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }


            // 请求的时候需要加上秒
            jsStartTime = startValue + ":00";
            jsendTime = endValue + ":59";

            // The range must run forward; otherwise the timeLimit toast appears and no request is
            // sent.
            if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                loadFlowHtml();
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit),
                        Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    /**
     * 查询列表数据
     */
    public void getDataList(boolean refresh) {
        // Shows the table container before validation, mirroring getChartData for the list view.
        lv_chart.setVisibility(View.GONE);
        ll_data.setVisibility(View.VISIBLE);

        String startValue = mStartDateTime.getText().toString();
        String endValue = mEndDateTime.getText().toString();

        if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(endValue)) {

            try {
                long startDateTime = DateUtils.stringToLong(endValue, DEFAULT_SHOWN_PATTERN) - DateUtils.stringToLong(startValue, DEFAULT_SHOWN_PATTERN);
                // The pull indicators are stopped before returning, or a refresh or load-more
                // gesture that started this call would keep spinning.
                if (startDateTime > 31 * 24 * 60 * 60) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return;
            }


            // 请求的时候需要加上秒
            jsStartTime = startValue + ":00";
            jsendTime = endValue + ":59";

            // On success the time bounds are already in jsStartTime and jsendTime, which
            // loadFlowHtml reads.
            if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                loadFlowHtml(refresh);
            } else {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit),
                        Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    @Override
    public void initData() {
        // Loads at most once per view: the view must be built, the fragment visible, and nothing
        // loaded yet; both onCreateView and lazyLoad call this.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            getDataList(true);
            mHasLoadedOnce = true;
        }
    }

    /**
     * 加载列表数据
     */
    public void loadFlowHtml(final boolean refresh) {
        // Refresh restarts at page 1; load-more keeps the page advanced by the previous response.
        if (refresh) {
            page = 1;
        }

        // Cleared so keys from an earlier remark or chart request do not go out with this list
        // request.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(rows));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Epoch seconds: the parsed milliseconds divided by 1000. A parse failure only logs
            // and sends the request without the time keys.
            paramsMap.put("startTime", String.valueOf((sdf.parse(jsStartTime).getTime()) / 1000));
            paramsMap.put("endTime", String.valueOf((sdf.parse(jsendTime).getTime()) / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Load-more sends the cursor keys from the previous response, together with the advanced
        // page number.
        if (!refresh) {
            // 不是刷新
            paramsMap.put("startRowKey", startRowKey);
            paramsMap.put("endRowKey", endRowKey);
        }

        APIAction.getDeviceDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The blocking loading indicator is used only for refresh; load-more relies on the
                // list's own footer, and every callback below mirrors that choice.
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
            public void onSuccess(Response response, final String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }

                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    // Results that arrive after the fragment is detached are dropped, since the
                    // code below uses mContext and the views.
                    if (StorageDataChartFragment2.this.isAdded()) {
                        // On refresh the old rows are cleared and the current adapter redrawn, so
                        // the table is empty if the new page turns out to have no data.
                        if (refresh) {
                            deviceDataBeans.clear();
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        final DeviceDataListResponse deviceDataListResponse = JsonUtils.fromJson(result, DeviceDataListResponse.class);
                        // Interval and cursor keys are taken from every successful page, so the
                        // next load-more continues from this page.
                        reportInterval = deviceDataListResponse.getData().getReportInterval();
                        startRowKey = deviceDataListResponse.getData().getStartRowKey();
                        endRowKey = deviceDataListResponse.getData().getEndRowKey();
                        final List<DeviceDataListResponse.DataBeanX.DataBean> dataList = deviceDataListResponse.getData().getData();
                        // Each non-empty page rebuilds the headers and appends its rows; an empty
                        // page only turns off load-more.
                        if (dataList.size() > 0) {

                            if (refresh) {
                                // A new adapter is created only on refresh, with one column per
                                // parameter in the first row plus two for time and remark;
                                // load-more reuses it.
                                mAdapter = new DeviceDataAdapter2(mContext, deviceDataBeans, dataList.get(0).getParamDataModelList().size() + 2);
                                mListView.setAdapter(mAdapter);

                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                        // Positions are one ahead of deviceDataBeans, so
                                        // subtracting 1 gives the data index.
                                        final DeviceDataListResponse.DataBeanX.DataBean dataBean = deviceDataBeans.get(pos - 1);
                                        String oldRemark = dataBean.getRemark();
                                        if (TextUtils.isEmpty(oldRemark)) {
                                            oldRemark = "";
                                        }

                                        new MaterialDialog.Builder(mContext)
                                                .title(R.string.data_remark_note)
                                                .content(R.string.please_input_data_remark_note)
                                                .inputType(InputType.TYPE_CLASS_TEXT)
                                                .inputRange(0, 100)
                                                .input(oldRemark, oldRemark, new MaterialDialog.InputCallback() {
                                                    @Override
                                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                                        String contentString = input.toString();
                                                        // Remarks containing emoji are refused with a toast
                                                        // and the dialog stays open; otherwise it closes and
                                                        // the remark is sent.
                                                        if (!ContainsEmojiEditText.containsEmoji(contentString)) {
                                                            dialog.dismiss();
                                                            setRemark(dataBean, contentString);
                                                        } else {
                                                            Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                })
                                                .positiveText(R.string.done)
                                                .negativeText(R.string.cancel)
                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        dialog.cancel();
                                                    }
                                                }).autoDismiss(false)
                                                .show();
                                    }
                                });
                            }


                            // Headers are rebuilt from the first row of each non-empty page, so
                            // every page replaces the previous header views.
                            if (mTitleLayout != null) {
                                mTitleLayout.removeAllViews();
                            }


                            // With more than four probes, every column gets a quarter of the
                            // screen width. For example, five probes give seven columns of 270 px
                            // on a 1080 px screen, 1890 px in all.
                            if (dataList.get(0).getParamDataModelList().size() > 4) {
                                View headView0 = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView textView0 = (TextView) headView0.findViewById(R.id.itemTitleTv);
                                textView0.setText(R.string.datapage_recording_time);
                                mTitleLayout.addView(headView0,
                                        new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                                                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

                                for (int i = 0; i < dataList.get(0).getParamDataModelList().size(); i++) {
                                    View headView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView textView = (TextView) headView.findViewById(R.id.itemTitleTv);
                                    textView.setText(dataList.get(0).getParamDataModelList().get(i).getProbeName());

                                    // Probe names longer than 10 characters get the smaller text
                                    // size so they fit the column.
                                    if (textView.getText().length() > 10) {
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                    }

                                    mTitleLayout.addView(headView,
                                            new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                                                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                                }

                                View headView2 = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView textView2 = (TextView) headView2.findViewById(R.id.itemTitleTv);
                                textView2.setText(R.string.data_remark_note);
                                mTitleLayout.addView(headView2,
                                        new LinearLayout.LayoutParams((int) (Utils.displayWidth * 0.25f),
                                                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));


                            } else {
                                // With four or fewer probes, the screen is split evenly: three
                                // probes give 1080 / (2 + 3) = 216 px for each of the five
                                // columns.
                                View headView0 = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView textView0 = (TextView) headView0.findViewById(R.id.itemTitleTv);
                                textView0.setText(R.string.datapage_recording_time);
                                mTitleLayout.addView(headView0,
                                        new LinearLayout.LayoutParams(Utils.displayWidth / (2 + dataList.get(0).getParamDataModelList().size()),
                                                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

                                for (int i = 0; i < dataList.get(0).getParamDataModelList().size(); i++) {
                                    View headView = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView textView = (TextView) headView.findViewById(R.id.itemTitleTv);
                                    textView.setText(dataList.get(0).getParamDataModelList().get(i).getProbeName());

                                    if (textView.getText().length() > 10) {
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sp_34));
                                    }

                                    mTitleLayout.addView(headView,
                                            new LinearLayout.LayoutParams(Utils.displayWidth / (2 + dataList.get(0).getParamDataModelList().size()),
                                                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                                }

                                View headView2 = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView textView2 = (TextView) headView2.findViewById(R.id.itemTitleTv);
                                textView2.setText(R.string.data_remark_note);
                                mTitleLayout.addView(headView2,
                                        new LinearLayout.LayoutParams(Utils.displayWidth / (2 + dataList.get(0).getParamDataModelList().size()),
                                                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

                            }

                            // New rows go into the shared list, and the current adapter is
                            // notified, whether it was just created or reused.
                            deviceDataBeans.addAll(dataList);
                            mAdapter.notifyDataSetChanged();

                            // Load-more stays enabled only while the server reports more pages,
                            // and page then points at the next one.
                            if (deviceDataListResponse.getData().isHasNext()) {
                                mListView.setPullLoadEnable(true);
                                page++;
                            } else {
                                mListView.setPullLoadEnable(false);
                            }
                        } else {
                            // An empty page ends paging; on refresh the cleared list makes
                            // showNull show the empty view.
                            mListView.setPullLoadEnable(false);
                        }
                        // The empty view depends on all loaded rows, not on this page alone.
                        showNull(deviceDataBeans.size() == 0);
                    }
                } else {
                    // A nonzero code shows the server's message and leaves the current rows
                    // unchanged.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
                // HTTP 401 sends the user to log in again after the indicators are stopped.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });

    }

    public void showNull(boolean b) {

        // Swaps between the empty text and the table; the chart is hidden either way because only
        // the list loader calls this.
        if (b) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
        }
        lv_chart.setVisibility(View.GONE);
    }


    @Override
    public void lazyLoad() {
        // Hook called by LazyBaseFragment; it goes through the same guard, so a visibility change
        // before the view exists does nothing.
        initData();
    }

    /**
     * 加载曲线数据
     */
    public void loadFlowHtml() {

        // The chart request has no paging: it sends the device, type, the "dataChart" flag and the
        // whole range as epoch seconds.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("dataChart", String.valueOf(true));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            paramsMap.put("startTime", String.valueOf((sdf.parse(jsStartTime).getTime()) / 1000));
            paramsMap.put("endTime", String.valueOf((sdf.parse(jsendTime).getTime()) / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        APIAction.getColdStorageFridgeChartDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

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
                if (baseResponse.getCode() == 0) {
                    // A detached fragment ignores the result, since the code below uses the views
                    // and mContext.
                    if (!StorageDataChartFragment2.this.isAdded()) {
                        return;
                    }
                    final DeviceDataChartResponse deviceDataChartResponse = JsonUtils.fromJson(result, DeviceDataChartResponse.class);
                    List<DeviceDataChartResponse.DataBean> dataList = deviceDataChartResponse.getData();
                    // Old chart items are removed before refilling, so an empty response leaves no
                    // stale charts behind the empty text.
                    list.clear();
                    if (null == dataList || dataList.size() <= 0) {
                        lv_chart.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(R.string.tv_no_data);
                    } else {
                        lv_chart.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        for (DeviceDataChartResponse.DataBean chartData : dataList) {

                            // A probe without a reading list still gets a chart row, with empty
                            // data, so every returned probe appears by name.
                            if (null != chartData.getProbeDataList()) {
                                LineData lineData = generateDataLine(chartData);
                                list.add(new LineChartItem(lineData, mContext, chartData.getProbeName(), chartData.getProbeDataList()));
                            } else {
                                list.add(new LineChartItem(new LineData(), mContext, chartData.getProbeName(), new ArrayList<>()));
                            }

                        }
                    }
                    // Called on every successful response, including an empty one, so the adapter
                    // reflects the cleared list.
                    chartDataAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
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
