/*
 * Shows a paged, date-filtered list of system messages and lets the user answer transfer requests
 * from it. onCreateView inflates the layout once, and showView wires up the date fields, the query
 * button, the empty tip and the XListView adapter. Every query goes through onQuery, which checks
 * the chosen range and then calls getSystemMsgList. That request sends a page size of 20 and, when
 * loading more, the row keys saved from the previous response. It then replaces or extends the
 * shared arrays list and labels each row from the dictionary passed to getInstance. Answering a
 * message in the dialog posts its new state through handleAlarm and, on success, reloads from the
 * first page.
 */
package com.ixsazo.iot.ch.iot.news;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DictListResponse;
import com.ixsazo.iot.ch.network.newModel.PageInfoBean;
import com.ixsazo.iot.ch.network.newModel.SystemMsgListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.base.BaseFragment;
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

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;

public class SystemNewsListFragment extends BaseFragment {

    private XListView mListView;
    private AppCompatTextView mStartDateTime;
    private AppCompatTextView mEndDateTime;
    private AppCompatTextView nullTip;

    /**
     * Bound to the arrays list itself, so changes to arrays only show after notifyDataSetChanged
     * is called.
     */
    private CommonAdapter<SystemMsgListResponse.DataBeanX.DataBean> mListAdapter;

    /**
     * Backing rows for the adapter: cleared on a first-page load and appended to on load more, so
     * rows keep the order in which pages arrived.
     */
    private List<SystemMsgListResponse.DataBeanX.DataBean> arrays = new ArrayList<>();

    private Button mQueryBtn;
    private View view;

    // 默认显示 格式(yyyy-MM-dd)
    private final String DEFAULT_SHOWN_DAY_PATTERN = "yyyy-MM-dd";
    // 默认显示 格式(yyyy-MM-dd HH:mm)
    private final String DEFAULT_SHOWN_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Second-precision range strings built by onQuery and parsed by getSystemMsgList; onQuery must
     * run first or the parse fails.
     */
    private String jsStartTime, jsendTime;

    /**
     * Paging cursor: hasNext together with startRowKey and endRowKey is copied from each
     * successful response that has data and sent back on the next load-more request.
     */
    private boolean hasNext = true;
    private String startRowKey, endRowKey;
    /**
     * Maps numeric message types to display labels; read from the arguments in onCreateView and
     * searched for every row of each response.
     */
    private List<DictListResponse.DataBean> dictList;

    /**
     * The list is cast to Serializable to fit the Bundle, so callers must pass a serializable
     * implementation such as ArrayList or the cast throws ClassCastException.
     */
    public static SystemNewsListFragment getInstance(List<DictListResponse.DataBean> pDictList) {
        SystemNewsListFragment sf = new SystemNewsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("dictList", (Serializable) pDictList);
        sf.setArguments(args);
        return sf;
    }

