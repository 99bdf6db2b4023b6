/*
 * Shows a paged list of alarms fetched from the server for a user-chosen time range and alarm
 * type. It also lets the user record how an alarm was handled, or open the detail screen of the
 * cold storage or fridge the alarm came from. The type popup, query button, date texts, empty tip
 * and pull-to-refresh all lead to onQuery, which checks the range and calls getAlarmList; the
 * results are appended to arrays, which mListAdapter renders. Every request clears and refills the
 * inherited paramsMap, so one request's parameters never carry into the next. The detail path runs
 * selectDevicePermission, then goDetail, then getColdStorageInfo or getFridgeInfo; the loader
 * raised in the first step is lowered when the info request ends.
 */
package com.ixsazo.iot.ch.iot.news;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.activity.ColdStorageDetailActivity;
import com.ixsazo.iot.ch.iot.device.fridge.FridgeDetailActivity;
import com.ixsazo.iot.ch.network.newModel.AlarmListResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ColdStorageInfoResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeInfoResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DropDownPopup;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 报警列表页面
 */
public class AllAlarmListFragment extends BaseFragment {
    /**
     * Inflated only once and kept, so a later onCreateView returns the same tree and the setup in
     * showView is not repeated.
     */
    private View view;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    private Button mQueryBtn;
    private AppCompatTextView nullTip;
    private XListView mListView;
    /**
     * Backing list handed to mListAdapter; getAlarmList clears it on a refresh and appends each
     * later page to it.
     */
    private List<AlarmListResponse.DataBean.ListBean> arrays = new ArrayList<>();
    private CommonAdapter<AlarmListResponse.DataBean.ListBean> mListAdapter;
    /**
     * One-based number of the page the next request asks for; it resets to 1 on a refresh and
     * advances after each page that is not the last.
     */
    private int page = 1;
    /**
     * Date-only pattern used to build the default start and end texts, to which a fixed time of
     * day is then appended.
     */
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Rebuilt on every showPopup call; the item click handler dismisses whichever instance is
     * current.
     */
    private DropDownPopup popup;

    /**
     * Range strings with seconds appended, built by onQuery and parsed again by getAlarmList to
     * compute epoch seconds.
     */
    private String jsStartTime;
    private String jsendTime;
    private CommonRecycleAdapter<DictListResponse.DataBean> commonRecycleAdapter;
    /**
     * Filter choices shown in the popup; the first entry is the no-filter sentinel with value -1.
     */
    private List<DictListResponse.DataBean> typeList = new ArrayList<>();
    /**
     * The entry currently chosen; the click handler clears the old entry's flag before setting the
     * new one, so exactly one entry is marked selected.
     */
    private DictListResponse.DataBean selectedType;


