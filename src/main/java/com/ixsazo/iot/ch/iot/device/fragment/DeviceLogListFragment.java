/*
 * Shows a device's operation log as a paged, pull-to-refresh list filtered by a date-time range
 * and an operation type. onCreateView builds the view once, seeds the type list with an "all"
 * entry, wires the widgets through showView and fetches the type dictionary. Edits to either date
 * text, a type pick, a tap on the empty tip and pull-to-refresh all call onQuery(true), which
 * checks the range before getDeviceOperatorLog sends the request; load-more calls onQuery(false).
 * Both requests clear and refill paramsMap, and the pageInfoBean cursor returned by each log
 * response drives the next page.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.AssetsLogListResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.PageInfoBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.SimpleDividerItemDecoration;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DropDownPopup;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class DeviceLogListFragment extends BaseFragment {

    /**
     * Read from the fragment arguments in onCreate and sent with every log request as deviceId and
     * deviceTypeId.
     */
    private long deviceId;
    private int deviceTypeId;
    /**
     * Cached root view, so that a repeated onCreateView returns the same view without inflating,
     * seeding or querying again.
     */
    private View view;
    private CommonAdapter<AssetsLogListResponse.DataBeanX.DataBean> mListAdapter;
    private XListView mListView;
    private AppCompatTextView nullTip;

    /**
     * Backing list of mListAdapter: a refresh replaces its contents, while load-more appends the
     * next page to it.
     */
    private List<AssetsLogListResponse.DataBeanX.DataBean> arrays = new ArrayList<>();

    final private String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    final private String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Range texts with seconds added, set by onQuery and read by getDeviceOperatorLog, so onQuery
     * must run first.
     */
    private String jsStartTime, jsendTime;
    private AppCompatTextView mStartDateTime, mEndDateTime;
    /**
     * Paging cursor: reset on each refresh, then overwritten from each successful response so
     * load-more asks for the following page.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    private Button mQueryBtn;

    private DropDownPopup popup;

    /**
     * Current type filter; a data value of -1 means no operateType parameter is sent.
     */
    private DictListResponse.DataBean selectedType;
    /**
     * Holds the synthetic "all" entry first and then the dictionary entries; the popup adapter
     * binds this same list, so selection flags survive between openings.
     */
    private List<DictListResponse.DataBean> typeList = new ArrayList<>();

    private CommonRecycleAdapter<DictListResponse.DataBean> commonRecycleAdapter;

    /**
     * Stores both ids in the argument bundle, which onCreate reads back, so the fragment should be
     * created through this factory.
     */
    public static DeviceLogListFragment getInstance(long deviceId, int deviceTypeId) {

        DeviceLogListFragment deviceLogListFragment = new DeviceLogListFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("deviceId", deviceId);
        bundle.putInt("deviceTypeId", deviceTypeId);
        deviceLogListFragment.setArguments(bundle);

        return deviceLogListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so a fragment built without getInstance fails
        // here.
        deviceId = getArguments().getLong("deviceId");
        deviceTypeId = getArguments().getInt("deviceTypeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {

            view = inflater.inflate(R.layout.fragment_alarm_list_all, null);

            // Synthetic first entry, preselected with value -1, so queries send no operateType
            // until the user picks a real type.
            selectedType = new DictListResponse.DataBean();
            selectedType.setLabel(getString(R.string.logger_device_nearby_tab));
            selectedType.setDataValue(-1);
            selectedType.setSelected(true);
            typeList.add(selectedType);

            showView();

            // The dictionary arrives asynchronously and is appended after the "all" entry; a popup
            // opened before the reply lists only that entry.
            queryTimeZoneDict();
        }

        return view;
    }

    private void showPopup() {

        //利用layoutInflater获得View
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_popup_list, null);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.rcv_data);

        // A new adapter is built on each opening over the shared typeList, so the highlighted row
        // reflects the last choice.
        commonRecycleAdapter = new CommonRecycleAdapter<DictListResponse.DataBean>(mContext, R.layout.item_type, typeList) {
            @Override
            public void convert(ViewHolderRecycle holder, final DictListResponse.DataBean model) {
                holder.setText(R.id.tv_name, model.getLabel());

                // The selected row gets the selected state and white text, the others black text.
                holder.getView(R.id.tv_name).setSelected(model.isSelected());
                if (model.isSelected()) {
                    holder.setTextColor(R.id.tv_name, R.color.white);
                } else {
                    holder.setTextColor(R.id.tv_name, R.color.black);
                }

                holder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Entries are matched by data value, not identity: each entry with the
                        // tapped value is selected and becomes selectedType, all others are
                        // cleared. For example, tapping the entry with value 3 while "all" (-1) is
                        // selected clears "all" and selects 3.
                        for (DictListResponse.DataBean dataBean : typeList
                        ) {
                            if (model.getDataValue() != dataBean.getDataValue()) {
                                dataBean.setSelected(false);
                            } else {
                                dataBean.setSelected(true);

                                selectedType = dataBean;
                            }
                        }

                        commonRecycleAdapter.notifyDataSetChanged();

                        // Load-more stays off until the new response reports hasNext, so a page
                        // from the old filter cannot be appended to the new list.
                        mListView.setPullLoadEnable(false);

                        onQuery(true);

                        popup.dismiss();
                    }
                });
            }
        };

        listView.addItemDecoration(new SimpleDividerItemDecoration(mContext, getResources().getDrawable(R.drawable.transparent), 30));
        listView.setAdapter(commonRecycleAdapter);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Closes any earlier popup before replacing the reference, so only one dropdown is shown
        // at a time.
        if (popup != null) {
            popup.dismiss();
        }
        popup = new DropDownPopup(mContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setFocusable(false);
        popup.showAsDropDown(mQueryBtn);

    }

    private void showView() {

        mQueryBtn = (Button) view.findViewById(R.id.btn_query);
        mQueryBtn.setText(R.string.logger_alarm_type);

        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });

        mStartDateTime = (AppCompatTextView) view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) view.findViewById(R.id.actv_end_date_time);

        // Default range ends today at 23:59 and starts seven days earlier at 00:00. If today is
        // day D, the texts become D-7 00:00 and D 23:59, which covers eight calendar days.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);

        String endDay = sdf.format(calendar.getTime());
        String endDayValue = endDay + " 23:59";
        // 递减7天
        calendar.add(Calendar.DATE, -7);
        String startDay = sdf.format(calendar.getTime());
        String startDayValue = startDay + " 00:00";

        // The defaults are set before the watchers are attached, so these two calls trigger no
        // query.
        mStartDateTime.setText(startDayValue);
        mEndDateTime.setText(endDayValue);

        // Any change to the start text, such as a value from the picker, restarts the list from
        // page one.
        mStartDateTime.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                onQuery(true);

            }
        });

        // Same rule for the end text: every change triggers a refresh query.
        mEndDateTime.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                onQuery(true);
            }
        });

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

        // The empty-state tip doubles as a retry button that reruns the refresh query.
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setEnabled(true);
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onQuery(true);
            }
        });

        mListView = (XListView) view.findViewById(R.id.xl_alarm);
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_color)));
        mListView.setDividerHeight(1);

        // Binds one log row: an empty type or IP shows "--", while the message, time and account
        // are shown as given.
        mListAdapter = new CommonAdapter<AssetsLogListResponse.DataBeanX.DataBean>(mContext, R.layout.item_asset_log, arrays) {
            @Override
            public void convert(ViewHolder holder, final AssetsLogListResponse.DataBeanX.DataBean model) {


                if (TextUtils.isEmpty(model.getOperateTypeName())) {
                    holder.setText(R.id.tv_type, "--");
                } else {
                    holder.setText(R.id.tv_type, model.getOperateTypeName());
                }

                holder.setText(R.id.tv_content, model.getOperateMessage());

                if (TextUtils.isEmpty(model.getIp())) {
                    holder.setText(R.id.tv_ip, "--");
                } else {
                    holder.setText(R.id.tv_ip, model.getIp());
                }

                holder.setText(R.id.tv_time, model.getOperateTime());

                holder.setText(R.id.tv_user, model.getAccountName());

            }
        };

        mListView.setAdapter(mListAdapter);
    }

    /**
     * Returns true only when the end is strictly later than the start. Equal times, or a text that
     * fails to parse with the pattern, return false because the exception is caught and the flag
     * stays false.
     */
    public boolean compareDate(String startDate, String endDate, String day_pattern) {

        SimpleDateFormat parser = new SimpleDateFormat(day_pattern);

        boolean isBiggerDate = false;
        try {
            Date startDateTime = parser.parse(startDate);
            Date endDateTime = parser.parse(endDate);
            isBiggerDate = endDateTime.getTime() > startDateTime.getTime();

        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        return isBiggerDate;
    }

    /**
     * Pull-to-refresh hides the empty tip, disables load-more and restarts from page one;
     * load-more keeps the current cursor.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {

        @Override
        public void onRefresh() {

            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {

            onQuery(false);
        }
    };

    public void onQuery(final boolean refresh) {

        // The texts carry minutes only: ":00" pins the start to the first second and ":59" extends
        // the end to the last second of its minute. With start 08:30 and end 08:30 of the same
        // day, 08:30:59 is later than 08:30:00, so a one-minute range passes.
        String start = mStartDateTime.getText().toString();
        String end = mEndDateTime.getText().toString();

        // If either text is empty, no request is sent and nothing is shown.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {

            jsStartTime = start + ":00";
            jsendTime = end + ":59";

            if (!compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {

                // Both indicators are stopped because a refresh or a load-more may have led here.
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                mListView.stopRefresh();
                mListView.stopLoadMore();
            } else {

                getDeviceOperatorLog(refresh);
            }
        }
    }

    public void getDeviceOperatorLog(final boolean refresh) {

        // paramsMap is cleared first because queryTimeZoneDict fills the same map with its own
        // keys.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("deviceTypeId", String.valueOf(deviceTypeId));

        if (selectedType.getDataValue() != -1) {
            paramsMap.put("operateType", String.valueOf(selectedType.getDataValue()));
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Both bounds are sent as epoch seconds, parsed in the default time zone. If parsing
            // fails, the trace is printed and the timestamps are left out of the request.
            paramsMap.put("startTimeStamp", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTimeStamp", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A refresh starts a fresh cursor: page 1, size 10, mode 0. Load-more skips this step and
        // reuses the cursor copied from the last response.
        if (refresh) {
            pageInfoBean = new PageInfoBean();
            pageInfoBean.setPageSize(10);
            pageInfoBean.setPageMode(0);
            pageInfoBean.setPageIndex(1);
            pageInfoBean.setHasNext(true);
        }

        APIAction.getDeviceOperatorLog(mContext, mOkHttpHelper, paramsMap, pageInfoBean, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading overlay is shown only for refresh requests, and each callback
                // removes it under the same condition.
                if (refresh)
                    addLoad();
            }

            @Override
            public void onSuccess(Response response, String resultStr) {

                // Both pull indicators are stopped on every outcome: success, error and failure.
                mListView.stopRefresh();
                mListView.stopLoadMore();

                if (refresh)
                    removeLoad();
                // The reply is parsed twice, first as a generic response to check the code and
                // then as the full log type. A nonzero code shows the server message and leaves
                // the list unchanged.
                BaseResponse baseResponse = JsonUtils.fromJson(resultStr, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    AssetsLogListResponse assetsLogListResponse = JsonUtils.fromJson(resultStr, AssetsLogListResponse.class);
                    AssetsLogListResponse.DataBeanX dataBeanX = assetsLogListResponse.getData();
                    if (dataBeanX != null) {

                        // Refresh replaces the rows and load-more appends them; the empty tip then
                        // reflects the merged list.
                        if (refresh) {
                            arrays.clear();
                        }

                        List<AssetsLogListResponse.DataBeanX.DataBean> dataList = dataBeanX.getData();

                        arrays.addAll(dataList);
                        mListAdapter.notifyDataSetChanged();
                        showNull(arrays.size() == 0);

                        // The server's page index, size and row keys become the next request's
                        // cursor, with mode switched to 1. hasNext decides whether load-more stays
                        // enabled.
                        pageInfoBean.setHasNext(dataBeanX.isHasNext());
                        pageInfoBean.setPageIndex(dataBeanX.getPageIndex());
                        pageInfoBean.setPageSize(dataBeanX.getPageSize());
                        pageInfoBean.setPageMode(1);
                        pageInfoBean.setStartRowKey(dataBeanX.getStartRowKey());
                        pageInfoBean.setEndRowKey(dataBeanX.getEndRowKey());

                        if (!pageInfoBean.isHasNext()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                mListView.stopRefresh();
                mListView.stopLoadMore();

                if (refresh)
                    removeLoad();
                // An HTTP 401 from the log request sends the user to log in again.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

                mListView.stopRefresh();
                mListView.stopLoadMore();

                if (refresh)
                    removeLoad();
            }
        });
    }

    /**
     * Fetches the LOG_OPERATE_TYPE dictionary and appends its entries to typeList without clearing
     * it. Its only caller is the one-time setup in onCreateView, so the entries are added once.
     */
    public void queryTimeZoneDict() {

        paramsMap.clear();
        paramsMap.put("dataType", "LOG_OPERATE_TYPE");

        APIAction.queryDictByType(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, String resultStr) {

                BaseResponse baseResponse = JsonUtils.fromJson(resultStr, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {

                    DictListResponse dictListResponse = JsonUtils.fromJson(resultStr, DictListResponse.class);
                    List<DictListResponse.DataBean> dataBeans = dictListResponse.getData();

                    if (dataBeans != null) {
                        typeList.addAll(dataBeans);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

                // As with the log request, a 401 triggers a new login; other errors and failures
                // leave the list with only the "all" entry.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Shows the tip when true and removes it from layout (GONE) when false.
     */
    public void showNull(boolean b) {

        if (b) {

            nullTip.setVisibility(View.VISIBLE);

        } else {

            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Both lifecycle overrides only delegate to the superclass; requests in flight are not paused
     * or cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