    /**
     * Posts the user's decision for one message, identified by its type and timestamp, with state
     * 0 for agree or 1 for refuse, as set by the dialog buttons.
     */
    private void handleAlarm(SystemMsgListResponse.DataBeanX.DataBean alarmBean, int result) {
        Map<String, Object> param = new HashMap<>();
        param.put("msgType", alarmBean.getMsgType());
        param.put("state", result);
        param.put("timeStamp", alarmBean.getTimeStamp());
        APIAction.handleSystemMsg(mContext, mOkHttpHelper, param, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }


            @Override
            public void onFailure(Request call, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whatever the result code; only code 0 triggers the
                // reload below.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // Reloads from the first page so the row shows its new state instead of the
                    // unhandled label.
                    onQuery(true);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An HTTP 401 means the session is no longer accepted, so the user is sent to log
                // in again; other errors are ignored here.
                if (response.code() == 401) {
                    relogin();
                }
            }

        });
    }

    /**
     * Pull-to-refresh hides the empty tip and disables load more until the response sets it again;
     * load more passes false so the saved row keys are reused.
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

    /**
     * Builds a dialog over one message with three choices: OK sends state 0, cancel sends state 1,
     * and the no-handle text only closes it.
     */
    private void showDealAlarm(SystemMsgListResponse.DataBeanX.DataBean alarmBean) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_sys_msg_handle, null);
        TextView mTvNoHandle;//暂不处理
        TextView mTvContent;
        Button mBtnCancel;
        Button mBtnOk;
        mTvNoHandle = (TextView) view.findViewById(R.id.tv_no_handle);
        mTvContent = (TextView) view.findViewById(R.id.tv_msg_content);
        mTvContent.setText(alarmBean.getMsgContent());
        mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        mBtnOk = (Button) view.findViewById(R.id.btn_ok);
        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(view, false)
                .show();
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px wide screen,
        // with height wrapping its content.
        mParams.width = (int) (mDisplay.getWidth() * 0.8);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // State 1 is later shown in the row as the refuse label.
                handleAlarm(alarmBean, 1);
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // State 0 is later shown in the row as the agree label.
                handleAlarm(alarmBean, 0);
            }
        });
        mTvNoHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a request, so the message stays unhandled.
                dialog.dismiss();
            }
        });

    }

    private void showView() {
        mQueryBtn = (Button) view.findViewById(R.id.btn_query);
        mQueryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load more stays off until the response decides whether another page exists.
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }
        });
        mStartDateTime = (AppCompatTextView) view.findViewById(R.id.actv_start_date_time);
        mEndDateTime = (AppCompatTextView) view.findViewById(R.id.actv_end_date_time);
        // The default range runs from 00:00 six days ago to 23:59 today, seven calendar days in
        // all, written in the yyyy-MM-dd HH:mm form that onQuery parses.
        Calendar curr = Calendar.getInstance();
        String pattern = "yyyy-MM-dd";

        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String end = format.format(curr.getTime()) + " 23:59";
        curr.add(Calendar.DAY_OF_MONTH, -1 * 6);
        String start = format.format(curr.getTime()) + " 00:00";
        mStartDateTime.setText(start);
        mEndDateTime.setText(end);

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
        nullTip = (AppCompatTextView) view.findViewById(R.id.nullTip);
        // The empty tip also works as a retry button that reloads the first page.
        nullTip.setEnabled(true);
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuery(true);
            }
        });
        mListView = (XListView) view.findViewById(R.id.xl_alarm);
        mListView.setFetchMore(1);

        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setVerticalScrollBarEnabled(false);

        // An empty ColorDrawable with a height of 30 leaves a blank gap between rows instead of a
        // visible line.
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(30);
        mListAdapter = new CommonAdapter<SystemMsgListResponse.DataBeanX.DataBean>(mContext, R.layout.tip_list_item, arrays) {
            @Override
            public void convert(ViewHolder holder, final SystemMsgListResponse.DataBeanX.DataBean alarmBean) {

                // The short and expanded content views get the same text; only their visibility
                // changes with showMore.
                holder.setText(R.id.tv_tip_title, alarmBean.getMsgTypeStr());
                holder.setText(R.id.tv_time, alarmBean.getMsgTime());
                holder.setText(R.id.tv_content, alarmBean.getMsgContent());
                holder.setText(R.id.tv_content_detail, alarmBean.getMsgContent());
                // Action labels appear only for rows whose dictionary label matches the
                // device-transfer string; every other type hides both action views.
                if (alarmBean.getMsgTypeStr().equals(getString(R.string.msg_type_device_transfer))) {
                    // State 0 shows the agree label, 1 the refuse label, both in green; 3 hides
                    // the action; any other value shows a red unhandled label that still opens the
                    // dialog.
                    if (alarmBean.getState() == 0) {
                        holder.setVisibility(R.id.tv_action, View.VISIBLE);
                        holder.setVisibility(R.id.tv_action_detail, View.VISIBLE);

                        holder.setText(R.id.tv_action, getString(R.string.msg_agree));
                        holder.setText(R.id.tv_action_detail, getString(R.string.msg_agree));
                        holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.green));
                        holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.green));
                    } else if (alarmBean.getState() == 1) {
                        holder.setVisibility(R.id.tv_action, View.VISIBLE);
                        holder.setVisibility(R.id.tv_action_detail, View.VISIBLE);
                        holder.setText(R.id.tv_action, getString(R.string.msg_refuse));
                        holder.setText(R.id.tv_action_detail, getString(R.string.msg_refuse));
                        holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.green));
                        holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.green));
                    } else if (alarmBean.getState() == 3) {
                        holder.setVisibility(R.id.tv_action, View.GONE);
                        holder.setVisibility(R.id.tv_action_detail, View.GONE);
                    } else {
                        holder.setVisibility(R.id.tv_action, View.VISIBLE);
                        holder.setVisibility(R.id.tv_action_detail, View.VISIBLE);
                        holder.setText(R.id.tv_action, getString(R.string.unhandle));
                        holder.setText(R.id.tv_action_detail, getString(R.string.unhandle));
                        holder.setTextColor(R.id.tv_action, getActivity().getResources().getColor(R.color.red));
                        holder.setTextColor(R.id.tv_action_detail, getActivity().getResources().getColor(R.color.red));
                    }
                } else {
                    holder.setVisibility(R.id.tv_action, View.GONE);
                    holder.setVisibility(R.id.tv_action_detail, View.GONE);
                }
                // The expanded flag lives on the bean, not the view, so it survives view recycling
                // and is applied again on every bind.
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
                        // Rebinding the whole list applies the new flag; the detail view collapses
                        // it again.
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
                // Both action views open the same dialog for this bean, so the collapsed and
                // expanded layouts act the same.
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDealAlarm(alarmBean);
                    }
                });

                holder.getView(R.id.tv_action_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDealAlarm(alarmBean);
                    }
                });
            }
        };
        mListView.setAdapter(mListAdapter);
        mListView.firstLoad();
    }

    /***
     * 时间比较
     * @param DF        定义时间格式
     * @return 前面时间小 return true ; 前者时间大则返回 false
     */
    public boolean compareDate(String startTime, String endTime, String DF) {
        // Returns true only when endTime is strictly later than startTime; equal times, or a
        // string that does not match DF, give false.
        boolean isLater = false;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(DF);
        try {
            Date bt = sdf.parse(startTime);
            Date et = sdf.parse(endTime);
            isLater = et.getTime() > bt.getTime();
        } catch (Exception e) {
            isLater = false;
            e.getLocalizedMessage();
        }
        return isLater;
    }

    /**
     * Requests one page of 20 messages for the current jsStartTime to jsendTime range; refresh
     * true asks for the first page, false continues from the saved cursor.
     */
    public void getSystemMsgList(final boolean refresh) {
        final PageInfoBean pageInfo = new PageInfoBean();
        pageInfo.setPageSize(20);
        Map<String, Object> param = new HashMap<>();

        // A first-page request leaves the row keys unset, so the server starts from the beginning
        // of the range.
        if (!refresh) {
            pageInfo.setStartRowKey(startRowKey);
            pageInfo.setEndRowKey(endRowKey);
            pageInfo.setHasNext(hasNext);
        }
        param.put("pageInfo", pageInfo);
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//加上时间
        try {
            // Times are sent as Unix seconds in strings: a parse of 1,700,000,000,000 ms becomes
            // "1700000000".
            param.put("startTimeStamp", String.valueOf(simpleFormat.parse(jsStartTime).getTime() / 1000));
            param.put("endTimeStamp", String.valueOf(simpleFormat.parse(jsendTime).getTime() / 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        APIAction.getSystemMsgList(mContext, mOkHttpHelper, param, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // Only a first-page load shows the loading indicator; load more relies on the list
                // footer.
                if (refresh) {
                    addLoad();
                }
            }


            @Override
            public void onFailure(Request call, Exception e) {
                // Both animations are stopped whichever kind of request this was, so the list
                // never stays stuck in a loading state.
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                if (refresh) {
                    removeLoad();
                }
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The body is parsed once for its result code and again below as the typed list
                // response.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    SystemMsgListResponse systemMsgListResponse = JsonUtils.fromJson(result, SystemMsgListResponse.class);
                    // A missing data block ends paging without clearing the current rows.
                    if (systemMsgListResponse == null || systemMsgListResponse.getData() == null) {
                        mListView.setPullLoadEnable(false);
                    } else {
                        if (refresh) {
                            // Clearing only on refresh makes load more append the new page below
                            // the rows already shown.
                            arrays.clear();
                        }

                        List<SystemMsgListResponse.DataBeanX.DataBean> mSystemMsgList = systemMsgListResponse.getData().getData();
                        for (SystemMsgListResponse.DataBeanX.DataBean datasBean : mSystemMsgList) {

                            int msgType = datasBean.getMsgType();
                            // The first dictionary entry whose value equals the type supplies the
                            // label; with no match the row keeps whatever label it already had.
                            for (DictListResponse.DataBean dataBean1 : dictList) {
                                if (msgType == dataBean1.getDataValue()) {
                                    datasBean.setMsgTypeStr(dataBean1.getLabel());
                                    break;
                                }
                            }
                        }
                        arrays.addAll(mSystemMsgList);
                        mListAdapter.notifyDataSetChanged();
                        // The empty tip is driven by the whole list, so an empty extra page does
                        // not hide rows already shown.
                        showNull(arrays.size() == 0);


                        // The cursor is saved for the next load more, and the footer is enabled
                        // only when the server reports another page.
                        hasNext = systemMsgListResponse.getData().isHasNext();
                        startRowKey = systemMsgListResponse.getData().getStartRowKey();
                        endRowKey = systemMsgListResponse.getData().getEndRowKey();
                        if (!hasNext) {
                            //没有成年更多数据，去掉底部
                            mListView.setPullLoadEnable(false);
                        } else {
                            //有下一页数据备用
                            mListView.setPullLoadEnable(true);
                        }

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
                // Same 401 handling as handleAlarm, after the list and loading state are reset.
                if (response.code() == 401) {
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


        // The view is cached in a field, so inflating, reading the arguments and wiring in
        // showView happen only once and later calls return the same view with its rows and fields
        // intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_alarm_list_all, null);
            // dictList must be set before any list response arrives, because the success handler
            // of getSystemMsgList loops over it.
            dictList = (List<DictListResponse.DataBean>) getArguments().getSerializable("dictList");
            showView();
        }
        return view;
    }

    /**
     * Checks the start and end fields and sends a request only when both are filled, parse, span
     * no more than the limit and run forwards; every other path resets the list through
     * endQueryWithoutRequest.
     */
    public void onQuery(boolean pRefresh) {

        String startDay = mStartDateTime.getText().toString();
        String endDay = mEndDateTime.getText().toString();
        if (!TextUtils.isEmpty(startDay) && !TextUtils.isEmpty(endDay)) {
            try {
                long drT = DateUtils.stringToLong(endDay, DEFAULT_SHOWN_PATTERN) - DateUtils.stringToLong(startDay, DEFAULT_SHOWN_PATTERN);
                // 2678400 is 31 × 86400; the check is strict, so a difference of exactly 2678400
                // is still allowed.
                if (drT > 2678400) {// 查询时间范围小与31天
                    Toast.makeText(mContext, R.string.toast_query_time_too_max, Toast.LENGTH_SHORT).show();
                    endQueryWithoutRequest();
                    return;
                } else {
                    // Seconds are added to match the request pattern: the start gets 00 and the
                    // end gets 59, so "10:00" to "10:00" becomes 10:00:00 to 10:00:59 and still
                    // counts as a valid range.
                    jsStartTime = startDay + ":00";
                    jsendTime = endDay + ":59";

                    if (!(compareDate(jsStartTime, jsendTime, "yyyy-MM-dd HH:mm:ss"))) {
                        Toast.makeText(mContext, getResources().getString(R.string.timeLimit), Toast.LENGTH_SHORT).show();
                    } else {
                        // Returns at once because the request callbacks stop the refresh and
                        // load-more animations themselves.
                        getSystemMsgList(pRefresh);
                        return;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached when a field is empty, a date fails to parse, or the end is not after the start.
        endQueryWithoutRequest();
    }

    /**
     * Stops the list animations that no callback will stop and puts back the load-more footer
     * turned off by onRefresh or the query button.
     */
    private void endQueryWithoutRequest() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Load more comes back only if the last response reported a next page and some rows are
        // already shown.
        mListView.setPullLoadEnable(hasNext && !arrays.isEmpty());
    }

    /**
     * true shows the empty tip, which is also the retry button; false hides it.
     */
    public void showNull(boolean flag) {

        if (flag) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }
}
