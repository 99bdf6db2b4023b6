/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh and load-more, and lets
 * the user open an invoice application or an eco bill from a row. Each request goes through
 * onQuery, which sends the page counter and page size. Its callback either replaces the rows or
 * appends to them, then advances the counter. Refresh, the empty-list tip and a successful return
 * from the invoice screen all reload starting from the shared page field. The adapter reads the
 * same arrays list that onQuery fills, so the list must change only before notifyDataSetChanged is
 * called.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.OrderHistoryResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class OrderHistoryActivity extends BaseActivity {

    private NavigationBar nav_bar;
    private AppCompatTextView nullTip;

    private XListView mListView;
    /**
     * Number of the next page to request; it is sent as "start" and only advances when the server
     * reports another page.
     */
    public int page = 1;
    /**
     * Page size sent as "pageSize" with every request.
     */
    private int rows = 20;

    private CommonAdapter<OrderHistoryResponse.DataBean.ListBean> commonAdapter;
    /**
     * Backing list owned by the adapter; onQuery clears or appends to it on the UI callback.
     */
    private List<OrderHistoryResponse.DataBean.ListBean> arrays = new ArrayList<>();
    /**
     * Matched in onActivityResult to reload after an invoice application.
     */
    private static final int REQUEST_CODE_APPLY_BILL = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        initView();
        // Must follow initView, because mListView is created there.
        mListView.firstLoad();
    }

    private void initView() {
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        nav_bar.setTitleString(getString(R.string.order_history));
        nullTip = (AppCompatTextView) findViewById(R.id.nullTip);

        // Tapping the empty tip reloads and replaces the rows, but keeps the current page value
        // instead of resetting it.
        nullTip.setOnClickListener(view -> onQuery(true));

        // The list is built in code and added to the container, and its adapter is set only after
        // this.
        mListView = new XListView(this);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        // Load-more stays off until a response reports a next page.
        mListView.setPullLoadEnable(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        ((ViewGroup) findViewById(R.id.container)).addView(mListView);

        commonAdapter = new CommonAdapter<OrderHistoryResponse.DataBean.ListBean>(mContext, R.layout.order_history_list_item, arrays) {
            @Override
            public void convert(ViewHolder holder, OrderHistoryResponse.DataBean.ListBean listBean) {
                holder.setText(R.id.txtOrderNo, listBean.getOrderCode());
                // payFee is in hundredths, so 1250 shows as "12.5".
                holder.setText(R.id.txtFee, String.valueOf(listBean.getPayFee() / 100.0f));
                holder.setText(R.id.txtTime, listBean.getGmtCreate());
                int payStatus = listBean.getPayStatus();
                // Status 2 and 4 rows that have not yet been applied for show iv_bu. This is the
                // same condition the item click uses to open ApplyBillActivity, so the marker
                // shows exactly which rows are clickable.
                if (payStatus == 2) {
                    holder.setText(R.id.txtOrderStatus, getString(R.string.order_paid));
                    if (!listBean.isApplyFlag()) {
                        holder.setVisibility(R.id.iv_bu, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_bu, View.INVISIBLE);
                    }
                } else if (payStatus == 3) {
                    holder.setText(R.id.txtOrderStatus, getString(R.string.order_refunded));
                    holder.setVisibility(R.id.iv_bu, View.INVISIBLE);
                } else if (payStatus == 4) {
                    holder.setText(R.id.txtOrderStatus, getString(R.string.order_untreated));
                    if (!listBean.isApplyFlag()) {
                        holder.setVisibility(R.id.iv_bu, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.iv_bu, View.INVISIBLE);
                    }
                } else {
                    holder.setText(R.id.txtOrderStatus, getString(R.string.order_unpaid));
                    holder.setVisibility(R.id.iv_bu, View.INVISIBLE);
                }

                holder.setVisibility(R.id.tv_invoice_status_title, View.VISIBLE);
                holder.setVisibility(R.id.txtInvoiceStatus, View.VISIBLE);
                // invoiceStatus is checked before applyFlag, so an invoiced row shows the first
                // label even when applyFlag is also set.
                if (listBean.isInvoiceStatus()) {
                    holder.setText(R.id.txtInvoiceStatus, "已开票");
                } else if (listBean.isApplyFlag()) {
                    holder.setText(R.id.txtInvoiceStatus, "已申请");
                } else {
                    holder.setText(R.id.txtInvoiceStatus, "未申请");
                }

                // Only rows with a positive eco bill id show the link.
                if (listBean.getEcoBillId() > 0) {
                    holder.setVisibility(R.id.tv_eco_bill, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_eco_bill, View.GONE);
                }
                // The listener is set again on every bind because views are reused, so each click
                // carries the bean of the row currently shown.
                holder.getView(R.id.tv_eco_bill).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("billId", listBean.getEcoBillId());
                        IntentUtil.startActivity(OrderHistoryActivity.this.mContext, EcoBillDetailActivity.class, map);
                    }
                });
            }
        };
        mListView.setAdapter(commonAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header view
                OrderHistoryResponse.DataBean.ListBean listBean = arrays.get(position - 1);
                // Rows with other statuses, or ones already applied for, ignore clicks.
                if ((listBean.getPayStatus() == 2 || listBean.getPayStatus() == 4) && !listBean.isApplyFlag()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("orderCode", listBean.getOrderCode());
                    // Formatted like the list's fee, e.g. 1250 becomes "￥ 12.5".
                    map.put("money", "￥ " + listBean.getPayFee() / 100.0f);
                    map.put("orderId", listBean.getOrderId());
                    // The request code brings the result back to onActivityResult, which triggers
                    // a reload.
                    IntentUtil.startActivity(OrderHistoryActivity.this.mContext, ApplyBillActivity.class, map, true, REQUEST_CODE_APPLY_BILL);
                }
            }
        });
    }

    /**
     * isLoading true replaces the rows with the returned page, and false appends the page to them.
     */
    public void onQuery(boolean isLoading) {
        // paramsMap is shared, so it is cleared first to keep keys from earlier requests out of
        // this one.
        paramsMap.clear();
        paramsMap.put("start", String.valueOf(page));
        paramsMap.put("pageSize", String.valueOf(rows));
        APIAction.selectMyOrderList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Every callback path stops both indicators so the list never stays in a loading
                // state.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onError(Response httpResponse, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A 401 sends the user back through login, while other errors just end the loading
                // state.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response httpResponse, String response) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse baseResponse = JsonUtils.fromJson(response, BaseResponse.class);
                // The generic envelope is checked first, and a nonzero code shows the server
                // message and leaves the rows unchanged.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(OrderHistoryActivity.this.mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                OrderHistoryResponse orderHistoryResponse = JsonUtils.fromJson(response, OrderHistoryResponse.class);
                if (orderHistoryResponse != null) {
                    if (isLoading) {
                        // Clearing happens only after a successful response, so a failed refresh
                        // keeps the old rows.
                        arrays.clear();
                    }
                    if (orderHistoryResponse.getData().getList() != null && orderHistoryResponse.getData().getList().size() > 0) {
                        arrays.addAll(orderHistoryResponse.getData().getList());
                        // Example: with page 1, 20 rows and hasNextPage true, page becomes 2 and
                        // load-more is enabled. The next onLoadMore then sends start=2 and
                        // appends.
                        if (orderHistoryResponse.getData().isHasNextPage()) {
                            page++;
                            mListView.setPullLoadEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                        }
                    } else {
                        // An empty page ends paging without changing page.
                        mListView.setPullLoadEnable(false);
                    }
                    commonAdapter.notifyDataSetChanged();
                    // The tip depends on the whole list, so an empty appended page after earlier
                    // rows keeps it hidden.
                    showNull((arrays.size() == 0) ? true : false);
                }
            }
        });
    }

    public IXListViewListener mListViewListener = new IXListViewListener() {
        @Override
        public void onRefresh() {
            // Refresh always restarts from the first page and hides the tip until the response
            // decides.
            page = 1;
            showNull(false);
            // Load-more is disabled while the refresh is in flight, and the response turns it back
            // on if more pages exist.
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {
            // Uses page as already advanced by the previous successful response.
            onQuery(false);
        }
    };

    public void showNull(boolean show) {
        if (show) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed invoice application leaves the list as it is.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CODE_APPLY_BILL) {
            // The reload restarts from page 1 so the applied row's new status and marker are
            // shown.
            page = 1;
            onQuery(true);
        }
    }
}