    /**
     * Creates a new fragment with no arguments; all state is built in onCreateView.
     */
    public static AllAlarmListFragment getInstance() {
        return new AllAlarmListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This setup runs only on the first inflation; otherwise typeList would gain a second copy
        // of every entry.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_alarm_list_all,null);
            // Sentinel entry: the value -1 makes getAlarmList leave out the "type" parameter, so
            // alarms of every type are listed.
            selectedType = new DictListResponse.DataBean();
            selectedType.setLabel(getString(R.string.logger_device_nearby_tab));
            selectedType.setDataValue(-1);
            selectedType.setSelected(true);

            typeList.add(selectedType);
            // The remaining five entries send their values 0 to 4 as the "type" request parameter.
            typeList.add(new DictListResponse.DataBean("分级告警",0));
            typeList.add(new DictListResponse.DataBean("告警",1));
            typeList.add(new DictListResponse.DataBean("预警",2));
            typeList.add(new DictListResponse.DataBean("分级预警",3));
            typeList.add(new DictListResponse.DataBean("告警解除",4));
            // Must come after selectedType is built, because showView reads its label for the type
            // control.
            showView();
        }
        return view;
    }

    /**
     * Lists typeList under the type control; a choice becomes selectedType and queries again.
     */
    private void showPopup(final TextView tv_type) {
        // The adapter is rebuilt from typeList on every open, so each row's selected state matches
        // the flags as they are now.
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_list, null);
        RecyclerView listView = (RecyclerView) popupView.findViewById(R.id.rcv_data);
        commonRecycleAdapter = new CommonRecycleAdapter<DictListResponse.DataBean>(mContext, R.layout.item_type, typeList) {
            @Override
            public void convert(ViewHolderRecycle holder, final DictListResponse.DataBean model) {
                holder.setText(R.id.tv_name, model.getLabel());
                holder.getView(R.id.tv_name).setSelected(model.isSelected());
                holder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the old flag before setting the new one matters when the same
                        // row is tapped again: old and model are the same object, so it ends up
                        // selected, not cleared.
                        selectedType.setSelected(false);
                        model.setSelected(true);
                        selectedType = model;
                        tv_type.setText(model.getLabel());
                        popup.dismiss();
                        // A new type always reloads from page 1 so pages of the old filter are not
                        // mixed in.
                        onQuery(true);
                    }
                });
            }
        };
        listView.setAdapter(commonRecycleAdapter);
        // Full width and content height, anchored below the type control.
        popup = new DropDownPopup(mContext, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(popupView);
        popup.showPopupWindow(tv_type);
    }

    private void showView() {
        // Shows the current type's label and opens the choice popup on tap.
        final TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_type.setText(selectedType.getLabel());
        tv_type.setVisibility(View.VISIBLE);
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(tv_type);
            }
        });
        // Reruns the query from page 1 with the current range and type.
        mQueryBtn = (Button) view.findViewById(R.id.btn_query);
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });

        mStartDateTime = (AppCompatTextView) view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) view.findViewById(R.id.actv_end_date_time);
        // Default range: the end is today at 23:59 and the start is seven days earlier at 00:00.
        // If today is day D, the list covers D-7 through D, eight calendar days.
        Calendar calendar = Calendar.getInstance();
        String endDayValue;

        DateFormat dateFormat = new SimpleDateFormat(DEFAULT_SHOWN_DAY_PATTERN);
        endDayValue = dateFormat.format(calendar.getTime()) + " 23:59";
        // Moves the same calendar back seven days, after the end text has already been formatted
        // from it.
        calendar.add(Calendar.DATE, -7);
        String startDayValue;
        startDayValue = dateFormat.format(calendar.getTime()) + " 00:00";

        // Both texts are set before the watchers below are attached, so filling in the defaults
        // does not start a query; the list's first load at the end of showView does.
        mStartDateTime.setText(startDayValue);
        mEndDateTime.setText(endDayValue);


        // Any later change to either date text reruns the query from page 1, so a value written
        // into the text by the picker takes effect without pressing query.
        mStartDateTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onQuery(true);
            }
        });

        mEndDateTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onQuery(true);
            }
        });

        // The picker is given the text view itself, and the watcher above reacts when that view's
        // text changes.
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

        // The empty-list tip also acts as a retry control: tapping it reloads page 1.
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        nullTip.setEnabled(true);

        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });
        // Pull-to-refresh is on from the start; load-more is switched on or off by getAlarmList
        // according to whether more pages remain.
        mListView = (XListView) view.findViewById(R.id.xl_alarm);
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);
        // A ColorDrawable made with no arguments has color 0, which is fully transparent, so rows
        // are separated by 30 pixels of empty space.
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(30);

        // Binds one alarm per row; because rows are reused, every branch below sets both outcomes
        // of each visibility and text.
        mListAdapter = new CommonAdapter<AlarmListResponse.DataBean.ListBean>(mContext,
                R.layout.tip_list_item, arrays) {
            @Override
            public void convert(ViewHolder holder, final AlarmListResponse.DataBean.ListBean alarmBean) {
                holder.setText(R.id.tv_tip_title, alarmBean.getAlarmName());
                holder.setText(R.id.tv_time, alarmBean.getAlarmTime());
                holder.setText(R.id.tv_content, alarmBean.getAlarmMessage());
                holder.setText(R.id.tv_content_detail, alarmBean.getAlarmMessage());

                // State 0 shows the unhandle string in red, and such rows are the only ones whose
                // action opens the handling dialog; any other state shows the handle content in
                // green.
                if (alarmBean.getHandleState() == 0) {
                    holder.setText(R.id.tv_action, getString(R.string.unhandle));
                    holder.setText(R.id.tv_action_detail, getString(R.string.unhandle));
                    // A state-0 row can still carry handle content (the dialog's tv_no_handle path
                    // sends state 0 with text), so the handler block shows only when content
                    // exists.
                    if (TextUtils.isEmpty(alarmBean.getHandleContent())) {
                        holder.setVisibility(R.id.ll_handle_detail, View.GONE);
                    } else {
                        holder.setVisibility(R.id.ll_handle_detail, View.VISIBLE);
                        String userName = alarmBean.getUserName();
                        // A null or empty user name becomes "", so the text starts with a space
                        // and then the handled string.
                        holder.setText(R.id.tv_handle_user, (TextUtils.isEmpty(userName) ? "" : userName) + " " + getString(R.string.handled));
                        holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    }
                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.red));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.red));
                } else {
                    // Handled rows always show the handler block, and the action texts show the
                    // recorded handle content.
                    holder.setVisibility(R.id.ll_handle_detail, View.VISIBLE);
                    String userName = alarmBean.getUserName();
                    holder.setText(R.id.tv_handle_user, (TextUtils.isEmpty(userName) ? "" : userName) + " " + getString(R.string.handled));
                    holder.setText(R.id.tv_handle_result, alarmBean.getHandleContent());
                    holder.setText(R.id.tv_action, alarmBean.getHandleContent());
                    holder.setText(R.id.tv_action_detail, alarmBean.getHandleContent());
                    holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.green));
                    holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.green));
                }

                // showMore is kept on the bean, not the view, so the short or full message choice
                // survives row reuse; the click handlers flip it and rebind the list.
                if (alarmBean.isShowMore()) {
                    holder.getView(R.id.ll_content).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content_detail).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_content_detail).setVisibility(View.GONE);
                    holder.getView(R.id.ll_content).setVisibility(View.VISIBLE);
                }

                // Tapping the short message expands it; tapping the expanded block collapses it.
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
                // The tap is ignored once the alarm is handled, so the dialog opens only for state
                // 0.
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // Only cold types 1 and 2 have a detail screen in goDetail. INVISIBLE rather than
                // GONE keeps the row's layout the same width either way.
                int coldType = alarmBean.getColdType();
                if (coldType == 1 || coldType == 2) {
                    holder.setVisibility(R.id.tv_action_view, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_action_view, View.INVISIBLE);
                }
                holder.getView(R.id.tv_action_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDevicePermission(alarmBean);
                    }
                });
            }
        };
        mListView.setAdapter(mListAdapter);
        mListView.firstLoad();
    }

    /**
     * 比较两个日期的大小，结束时间晚于开始时间时返回 true
     */
    public boolean compareDate(String startTime, String endTime, String pattern) {
        // Both strings must match the pattern fully. Equal times return false, so a range of zero
        // length is rejected. For example, start "… 10:00:00" and end "… 10:00:00" give false.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            if (end.getTime() > start.getTime()) {
                return true;
            }
        } catch (Exception e) {
            // A parse failure falls through to false, so onQuery treats an unreadable range as
            // invalid.
            e.getLocalizedMessage();
        }
        return false;
    }

    /**
     * Builds the list request: page, 10 rows, an optional type, and the range as Unix seconds.
     * refreshData chooses between replacing the list from page 1 and appending the next page.
     */
    public void getAlarmList(boolean refreshData) {
        // paramsMap is shared with the handling and detail requests, so it is emptied first to
        // keep their keys out of this request.
        paramsMap.clear();
        if (refreshData) {
            page = 1;
        }
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("rows", String.valueOf(10));
        // The sentinel value -1 sends no "type", which leaves the result unfiltered.
        if(selectedType.getDataValue() != -1){
            paramsMap.put("type", String.valueOf(selectedType.getDataValue()));
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsed in the device's default time zone into epoch milliseconds, then divided by
            // 1000 with truncation; for example, 123456789 ms becomes "123456".
            paramsMap.put("startTime", String.valueOf(sdf.parse(jsStartTime).getTime() / 1000));
            paramsMap.put("endTime", String.valueOf(sdf.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A request can be a refresh or a load-more, so each callback branches on refreshData.
        APIAction.getAlarmAllList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Only a refresh shows the full-screen loader; a load-more relies on the list's
                // own footer indicator.
                if (refreshData) {
                    addLoad();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Both list indicators are stopped whichever one started the request, so neither
                // stays spinning.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refreshData) {
                    removeLoad();
                }

                // The response is first read as the common envelope; a nonzero code shows the
                // server message and leaves the list as it was.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    AlarmListResponse alarmListResponse = JsonUtils.fromJson(result, AlarmListResponse.class);
                    if (alarmListResponse != null) {
                        // On a refresh, clearing right before appending makes page 1 replace the
                        // old contents instead of joining them.
                        if (refreshData) {
                            arrays.clear();
                        }
                        // The empty tip depends on the whole list, not on this page, so a later
                        // empty page does not hide rows already shown.
                        List<AlarmListResponse.DataBean.ListBean> list = alarmListResponse.getData().getList();
                        arrays.addAll(list);
                        mListAdapter.notifyDataSetChanged();
                        showNull(arrays.size() == 0);
                        // On the last page load-more is switched off; otherwise the page advances.
                        // For example, page 1 returns 10 of 25 rows and is not last, so page
                        // becomes 2 for the next load-more.
                        if (alarmListResponse.getData().isIsLastPage()) {
                            mListView.setPullLoadEnable(false);
                        } else {
                            mListView.setPullLoadEnable(true);
                            page++;
                            // An empty page that is not marked last also turns load-more off, so
                            // empty pages are not requested again and again.
                            if (list.size() == 0) {
                                mListView.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        mListView.setPullLoadEnable(false);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refreshData) {
                    removeLoad();
                }
                // HTTP 401 sends the user to log in again; other error codes only stop the
                // indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refreshData) {
                    removeLoad();
                }
            }
        });
    }

    /**
     * Entry point for every reload. The minute-precision texts get ":00" on the start and ":59" on
     * the end, so the end minute counts in full: "… 08:30" becomes "… 08:30:00" to "… 08:30:59".
     */
    public void onQuery(boolean refreshData) {
        String startDayValue = mStartDateTime.getText().toString();
        String endDayValue = mEndDateTime.getText().toString();
        // When either text is empty nothing is requested.
        if (!TextUtils.isEmpty(startDayValue) && !TextUtils.isEmpty(endDayValue)) {
            jsStartTime = startDayValue + ":00";
            jsendTime = endDayValue + ":59";
            // Must use the same pattern as getAlarmList, which parses jsStartTime and jsendTime
            // again.
            if (compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss")) {
                getAlarmList(refreshData);
            } else {
                Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                // The indicators are stopped here because no request follows to stop them.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        }
    }

    /**
     * Shows the empty-list tip, which doubles as the retry control, when true and hides it
     * otherwise.
     */
    public void showNull(boolean flag) {
        if (flag) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    /**
     * Wired to the list's pull gestures. A refresh resets the page and disables load-more until
     * the response decides again; a load-more keeps the page and appends.
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            // onQuery(true) also resets the page, but only if the range is valid; this reset
            // applies either way.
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

    /**
     * Sends the handling result for one alarm; on a success code the list reloads from page 1 so
     * the row shows its new state.
     */
    private void handleAlarm(int alarmId, int handleState, String handleResult) {
        // Cleared because paramsMap still holds the last list query's keys.
        paramsMap.clear();
        paramsMap.put("id", String.valueOf(alarmId));
        paramsMap.put("handleState", String.valueOf(handleState));
        paramsMap.put("handleResult", handleResult);

        APIAction.handleAlarm(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // The server message is shown for every response, and only code 0 also reloads.
                if (baseResponse.getCode() == 0) {
                    onQuery(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }
        });
    }

    /**
     * Dialog for handling one alarm: confirm sends state 1 with the typed result, and tv_no_handle
     * sends state 0 with a fixed text.
     */
    private void showDealAlarm(final int alarmId) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_alarm_handle, null);
        TextView tvNoHandle = (TextView) dialogView.findViewById(R.id.tv_no_handle);
        final EditText et_result = (EditText) dialogView.findViewById(R.id.et_result);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);

        // The dialog is shown first because its window is sized and styled right after through
        // getWindow.
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(dialogView, false).show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        // The width is 80% of the display width truncated to int; for example, a 1080-pixel
        // display gives 864.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strResult = et_result.getText().toString();
                // The trimmed text must be 1 to 50 characters; otherwise a prompt is shown and the
                // dialog stays open. The untrimmed text is what gets sent.
                if (TextUtils.isEmpty(strResult.trim()) || strResult.trim().length() > 50) {
                    Toast.makeText(mContext, R.string.please_input_handle_result, Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    handleAlarm(alarmId, 1, strResult);
                }
            }
        });
        tvNoHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Closes the dialog and sends state 0 with a fixed result text instead of user
                // input.
                handleAlarm(alarmId, 0, "暂不处理");
            }
        });
    }

    /**
     * Asks for the user's permissions on the alarm's device before opening its detail screen. The
     * loader raised here is lowered on any error or refusal; on success it stays up until the info
     * request ends.
     */
    private void selectDevicePermission(final AlarmListResponse.DataBean.ListBean alarmBean) {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(alarmBean.getDeviceId()));
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // Raised here only; getFridgeInfo and getColdStorageInfo leave onRequestBefore
                // empty because the loader is already showing.
                addLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A nonzero code, or a success with null data, ends the flow here with a message
                // and no detail screen.
                if (baseResponse.getCode() != 0) {
                    removeLoad();
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // The permission list is passed through to the detail screen as its
                    // "permission" extra.
                    if (devicePermissionResponse.getData() != null) {
                        goDetail(alarmBean, devicePermissionResponse.getData());
                    } else {
                        removeLoad();
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();

                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }


    /**
     * Picks the detail request by coldType: 1 asks for cold storage info and 2 for fridge info. No
     * other value has a case.
     */
    private void goDetail(AlarmListResponse.DataBean.ListBean alarmBean, List<DevicePermissionResponse.DataBean> permission) {
        int coldType = alarmBean.getColdType();
        final long coldId = alarmBean.getColdId();
        final long deviceId = alarmBean.getDeviceId();
        // The shown ids come from the alarm row; the info requests send them as query parameters.
        switch (coldType) {
            case 1://冷库
                getColdStorageInfo(coldId, deviceId, permission);
                break;
            case 2://冰箱
                getFridgeInfo(coldId, deviceId, permission);
                break;
        }
    }

    /**
     * Fetches fridge details and starts FridgeDetailActivity with them. The permission list, the
     * goAlarm and recharge flags and the range currently shown go in as extras.
     */
    private void getFridgeInfo(long fridgeId, long deviceId, final List<DevicePermissionResponse.DataBean> permission) {
        paramsMap.clear();
        paramsMap.put("fridgeId", String.valueOf(fridgeId));
        APIAction.getFridgeInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            // Empty because selectDevicePermission already raised the loader this request will
            // lower.
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The loader is lowered first so it ends on every outcome, including a nonzero
                // code.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeInfoResponse fridgeInfoResponse = JsonUtils.fromJson(result, FridgeInfoResponse.class);
                    FridgeInfoResponse.DataBean dataBean = fridgeInfoResponse.getData();

                    Map<String, Object> param = new HashMap<>();
                    // Identifiers and names come from the info response, not from the alarm row
                    // passed in.
                    param.put("fridgeId", dataBean.getFridgeId());
                    param.put("deviceId", dataBean.getId());
                    param.put("typeId", dataBean.getTypeId());
                    param.put("deviceName", dataBean.getFridgeName());
                    param.put("deviceGuid", dataBean.getDeviceGuid());
                    param.put("deviceTypeName", dataBean.getDeviceTypeName());
                    param.put("gmtRealTimeData", dataBean.getGmtRealTimeData());
                    param.put("permission", permission);
                    param.put("goAlarm", true);
                    param.put("recharge", false);
                    // The range is passed as shown, in minute precision without the appended
                    // seconds.
                    String startDateTime = mStartDateTime.getText().toString();
                    String endDateTime = mEndDateTime.getText().toString();
                    param.put("startDateTime", startDateTime);
                    param.put("endDateTime", endDateTime);
                    IntentUtil.startActivity(mContext, FridgeDetailActivity.class, param);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();

                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }

    /**
     * Fetches cold storage details and starts ColdStorageDetailActivity, with the same extras as
     * the fridge path plus the energy fields.
     */
    private void getColdStorageInfo(long coldStorageId, long deviceId, final List<DevicePermissionResponse.DataBean> permission) {
        paramsMap.clear();
        paramsMap.put("coldStorageId", String.valueOf(coldStorageId));
        // Unlike the fridge request, the device id is sent along with the storage id.
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.getColdStorageInfo(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, String result) {
                // The loader is lowered at once, as in the fridge path, so every outcome ends it.
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    ColdStorageInfoResponse coldStorageInfoResponse = JsonUtils.fromJson(result, ColdStorageInfoResponse.class);
                    ColdStorageInfoResponse.DataBean dataBean = coldStorageInfoResponse.getData();

                    Map<String, Object> param = new HashMap<>();
                    // Both getters can return null, and unboxing null into an int would throw, so
                    // null becomes 0 for each extra.
                    int energyModel = dataBean.getEnergyModel() == null ? 0 : dataBean.getEnergyModel();
                    int ecoStatus = dataBean.getEcoStatus() == null ? 0 : dataBean.getEcoStatus();
                    param.put("energyModel", energyModel);
                    param.put("ecoStatus", ecoStatus);
                    // As in the fridge path, the ids in the extras come from the response, not
                    // from the arguments.
                    param.put("coldStorageId", dataBean.getStorageId());
                    param.put("deviceId", dataBean.getId());
                    param.put("typeId", dataBean.getTypeId());
                    param.put("deviceName", dataBean.getStorageName());
                    param.put("deviceGuid", dataBean.getDeviceGuid());
                    param.put("deviceTypeName", dataBean.getDeviceTypeName());
                    param.put("gmtRealTimeData", dataBean.getGmtRealTimeData());
                    param.put("permission", permission);
                    param.put("goAlarm", true);
                    param.put("recharge", false);
                    String startDateTime = mStartDateTime.getText().toString();
                    String endDateTime = mEndDateTime.getText().toString();
                    param.put("startDateTime", startDateTime);
                    param.put("endDateTime", endDateTime);
                    IntentUtil.startActivity(mContext, ColdStorageDetailActivity.class, param);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();

                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }
        });
    }
}
