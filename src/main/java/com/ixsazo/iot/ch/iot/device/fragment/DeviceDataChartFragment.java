/*
 * Shows one device's recorded readings for a chosen time range and lets the user export that range
 * to Excel or PDF. Readings appear either as a paged table in an XListView under a probe header,
 * or as one line chart per probe in lv_chart. onCreate reads the arguments written by getInstance.
 * onCreateView wires the date fields, quick-range buttons, view toggle and export button, then
 * calls initData to load the first table page. getDataList and getChartData check the range, store
 * it in jsStartTime and jsendTime, and hand off to the two loadFlowHtml overloads. The paging
 * cursor, the inherited paramsMap and the two row lists are shared by these methods and their
 * asynchronous callbacks.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixsazo.iot.ch.MyApplication;
import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.DeviceDataAdapter;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Extends LazyBaseFragment, which supplies isVisible, the lazyLoad hook, mContext, mOkHttpHelper,
 * paramsMap, addLoad, removeLoad and relogin. Together with isPrepared here, these decide when the
 * first table load runs and how every request is sent.
 */
public class DeviceDataChartFragment extends LazyBaseFragment {


    private TextView tv_time;
    private TextView tv_empty;
    private XListView mListView;
    /**
     * Next table page to request. A refresh resets it to 1, and it is incremented only after a
     * page whose response reports more data. It therefore names the page the next load-more will
     * ask for.
     */
    public int page = 1;
    /**
     * Page size, sent as rows on every table request.
     */
    private int rows = 20;
    private long deviceId;
    private int typeId;
    /**
     * Report interval from the latest successful table response. The PDF export dialog shows it
     * next to the data interval field.
     */
    private String reportInterval;
    /**
     * Row-key cursor of the latest table page. It is sent back as startRowKey and endRowKey only
     * on load-more requests, never on a refresh.
     */
    private String startRowKey;
    private String endRowKey;
    /**
     * Set true once onCreateView has built every view and false again in onDestroyView. initData
     * loads nothing while it is false, so no request callback reaches views that are absent.
     */
    private boolean isPrepared;
    /**
     * Checked by initData; the first table load runs only while this is false.
     */
    private boolean mHasLoadedOnce;
    private DeviceDataAdapter mAdapter;
    private LinearLayout mTitleLayout;
    /**
     * Rows shown in the table. They are cleared on a refresh and appended page by page, and the
     * list is handed to DeviceDataAdapter when that adapter is created. The remark click handler
     * indexes into it by position.
     */
    private List<DeviceDataListResponse.DataBeanX.DataBean> deviceDataBeans = new ArrayList<>();
    private List<DevicePermissionResponse.DataBean> permissionList;
    /**
     * Query bounds in yyyy-MM-dd HH:mm:ss, written by getDataList and getChartData from the two
     * date fields. Both loaders and the export request parse these strings, not the date fields.
     * An export therefore uses the range of the last query, not whatever is typed now.
     */
    public String jsStartTime, jsendTime;
    private Button btn_today, btn_7_day, btn_30_day, btn_export;
    private TextView tv_change;
    private LinearLayout ll_data;
    private LayoutInflater inflater = null;
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Per-probe chart series backing commonAdapter. The chart loader clears and refills it in
     * place on each successful response.
     */
    private List<DeviceDataChartResponse.DataBean> dataList = new ArrayList<DeviceDataChartResponse.DataBean>();
    private ListView lv_chart;
    private CommonAdapter<DeviceDataChartResponse.DataBean> commonAdapter;
    /**
     * Header row holding the time title, the probe titles and the myHScrollView that the touch
     * listener drives. showNull hides it when there are no rows.
     */
    private LinearLayout ll_head;
    /**
     * Permission status values copied from permissionList in onCreate. Each export type is allowed
     * only when its value is exactly 1, so the default 0 denies it when no matching permission
     * entry exists.
     */
    private int exportExcelPermission = 0;
    private int exportPdfPermission = 0;

