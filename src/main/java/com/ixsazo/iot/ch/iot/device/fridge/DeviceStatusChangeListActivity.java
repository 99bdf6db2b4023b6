/*
 * Shows one device's status-change events for a chosen time range, as a paged, pull-to-refresh
 * list. The user picks a range with two date-time pickers or with the today, 7-day and 30-day
 * presets, and each of these paths ends in onQuery. onQuery checks the range and stores it as
 * second-precision strings in jsStartTime and jsendTime. getAlarmList then turns those strings
 * into epoch-second bounds and requests one page through APIAction. The response is appended to
 * the adapter's backing list. The page counter, the stored range strings and the list are shared
 * by every handler, so getAlarmList relies on onQuery having set the range first.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.StatusChangeListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class DeviceStatusChangeListActivity extends BaseActivity {
    private NavigationBar nav_bar;
    private Button mQueryBtn;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    private Button btn_today;
    private Button btn_7_day;
    private Button btn_30_day;
    private Button btn_export;
    private AppCompatTextView nullTip;
    private XListView mListView;
    /**
     * The adapter is built over arrays itself, so the list is changed in place and
     * notifyDataSetChanged is enough to redraw it.
     */
    private CommonAdapter<StatusChangeListResponse.DataDTO.ListDTO> mListAdapter;
    private List<StatusChangeListResponse.DataDTO.ListDTO> arrays = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. It moves forward only after a page that is not
     * the last one, and every refresh path resets it to 1.
     */
    private int page = 1;
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";
    private long deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_storage_alarm_new);
        // With no "deviceId" extra this stays 0, and 0 is still sent to the server as the device
        // id.
        deviceId = getIntent().getLongExtra("deviceId", 0);
        initView();
    }

    private void initView() {
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        nav_bar.setTitleString("设备事件");
        mQueryBtn = (Button) findViewById(R.id.btn_query);
        // A manual query clears the preset highlight because the range may no longer match a
        // preset. It also turns off load-more until the first response says whether more pages
        // exist.
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                if (getDarkModeStatus(mContext)) {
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

        mStartDateTime = (AppCompatTextView) findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) findViewById(R.id.actv_end_date_time);
        mStartDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes into this text view. onQuery parses the text with "yyyy-MM-dd
                // HH:mm", so a different format would make every query fail to parse.
                PickerUtils.onDateTimePicker(DeviceStatusChangeListActivity.this, mStartDateTime);
            }
        });
        mEndDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerUtils.onDateTimePicker(DeviceStatusChangeListActivity.this, mEndDateTime);
            }
        });

        btn_today = (Button) findViewById(R.id.btn_today);
        btn_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_today.setSelected(true);
                btn_7_day.setSelected(false);
                btn_30_day.setSelected(false);
                if (getDarkModeStatus(mContext)) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // The range covers the current calendar day from 00:00 to 23:59, built from the
                // device's default time zone and locale.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String startTime = simpleDateFormat.format(calendar.getTime()) + " 00:00";
                String endTime = simpleDateFormat.format(calendar.getTime()) + " 23:59";
                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });

        btn_7_day = (Button) findViewById(R.id.btn_7_day);
        btn_7_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_7_day.setSelected(true);
                btn_today.setSelected(false);
                btn_30_day.setSelected(false);
                if (getDarkModeStatus(mContext)) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.black));
                }
                // The end is taken before the calendar is moved back. If today is day D, the range
                // runs from D-7 00:00 to D 23:59, which spans eight calendar dates.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String endTime = simpleDateFormat.format(calendar.getTime()) + " 23:59";
                calendar.add(Calendar.DAY_OF_MONTH, -(7));
                String startTime = simpleDateFormat.format(calendar.getTime()) + " 00:00";
                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });

        btn_30_day = (Button) findViewById(R.id.btn_30_day);
        btn_30_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_30_day.setSelected(true);
                btn_today.setSelected(false);
                btn_7_day.setSelected(false);
                if (getDarkModeStatus(mContext)) {
                    btn_today.setTextColor(getResources().getColor(R.color.white));
                    btn_7_day.setTextColor(getResources().getColor(R.color.white));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_today.setTextColor(getResources().getColor(R.color.black));
                    btn_7_day.setTextColor(getResources().getColor(R.color.black));
                    btn_30_day.setTextColor(getResources().getColor(R.color.white));
                }
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String endTime = simpleDateFormat.format(calendar.getTime()) + " 23:59";
                // Same method as the 7-day preset: the start is 30 days before today at 00:00 and
                // the end is today at 23:59.
                calendar.add(Calendar.DAY_OF_MONTH, -(30));
                String startTime = simpleDateFormat.format(calendar.getTime()) + " 00:00";
                mStartDateTime.setText(startTime);
                mEndDateTime.setText(endTime);
                page = 1;
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });

        // Preselects the today preset and fills in today's range. initView itself sends no
        // request, so the first load comes from a query, a preset, a pull to refresh or a tap on
        // the empty tip.
        btn_today.setSelected(true);
        btn_7_day.setSelected(false);
        btn_30_day.setSelected(false);
        if (getDarkModeStatus(mContext)) {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.white));
            btn_30_day.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_today.setTextColor(getResources().getColor(R.color.white));
            btn_7_day.setTextColor(getResources().getColor(R.color.black));
            btn_30_day.setTextColor(getResources().getColor(R.color.black));
        }
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = simpleDateFormat.format(calendar.getTime()) + " 00:00";
        String endTime = simpleDateFormat.format(calendar.getTime()) + " 23:59";
        mStartDateTime.setText(startTime);
        mEndDateTime.setText(endTime);

        nullTip = findViewById(R.id.nullTip);
        nullTip.setEnabled(true);
        // Tapping the empty-result tip runs the current range again as a refresh.
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });

        mListView = (XListView) findViewById(R.id.xl_alarm);
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        // A ColorDrawable with no color set is transparent, so items are separated by 30 pixels of
        // blank space, not a visible line.
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(30);

        mListAdapter = new CommonAdapter<StatusChangeListResponse.DataDTO.ListDTO>(mContext, R.layout.item_status_change, arrays) {
            @Override
            public void convert(ViewHolder holder, StatusChangeListResponse.DataDTO.ListDTO item) {
                holder.setText(R.id.tv_content, item.getValueRange());
                holder.setText(R.id.tv_time, item.getRecordTime());
                // Events of type 3 are colored by clearFlag: green when it is 1, red for any other
                // value. Every other type uses the theme's main text color.
                if (item.getType() == 3) {
                    if (item.getClearFlag() == 1) {
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.green));
                    } else {
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.red));
                    }
                } else {
                    if (getDarkModeStatus(mContext)) {
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.main_text_color_dark));
                    } else {
                        holder.setTextColor(R.id.tv_content, getResources().getColor(R.color.main_text_color_light));
                    }
                }
            }
        };
        mListView.setAdapter(mListAdapter);
        btn_export = (Button) findViewById(R.id.btn_export);
        btn_export.setVisibility(View.GONE);
    }

    /**
     * Parses both strings with the given pattern and returns true only when s2 is strictly later
     * than s1. Equal times return false, and so does a parse failure, because the exception is
     * caught and the method falls through to false.
     */
    public boolean compareDate(String s1, String s2, String DEFAULT_SHOWN_PATTERN) {

        SimpleDateFormat df = new SimpleDateFormat(DEFAULT_SHOWN_PATTERN);

        Date d1, d2;

        try {

            d1 = df.parse(s1);

            d2 = df.parse(s2);

            return d2.getTime() > d1.getTime();

        } catch (Exception e) {
            e.getLocalizedMessage();

        }
        return false;
    }

    private String jsStartTime;
    private String jsendTime;

    /**
     * Exits silently when either field is empty. Otherwise it applies two checks before fetching:
     * the span limit on the parsed values, then start-before-end. A ParseException from DateUtils
     * is only logged, so no toast appears.
     */
    public void onQuery(boolean isRefresh) {
        String startDayValue = mStartDateTime.getText().toString();
        String endDayValue = mEndDateTime.getText().toString();
        long startTime;
        long endTime;
        if (TextUtils.isEmpty(startDayValue) || TextUtils.isEmpty(endDayValue)) {
            return;
        }
        try {
            endTime = DateUtils.stringToLong(endDayValue, "yyyy-MM-dd HH:mm");
            startTime = DateUtils.stringToLong(startDayValue, "yyyy-MM-dd HH:mm");
            // If the gap between the parsed end and start values goes over this limit, the request
            // is refused with a toast and the stored range strings are left as they were.
            if (endTime - startTime > 2678400) {
                Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
            } else {

                // Appending ":00" and ":59" widens the end to the last second of its minute. For
                // example, a start and end that are both 10:00 become 10:00:00 and 10:00:59, which
                // compareDate accepts. An end before the start fails and shows the timeLimit
                // toast.
                jsStartTime = startDayValue + ":00";
                jsendTime = endDayValue + ":59";

                boolean compareResult = compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss");

                if (compareResult) {
                    getAlarmList(isRefresh);
                } else {
                    Toast.makeText(mContext, getResources().getString(R.string.timeLimit),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of 20 events for deviceId within the stored range. A refresh replaces the
     * list and a load-more appends to it. The page counter is only advanced in the success
     * callback.
     */
    public void getAlarmList(final boolean isRefresh) {
        // paramsMap is shared state inherited from BaseActivity. It is cleared so keys left over
        // from an earlier request are not sent again.
        paramsMap.clear();
        if (isRefresh) {
            page = 1;
        }
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(20));
        paramsMap.put("deviceId", String.valueOf(deviceId));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Converts the stored strings to epoch seconds in the default time zone: getTime gives
            // milliseconds, and dividing by 1000 truncates to seconds. If parsing fails, only the
            // stack trace is printed and the bound is left out of the request.
            paramsMap.put("startTimeStamp", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTimeStamp", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.getStatusChangeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures only end the pull animations. The list, the page and the
                // load-more state stay as they were.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The body is parsed twice: first as BaseResponse to read code and message, and
                // then, only when code is 0, as the full StatusChangeListResponse.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    StatusChangeListResponse result1 = JsonUtils.fromJson(result, StatusChangeListResponse.class);
                    if (result1 != null) {
                        // Clearing only on refresh makes a refresh replace the list while a
                        // load-more appends the next page to it.
                        if (isRefresh) {
                            arrays.clear();
                        }
                        arrays.addAll(result1.getData().getList());
                        mListAdapter.notifyDataSetChanged();
                        // The empty tip is based on the whole accumulated list, not on this page,
                        // so an empty later page keeps earlier rows on screen.
                        showNull(arrays.size() == 0);
                        // The last page turns load-more off. Any other page turns it on and
                        // advances page, so the next onLoadMore asks for the following page.
                        if (result1.getData().isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                            page++;
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // An HTTP 401 sends the user through relogin. Other error codes only stop the pull
                // animations.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    /**
     * Shows the tappable empty-result tip when set is true and hides it otherwise.
     */
    public void showNull(boolean set) {
        if (set) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            // A pull-down hides the empty tip and turns off load-more while page 1 of the current
            // range is fetched again.
            page = 1;
            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {
            // Load-more goes through onQuery again, so the range is re-validated and re-stored
            // before the next page is requested. If the fields now fail a check, no page is
            // loaded.
            onQuery(false);
        }
    };
}