    /**
     * 导出弹窗
     *
     * @param type 导出类型 1:导出excel 2:导出pdf
     */
    private void exportFile(final int type) {
        // Inflates the export form and shows it in a MaterialDialog. Nothing is sent until OK is
        // pressed. The dialog stays open when validation fails, when the server returns a nonzero
        // code, or when the request errors, so the user can retry.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_iot_export, null);
        final CheckBox cb_data_list = (CheckBox) view.findViewById(R.id.cb_data_list);
        final CheckBox cb_geo_position = (CheckBox) view.findViewById(R.id.cb_geo_position);
        final CheckBox cb_remark = (CheckBox) view.findViewById(R.id.cb_remark);
        final CheckBox cb_alarm = (CheckBox) view.findViewById(R.id.cb_alarm);
        final LinearLayout ll_pdf_content = (LinearLayout) view.findViewById(R.id.ll_pdf_content);
        // The PDF content section is hidden for both export types.
        ll_pdf_content.setVisibility(View.GONE);
        final LinearLayout ll_data_interval = (LinearLayout) view.findViewById(R.id.ll_data_interval);
        final EditText et_interval = (EditText) view.findViewById(R.id.et_interval);
        TextView tv_current_interval = (TextView) view.findViewById(R.id.tv_current_interval);
        // reportInterval comes from the most recent successful table response, so it reflects the
        // last list load, not the chart view.
        tv_current_interval.setText("x  " + reportInterval);
        //excel导出显示报警选项，pdf导出显示数据间隔
        if (type == 1) {
            ll_data_interval.setVisibility(View.GONE);
            cb_alarm.setVisibility(View.VISIBLE);
        } else {
            ll_data_interval.setVisibility(View.VISIBLE);
            cb_alarm.setVisibility(View.GONE);
        }
        final ContainsEmojiEditText et_orderNumber = (ContainsEmojiEditText) view.findViewById(R.id.et_orderNumber);
        final ContainsEmojiEditText et_sender = (ContainsEmojiEditText) view.findViewById(R.id.et_sender);
        final ContainsEmojiEditText et_carrier = (ContainsEmojiEditText) view.findViewById(R.id.et_carrier);
        final ContainsEmojiEditText et_receiver = (ContainsEmojiEditText) view.findViewById(R.id.et_receiver);
        final ContainsEmojiEditText et_content = (ContainsEmojiEditText) view.findViewById(R.id.et_content);
        final RadioButton rb_c = (RadioButton) view.findViewById(R.id.rb_c);
        final RadioButton rb_f = (RadioButton) view.findViewById(R.id.rb_f);
        // The two unit radio buttons are kept mutually exclusive by hand: checking one unchecks
        // the other. Nothing forces either one to be checked.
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
        final Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        // customView(view, false) tells the dialog library not to wrap the form in its own scroll
        // view. Cancelling by back press or an outside tap is allowed just below.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        //可取消
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        //设置弹窗的大小
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is 90 percent of the display width and the height follows the content.
        // Example: a 1080-pixel-wide display gives a 972-pixel-wide dialog.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度的90%
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(p);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Collects the options and the query bounds into one map. Excel sends it as is; PDF first
        // requires a data interval and then adds the shipment text fields.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean exportDataList = cb_data_list.isChecked();
                boolean exportGeoPosition = cb_geo_position.isChecked();
                boolean exportRemark = cb_remark.isChecked();
                boolean exportAlarm = cb_alarm.isChecked();
                // Unit code sent to the server is 2 when rb_f is checked and 1 otherwise. This
                // includes the case where neither button is checked.
                int temperatureUnit = rb_f.isChecked() ? 2 : 1;
                String orderNumber = et_orderNumber.getText().toString();
                String sender = et_sender.getText().toString();
                String carrier = et_carrier.getText().toString();
                String receiver = et_receiver.getText().toString();
                String content = et_content.getText().toString();

                // A new map is used instead of the shared paramsMap, so an export never clears or
                // overwrites keys that a list, chart or remark request has just set.
                Map<String, Object> map = new HashMap<>();
                map.put("deviceId", deviceId);
                map.put("exportDataList", exportDataList);
                map.put("exportGeoPosition", exportGeoPosition);
                map.put("exportRemark", exportRemark);
                map.put("exportAlarm", exportAlarm);
                map.put("temperatureUnit", temperatureUnit);

                // Converts the stored bounds to epoch seconds by dividing milliseconds by 1000. A
                // ParseException is only printed, so the request then goes out without one or both
                // timestamp keys.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    map.put("startTimeStamp", String.valueOf(df.parse(jsStartTime).getTime() / 1000));
                    map.put("endTimeStamp", String.valueOf(df.parse(jsendTime).getTime() / 1000));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

                // On result code 0 the Excel request closes the form and opens the download-center
                // prompt. Any other code keeps the form open and toasts the server message, and an
                // HTTP 401 error triggers relogin.
                if (type == 1) {//excel
                    APIAction.exportExcel(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onSuccess(Response httpResponse, String s) {
                            removeLoad();

                            //解析
                            BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                            if (baseResponse.getCode() != 0) {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response httpResponse, int responseCode, Exception e) {
                            removeLoad();
                            if (httpResponse.code() == 401) {
                                relogin();
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }
                    });
                } else if (type == 2) {//pdf
                    // PDF export needs a data interval. An empty field shows a toast and returns
                    // before any request, leaving the dialog open. The value is sent as typed,
                    // with no numeric check here.
                    String dataInterval = et_interval.getText().toString();
                    if (TextUtils.isEmpty(dataInterval)) {
                        Toast.makeText(mContext, R.string.toast_please_input_data_interval, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    map.put("dataInterval", dataInterval);
                    map.put("orderNumber", orderNumber);
                    map.put("sender", sender);
                    map.put("carrier", carrier);
                    map.put("receiver", receiver);
                    map.put("content", content);
                    // Handles the result the same way as the Excel branch: the form is dismissed
                    // and the download center offered only on code 0.
                    APIAction.exportPdf(mContext, mOkHttpHelper, map, new BaseCallback<String>() {

                        @Override
                        public void onRequestBefore() {
                            addLoad();
                        }

                        @Override
                        public void onSuccess(Response httpResponse, String s) {
                            removeLoad();

                            //解析
                            BaseResponse baseResponse = JsonUtils.fromJson(s, BaseResponse.class);
                            if (baseResponse.getCode() != 0) {
                                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                goDownLoadCenter();
                            }
                        }

                        @Override
                        public void onError(Response httpResponse, int i, Exception e) {
                            removeLoad();
                            if (httpResponse.code() == 401) {
                                relogin();
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            removeLoad();
                        }
                    });
                }


            }
        });
    }

    /**
     * Packs the arguments into the fragment's Bundle, from which onCreate reads deviceId, typeId
     * and permissionList back. The list is cast to Serializable, so the caller's List
     * implementation must be serializable or the cast throws ClassCastException.
     */
    public static DeviceDataChartFragment getInstance(long deviceId, int typeId, String gmtRealTimeData, List<DevicePermissionResponse.DataBean> permissionList) {
        DeviceDataChartFragment fragment = new DeviceDataChartFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("typeId", typeId);
        bundle.putString("gmtRealTimeData", gmtRealTimeData);
        bundle.putSerializable("permissionList", (Serializable) permissionList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 导出成功后提示用户去下载中心查看
     */
    private void goDownLoadCenter() {
        // Shown only after an export request returns code 0. The positive button starts
        // DownloadCenterActivity, and autoDismiss closes this prompt on that click.
        new MaterialDialog.Builder(mContext)
                .title(R.string.dialog_title_request_success)
                .content(R.string.dialog_content_go_download_center)
                .positiveText(R.string.go_view)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //跳转下载中心
                        startActivity(new Intent(getActivity(), DownloadCenterActivity.class));
                    }
                })
                .autoDismiss(true)
                .show();
    }

    @Override
    public View initView() {
        // This fragment builds its layout in onCreateView, so this hook returns null.
        return null;
    }

    private void setRemark(DeviceDataListResponse.DataBeanX.DataBean dataBean, String value) {
        // paramsMap is shared with the list and chart loaders, so it is cleared first. Otherwise
        // page, rows, startTime or the row keys from an earlier query would be sent with the
        // remark update.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("remark", value);
        paramsMap.put("rowKey", dataBean.getRowKey());
        paramsMap.put("modifyAccountId", "0");

        // The server message is toasted whatever the result code. Only on code 0 is the remark
        // written into the clicked row's bean and the table redrawn, so a rejected remark is not
        // shown locally.
        APIAction.setRemark(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();

                //解析
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

                if (baseResponse.getCode() == 0) {
                    dataBean.setRemark(value);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response httpResponse, int i, Exception e) {
                removeLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Returns true only when s2 is strictly later than s1 under the given pattern. Equal times and
     * any parse failure give false. Example with yyyy-MM-dd HH:mm:ss: a start ending 10:00:00 and
     * an end ending 10:00:59 give true; swapping them gives false.
     */
    public boolean compareDate(String s1, String s2, String pattern) {
        java.text.DateFormat df = new java.text.SimpleDateFormat(pattern);
        try {
            Date dt1 = df.parse(s1);
            Date dt2 = df.parse(s2);
            if (dt2.getTime() > dt1.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.getLocalizedMessage();
        }
        return false;
    }

    /**
     * Switches to the chart view, checks the range in the date fields and loads per-probe chart
     * data. If either field is empty, only the view switch happens.
     */
    public void getChartData() {
        //切到chart
        lv_chart.setVisibility(View.VISIBLE);
        ll_data.setVisibility(View.GONE);
        //查询
        String startValue = mStartDateTime.getText().toString();
        String endValue = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(endValue)) {
            try {
                // l1 is the end and l2 the start, both from DateUtils.stringToLong. A difference
                // above 2678400 in that method's units is refused with a toast before any request.
                long l1 = DateUtils.stringToLong(endValue, "yyyy-MM-dd HH:mm");
                long l2 = DateUtils.stringToLong(startValue, "yyyy-MM-dd HH:mm");

                //查询时间跨度上限判断
                if ((l1 - l2) > 2678400) {
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Seconds are appended so the range covers whole minutes. An end of 23:59 becomes
                // 23:59:59, and equal start and end fields still pass compareDate because the end
                // is 59 seconds later. Both strings are stored before the order check, so even a
                // rejected range replaces the bounds later used by export.
                jsStartTime = startValue + ":00";
                jsendTime = endValue + ":59";

                if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                    loadFlowHtml();
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Table version of getChartData, with the same empty-field, span and order checks. A true
     * isRefresh starts again from page 1; false asks for the next page. Span and order rejections
     * also stop the refresh and load-more indicators so a pull gesture does not stay spinning.
     */
    public void getDataList(boolean isRefresh) {
        //切到表格
        lv_chart.setVisibility(View.GONE);
        ll_data.setVisibility(View.VISIBLE);
        //查询
        String startValue = mStartDateTime.getText().toString();
        String endValue = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(endValue)) {
            try {
                long l1 = DateUtils.stringToLong(endValue, "yyyy-MM-dd HH:mm");
                long l2 = DateUtils.stringToLong(startValue, "yyyy-MM-dd HH:mm");

                //查询时间跨度上限判断
                if ((l1 - l2) > 2678400) {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    return;
                }
                jsStartTime = startValue + ":00";
                jsendTime = endValue + ":59";

                if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                    loadFlowHtml(isRefresh);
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
     * Starts the first table load only when the views exist, the fragment is visible and
     * mHasLoadedOnce is false. It is reached from both onCreateView and lazyLoad, so whichever of
     * view creation and visibility comes last can trigger the load.
     */
    @Override
    public void initData() {
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            getDataList(true);
        }
    }

    @Override
    public void lazyLoad() {
        //在initData中进行数据加载，所以此处直接调用
        initData();
    }

    /**
     * Requests one table page. A refresh resets page, omits the row-key cursor and shows the
     * loader; on success it clears the rows and rebuilds the adapter and header. A load-more sends
     * the previous cursor and appends the new rows. Results arriving after the fragment is
     * detached are dropped.
     */
    public void loadFlowHtml(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(rows));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Bounds are sent as epoch seconds. A parse failure is only printed, leaving those
            // keys out of the request.
            paramsMap.put("startTime", String.valueOf(df.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(df.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        if (!isRefresh) {
            paramsMap.put("startRowKey", startRowKey);
            paramsMap.put("endRowKey", endRowKey);
        }
        APIAction.getDeviceDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // Only a refresh shows the blocking loader, and every removeLoad in this callback
                // is guarded by the same condition so calls stay paired.
                if (isRefresh) {
                    addLoad();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                // Both list indicators are stopped on success, error and failure alike, so neither
                // a pull-to-refresh nor a load-more stays active.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }

                //解析
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // isAdded guards the getResources calls and view changes below against a
                    // response that arrives after the fragment was detached.
                    if (isAdded()) {
                        if (isRefresh) {
                            deviceDataBeans.clear();
                        }

                        DeviceDataListResponse response = JsonUtils.fromJson(result, DeviceDataListResponse.class);
                        // The interval and cursor are replaced from every successful page, so the
                        // next load-more continues after this page.
                        reportInterval = response.getData().getReportInterval();
                        startRowKey = response.getData().getStartRowKey();
                        endRowKey = response.getData().getEndRowKey();

                        List<DeviceDataListResponse.DataBeanX.DataBean> data = response.getData().getData();
                        // An empty page adds no rows and switches load-more off. The table keeps
                        // the rows it already had, which after a refresh is none.
                        if (data.size() > 0) {
                            if (isRefresh) {
                                //把列表划分n等分,n=探针的个数+2（左侧固定1个+手动添加的列表的备注）
                                mAdapter = new DeviceDataAdapter(mContext, deviceDataBeans, data.get(0).getParamDataModelList().size() + 2, ll_head);
                                mListView.setAdapter(mAdapter);
                                mAdapter.setOnItemClickListener(new DeviceDataAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(int position) {
                                        // The bean is captured when the row is clicked, so the
                                        // remark is saved against that row even if the list is
                                        // refreshed while the dialog is open.
                                        final DeviceDataListResponse.DataBeanX.DataBean dataBean = deviceDataBeans.get(position);
                                        String remark = deviceDataBeans.get(position).getRemark();
                                        if (TextUtils.isEmpty(remark)) {
                                            remark = "";
                                        }
                                        // inputType(1) is the plain text input class.
                                        // inputRange(0, 100) allows an empty remark and caps it at
                                        // 100 characters. autoDismiss(false) keeps the dialog open
                                        // after OK, which is why valid input and Cancel both close
                                        // it by hand.
                                        new MaterialDialog.Builder(mContext)
                                                .title(R.string.data_remark_note)
                                                .content(R.string.please_input_data_remark_note)
                                                .inputType(1)
                                                .inputRange(0, 100)
                                                .input(remark, remark,
                                                        new MaterialDialog.InputCallback() {
                                                            @Override
                                                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                                                String value = input.toString();

                                                                // Emoji are rejected before any request. Only
                                                                // emoji-free text closes the dialog and goes on to
                                                                // setRemark.
                                                                boolean isEmojiExsit = ContainsEmojiEditText.containsEmoji(value);
                                                                if (!isEmojiExsit) {
                                                                    dialog.dismiss();
                                                                    setRemark(dataBean, value);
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
                                                })
                                                .autoDismiss(false)
                                                .show();
                                    }
                                });
                            }
                            // The header is rebuilt from the newest page's first row on every
                            // non-empty page, load-more included, so the old titles are removed
                            // first.
                            if (mTitleLayout != null) {
                                mTitleLayout.removeAllViews();
                            }
                            ll_data.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            // Sets the time column title. A title longer than 10 characters gets
                            // the sp_30 dimension, otherwise sp_34; the probe titles below follow
                            // the same rule.
                            tv_time.setText(getResources().getString(R.string.datapage_recording_time));
                            tv_time.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            if (tv_time.getText().length() > 10) {
                                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                        .getDimensionPixelSize(R.dimen.sp_30));
                            } else {
                                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                        .getDimensionPixelSize(R.dimen.sp_34));
                            }
                            // With more than 2 probes, every column is a quarter of the display
                            // width, so the header grows wider than the screen. Example on a
                            // 1080-pixel display with 3 probes: 5 columns of 270 pixels need 1350
                            // pixels. With 2 or fewer probes the width is split evenly instead.
                            if (data.get(0).getParamDataModelList().size() > 2) {
                                //重新设置tv_time的宽度是屏幕总宽度的0.25
                                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_time.getLayoutParams();
                                layoutParams1.width = (int) (Utils.displayWidth * 0.25f);
                                tv_time.setLayoutParams(layoutParams1);
                                for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                    View viewTitle = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv1 = (TextView) viewTitle.findViewById(R.id.itemTitleTv);
                                    tv1.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                    if (tv1.getText().length() > 10) {
                                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                                .getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                                .getDimensionPixelSize(R.dimen.sp_34));
                                    }
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            (int) (Utils.displayWidth * 0.25f), LinearLayout.LayoutParams.MATCH_PARENT, 1);//给参数赋值
                                    mTitleLayout.addView(viewTitle, layoutParams);
                                }
                                //添加最后一列是手动添加的批注
                                View viewTitle = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                // The remark title closes the header and matches the extra column
                                // counted in the adapter's probes + 2.
                                TextView tv1 = (TextView) viewTitle.findViewById(R.id.itemTitleTv);
                                tv1.setText(R.string.data_remark_note);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        (int) (Utils.displayWidth * 0.25f), LinearLayout.LayoutParams.MATCH_PARENT, 1);//给参数赋值
                                mTitleLayout.addView(viewTitle, layoutParams);
                            } else {
                                //重新设置tv_time的宽度是屏幕总宽度的1/（列表个数+2）
                                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv_time.getLayoutParams();

                                // Integer division across probes + 2 columns, with any remainder
                                // pixels dropped. Example on a 1080-pixel display: 1 probe gives 3
                                // columns of 360 pixels, and 2 probes give 4 columns of 270.
                                layoutParams1.width = Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2);
                                tv_time.setLayoutParams(layoutParams1);
                                for (int i = 0; i < data.get(0).getParamDataModelList().size(); i++) {
                                    View viewTitle = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                    TextView tv1 = (TextView) viewTitle.findViewById(R.id.itemTitleTv);
                                    tv1.setText(data.get(0).getParamDataModelList().get(i).getProbeName());
                                    if (tv1.getText().length() > 10) {
                                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                                .getDimensionPixelSize(R.dimen.sp_30));
                                    } else {
                                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                                                .getDimensionPixelSize(R.dimen.sp_34));
                                    }
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            (Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2)), LinearLayout.LayoutParams.MATCH_PARENT, 1);//给参数赋值
                                    mTitleLayout.addView(viewTitle, layoutParams);
                                }
                                //添加最后一列是手动添加的批注
                                View viewTitle = LayoutInflater.from(mContext).inflate(R.layout.datapage_item_title, null);
                                TextView tv1 = (TextView) viewTitle.findViewById(R.id.itemTitleTv);
                                tv1.setText(R.string.data_remark_note);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        (Utils.displayWidth / (data.get(0).getParamDataModelList().size() + 2)), LinearLayout.LayoutParams.MATCH_PARENT, 1);//给参数赋值
                                mTitleLayout.addView(viewTitle, layoutParams);
                            }
                            // New rows are appended only after the header is rebuilt, and the
                            // adapter then redraws from the updated list.
                            deviceDataBeans.addAll(data);

                            mAdapter.notifyDataSetChanged();

                            //是否可以继续加载
                            if (response.getData().isHasNext()) {
                                mListView.setPullLoadEnable(true);
                                page++;
                            } else {
                                mListView.setPullLoadEnable(false);
                            }
                        } else {
                            mListView.setPullLoadEnable(false);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // The empty state is judged from all accumulated rows, not this page
                        // alone. An empty load-more page after earlier rows therefore keeps the
                        // header visible.
                        showNull(deviceDataBeans.size() == 0);
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int statusCode, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }

                // Only an HTTP 401 leads to relogin. Other HTTP errors end quietly once the
                // indicators are stopped.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failure: the same indicator and loader cleanup, with no message shown.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (isRefresh) {
                    removeLoad();
                }
            }
        });
    }

    /**
     * Reads back the arguments written by getInstance. permissionList must be non-null here,
     * because the loop below walks it directly.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getLong("deviceId");
        typeId = getArguments().getInt("typeId");
        //仪表盘Tab的权限
        permissionList = (List<DevicePermissionResponse.DataBean>) getArguments().getSerializable("permissionList");
        //生成PDF报表（DEVICE_PRINT_REPORT）、导出EXCEL报表（DEVICE_EXPORT_EXCEL）
        for (int i = 0; i < permissionList.size(); i++) {
            // Entries are matched by permission code, and codes other than the two export ones are
            // ignored. If a code appears more than once, the last entry's setStatus wins.
            DevicePermissionResponse.DataBean dataBean = permissionList.get(i);
            if (dataBean.getPermissionCode().equals("DEVICE_PRINT_REPORT")) {
                exportPdfPermission = dataBean.getSetStatus();
            }
            if (dataBean.getPermissionCode().equals("DEVICE_EXPORT_EXCEL")) {
                exportExcelPermission = dataBean.getSetStatus();
            }
        }
    }

    /**
     * Start and end of the query range, as text parsed with the yyyy-MM-dd HH:mm pattern. The date
     * pickers and the quick-range buttons fill them.
     */
    private AppCompatTextView mStartDateTime, mEndDateTime;

    /**
     * Builds and wires every view, fills in today's range, then marks the fragment prepared and
     * calls initData. Every view field must be assigned before that call, because the first table
     * load writes into them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_data_chart, null);
        mListView = view.findViewById(R.id.mListView);
        // Pull-to-refresh and load-more both go through mListViewListener. Load-more starts
        // enabled and is then set from each page's hasNext.
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        mListView.setPullLoadEnable(true);
        mListView.setHeaderDividersEnabled(true);
        mListView.setFooterDividersEnabled(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        mListView.setDividerHeight(1);
        // The same touch forwarding is attached to the list and to the header, so a horizontal
        // drag on either one moves the header's HorizontalScrollView.
        mListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        ll_data = (LinearLayout) view.findViewById(R.id.ll_data);

        ll_head = (LinearLayout) view.findViewById(R.id.ll_head);
        ll_head.setFocusable(true);
        ll_head.setClickable(true);

        ll_head.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        mTitleLayout = (LinearLayout) view.findViewById(R.id.titleLayout);


        // The screen size goes into Utils' static fields before any load, because loadFlowHtml
        // computes the header column widths from Utils.displayWidth.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Utils.displayWidth = dm.widthPixels;
        Utils.displayHeight = dm.heightPixels;

        lv_chart = (ListView) view.findViewById(R.id.lv_chart);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        mStartDateTime = (AppCompatTextView) view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) view.findViewById(R.id.actv_end_date_time);
        // Tapping either date field hands that field to PickerUtils' date-time picker.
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

        Button btn_query = view.findViewById(R.id.btn_query);
        // Query clears the quick-range selection because the range is now custom. It then reloads
        // whichever view is showing, judged by ll_data's visibility.
        btn_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                // In dark mode all three range buttons use white text. In light mode unselected
                // buttons use black, and here none is selected.
                if (BaseActivity.getDarkModeStatus(MyApplication.getInstance())) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }

                if (ll_data.getVisibility() == View.VISIBLE) {
                    //刷新列表
                    getDataList(true);
                } else {
                    //刷新图形
                    getChartData();
                }
            }
        });

        btn_today = view.findViewById(R.id.btn_today);
        // Sets today from 00:00 to 23:59 and selects this button. In light mode only the selected
        // button's text turns white.
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                // Both ends are taken from the same calendar reading, so start and end always fall
                // on the same day.
                Calendar calendar = Calendar.getInstance();
                String startTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 00:00";
                String endTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 23:59";
                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    //刷新列表
                    getDataList(true);
                } else {
                    //刷新图形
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
                // endTime is formatted before calendar.add, because add moves this same calendar.
                // Going back 6 days gives 7 calendar days including today, from 00:00 of the first
                // day to 23:59 today.
                String endTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 23:59";

                calendar.add(Calendar.DATE, -6);
                String startTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 00:00";

                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    //刷新列表
                    getDataList(true);
                } else {
                    //刷新图形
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
                // This button's own text is white in both modes, so it is set once outside the
                // branch.
                btn_30_day.setTextColor(getResources().getColor(R.color.white));

                Calendar calendar = Calendar.getInstance();

                String endTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 23:59";

                // Going back 29 days gives 30 calendar days including today, from 00:00 of the
                // first day.
                calendar.add(Calendar.DATE, -29);
                String startTime = new SimpleDateFormat("yyyy-MM-dd")
                        .format(calendar.getTime())
                        + " 00:00";

                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);

                if (ll_data.getVisibility() == View.VISIBLE) {
                    //刷新列表
                    getDataList(true);
                } else {
                    //刷新图形
                    getChartData();
                }
            }
        });

        // The initial state matches the today button: today is selected and its range filled in,
        // and the first initData load queries that range.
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
        String startTime = new SimpleDateFormat("yyyy-MM-dd")
                .format(calendar.getTime())
                + " 00:00";

        String endTime = new SimpleDateFormat("yyyy-MM-dd")
                .format(calendar.getTime())
                + " 23:59";
        mStartDateTime.setText(startTime);
        mEndDateTime.setText(endTime);

        btn_export = view.findViewById(R.id.btn_export);
        // The export list has two handled positions: position 0 is Excel (exportFile(1)) and
        // position 1 is PDF (exportFile(2)). Each is refused with a toast unless its permission
        // value from onCreate is exactly 1.
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_export_type)
                        .titleGravity(GravityEnum.CENTER)
                        .items(R.array.select_export_type)
                        .itemsGravity(GravityEnum.CENTER)
                        .itemsColorRes(R.color.colorPrimaryDark)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                switch (which) {
                                    case 0:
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
                                    default:
                                        break;
                                }
                            }
                        });
                builder.show();
            }
        });

        // The chart list starts hidden, so the table is the default view and the toggle label
        // offers the curve.
        lv_chart.setVisibility(View.GONE);
        tv_change = (TextView) view.findViewById(R.id.tv_change);
        tv_change.setText("切换\n曲线");
        // The toggle infers the current view from ll_data alone, flips both views and the label,
        // and reloads the newly shown view with the current fields.
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_data.getVisibility() == View.GONE) {//当前是折线图，切换成表格
                    lv_chart.setVisibility(View.GONE);
                    ll_data.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n曲线");
                    //刷新列表
                    getDataList(true);
                } else {//当前是表格，切换成折线图
                    ll_data.setVisibility(View.GONE);
                    lv_chart.setVisibility(View.VISIBLE);
                    tv_change.setText("切换\n列表");
                    //刷新图形
                    getChartData();
                }


            }
        });
        //仪表盘显示
        commonAdapter = new CommonAdapter<DeviceDataChartResponse.DataBean>(mContext, R.layout.item_chart, dataList) {
            @Override
            public void convert(ViewHolder holder, DeviceDataChartResponse.DataBean dataBean) {
                // Each chart row shows the probe name, adding the unit code in parentheses when
                // one is given.
                if (TextUtils.isEmpty(dataBean.getUnitCode())) {
                    holder.setText(R.id.tv_probe_name, dataBean.getProbeName());
                } else {
                    holder.setText(R.id.tv_probe_name, dataBean.getProbeName() + "(" + dataBean.getUnitCode() + ")");
                }

                LineChart mChartView = (LineChart) holder.getView(R.id.chart);
                // A probe with no points gets a cleared chart showing the no-data text in gray
                // instead of a plot.
                if (dataBean.getProbeDataList() != null && dataBean.getProbeDataList().size() > 0) {

                    List<Float> yValue = new ArrayList<>();
                    for (DeviceDataChartResponse.DataBean.ProbeDataListBean probeDataListBean : dataBean.getProbeDataList()) {
                        String value = probeDataListBean.getValue();
                        //value为空、-、数据不正确的，不画图（但是横坐标的值保留）
                        if (TextUtils.isEmpty(value) || value.equals("-") || !FormatCheckUtil.isNumber(value)) {
                            // NaN keeps one y entry per point, so yValue stays index-aligned with
                            // getProbeDataList, which is passed separately to
                            // LineChartManagerNew4.
                            yValue.add(Float.NaN);
                        } else {
                            yValue.add(Float.valueOf(value));
                        }

                    }

                    // The manager receives the raw point list and, in the next call, the parsed y
                    // values with a fixed line color. The description is blanked after drawing.
                    LineChartManagerNew4 lineChartManagerNew4 = new LineChartManagerNew4(getActivity(), mChartView, dataBean.getProbeDataList());
                    lineChartManagerNew4.showLineChartNew2(yValue, getResources().getColor(R.color.linechart_legend5));
                    lineChartManagerNew4.setDescription("");
                } else {
                    mChartView.clear();
                    mChartView.setNoDataText("无数据");
                    mChartView.setNoDataTextColor(Color.GRAY);
                }
            }
        };
        lv_chart.setAdapter(commonAdapter);
        isPrepared = true;
        //在布局完成后再调用lazy load 不然会 view can not find
        initData();
        return view;
    }

    /**
     * listview和表头的滑动水平方向的联动
     */
    public class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The header's scroll view is looked up on every event and the event is handed to it.
            // Returning false lets the touched list or header still handle the gesture itself.
            HorizontalScrollView headSrcrollView = (HorizontalScrollView) ll_head.findViewById(R.id.myHScrollView);
            headSrcrollView.onTouchEvent(motionEvent);
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later lazyLoad or initData call, after the views are gone, starts no
        // load.
        isPrepared = false;
    }

    /**
     * 显示空界面
     *
     * @param isNull
     */
    public void showNull(boolean isNull) {
        // With no rows, tv_empty is shown and the header row hidden; the list view itself is left
        // as it is.
        if (isNull) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_head.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            ll_head.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Pull-to-refresh disables load-more until the refreshed first page reports hasNext again.
     * Load-more asks for the next page using the stored cursor.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {

        @Override
        public void onRefresh() {
            page = 1;
            mListView.setPullLoadEnable(false);
            getDataList(true);
        }

        @Override
        public void onLoadMore() {
            getDataList(false);
        }
    };
    /**
     * Chart loader. Unlike the table loader it sends no page, rows or row keys, shows the loader
     * on every request, and replaces dataList with each successful response.
     */
    public void loadFlowHtml() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(typeId));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            paramsMap.put("startTime", String.valueOf(df.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(df.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        APIAction.getDeviceChartDataList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();

                //解析
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DeviceDataChartResponse dataChartResponse = JsonUtils.fromJson(result, DeviceDataChartResponse.class);
                    List<DeviceDataChartResponse.DataBean> data = dataChartResponse.getData();
                    // dataList is cleared before the check, so a null or empty data array removes
                    // the old charts and shows tv_empty with the no-data text. tv_empty is shared
                    // with the table view.
                    dataList.clear();
                    if (data != null && data.size() > 0) {
                        dataList.addAll(data);
                        lv_chart.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        lv_chart.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(R.string.tv_no_data);
                    }
                    commonAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response httpResponse, int statusCode, Exception e) {
                removeLoad();

                // A 401 sends the user to relogin. Other HTTP errors and transport failures only
                // hide the loader.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Only delegates to the superclass; hiding or showing the fragment triggers no reload here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
