/*
 * Shows the bill (invoice title) records saved for the user, lets them pick one, and submits an
 * invoice request for a single order. onCreate reads the order id, code and amount from the
 * launching Intent before initView builds the list and buttons and starts the first load through
 * selectBillList. billList and selectIndexList are kept parallel, so index i of one matches index
 * i of the other; the adapter, the item click handler and the submit button all read that pairing.
 * Adding a bill opens AddBillActivity for a result, and onActivityResult reloads the list when it
 * returns OK. A successful apply returns RESULT_OK to the caller and closes this screen.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.BillListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class ApplyBillActivity extends BaseActivity {
    private AppCompatTextView nullTip;
    private XListView mListView;
    private Button btn_add_bill, btn_ok;
    private TextView tv_orderCode, tv_money;
    private NavigationBar nav_bar;
    /**
     * Bill records shown in the list; refilled in place on each successful load so the adapter,
     * which holds this same list, sees the change.
     */
    private List<BillListResponse.DataBean> billList = new ArrayList<>();
    /**
     * One flag per billList entry marking which bill is chosen; cleared and rebuilt together with
     * billList so the two stay the same length.
     */
    private List<Boolean> selectIndexList = new ArrayList<>();
    private CommonAdapter<BillListResponse.DataBean> commonAdapter;
    private static final int REQUEST_CODE_ADD_BILL = 1;
    private long orderId;
    private String orderCode, money;
    /**
     * Shows the empty-list hint when isNull is true and hides it otherwise; the hint also acts as
     * a tap-to-reload control.
     */
    public void showNull(boolean isNull) {
        if (isNull) {
            nullTip.setVisibility(View.VISIBLE);

        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    private void initView() {
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        nav_bar.setTitleString("申请开票");
        tv_orderCode = (TextView) findViewById(R.id.tv_orderCode);
        // orderCode and money must already be read from the Intent, which is why onCreate calls
        // initView only after reading the extras.
        tv_orderCode.setText("订单号:" + orderCode);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money.setText(money);
        nullTip = (AppCompatTextView) findViewById(R.id.nullTip);
        nullTip.setEnabled(true);
        // Tapping the empty hint repeats the bill list request, giving the user a retry after an
        // empty or failed load.
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBillList();
            }
        });
        mListView = (XListView) findViewById(R.id.lv_user);
        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(0);
        commonAdapter = new CommonAdapter<BillListResponse.DataBean>(mContext, R.layout.item_select_bill, billList) {

            @Override
            public void convert(ViewHolder holder, BillListResponse.DataBean customer) {
                String invoiceType = "";
                // Type 1 shows as personal and 2 as enterprise ordinary; any other value,
                // including 0, falls through to the enterprise special invoice label.
                if (customer.getInvoiceType() == 1) {
                    invoiceType = "个人";
                } else if (customer.getInvoiceType() == 2) {
                    invoiceType = "企业普通";
                } else {
                    invoiceType = "企业专票";
                }
                //设置默认开票信息
                if (customer.isBillDefaultStatus()) {
                    holder.setText(R.id.tv_name, "(默认)" + customer.getBillName() + "-" + invoiceType);
                } else {
                    holder.setText(R.id.tv_name, customer.getBillName() + "-" + invoiceType);
                }
                // The size check skips the icon while no flags exist yet; otherwise the row
                // position indexes straight into the flag list, relying on it matching billList.
                if (selectIndexList.size() > 0) {
                    if (selectIndexList.get(holder.getPosition())) {
                        holder.setImageResource(R.id.iv_select, R.mipmap.ic_select_green);
                    } else {
                        holder.setImageResource(R.id.iv_select, R.mipmap.ic_unselected_gray);
                    }
                }
            }
        };
        mListView.setAdapter(commonAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Makes the choice exclusive: only the flag at position - 1 is set and all others
                // are cleared, so a click at position 1 selects entry 0. A position outside the
                // flag range leaves every flag false.
                for (int i = 0; i < selectIndexList.size(); i++) {
                    if (i == position - 1) {
                        selectIndexList.set(i, true);
                    } else {
                        selectIndexList.set(i, false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 新增开票信息
         */
        btn_add_bill = (Button) findViewById(R.id.btn_add_bill);
        btn_add_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opened for a result under REQUEST_CODE_ADD_BILL so that onActivityResult can
                // tell this return apart and reload the list.
                IntentUtil.startActivity(mContext, AddBillActivity.class, true, REQUEST_CODE_ADD_BILL);
            }
        });
        /**
         * 申请开票
         */
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means there is nothing to pick, so the user is told to add bill
                // information first.
                if (billList == null || billList.size() < 1) {
                    Toast.makeText(mContext, "请先新增开票信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                int selectedIndex = -1;
                // Takes the first true flag; after a load several bills could be marked default,
                // in which case the lowest index wins until the user taps a row.
                for (int i = 0; i < selectIndexList.size(); i++) {
                    if (selectIndexList.get(i)) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex == -1) {
                    Toast.makeText(mContext, "请选择开票信息！", Toast.LENGTH_SHORT).show();
                    return;
                }
                applyBatchInvoice(selectedIndex);
            }
        });
        selectBillList();
    }

    /**
     * Loads the bill list; every callback path stops the list's refresh and load-more states so
     * the list does not stay in a loading display.
     */
    private void selectBillList() {
        APIAction.selectBillList(mContext, mOkHttpHelper, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onError(Response httpResponse, int errorCode, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A 401 status sends the user to sign in again; other error codes only stop the
                // list's loading state.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String resultCode) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                BaseResponse basicResponse = JsonUtils.fromJson(resultCode, BaseResponse.class);
                // Code 0 means success: the body is parsed a second time as the full list
                // response. Any other code just shows the server message and leaves the current
                // list unchanged.
                switch (basicResponse.getCode()) {
                    case 0:
                        BillListResponse billListResponse = JsonUtils.fromJson(resultCode, BillListResponse.class);
                        billList.clear();
                        selectIndexList.clear();
                        billList.addAll(billListResponse.getData());
                        // Preselects each bill whose default status is set, so a user with a
                        // default bill can submit without tapping a row.
                        for (int i = 0; i < billListResponse.getData().size(); i++) {
                            if (billListResponse.getData().get(i).isBillDefaultStatus()) {
                                selectIndexList.add(true);
                            } else {
                                selectIndexList.add(false);
                            }
                        }
                        commonAdapter.notifyDataSetChanged();
                        // Shows the empty hint only when the server returned no bills.
                        showNull(billList.size() == 0 ? true : false);
                        break;
                    default:
                        Toast.makeText(mContext, basicResponse.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    /**
     * 开票
     */
    private void applyBatchInvoice(int index) {
        // The request takes a list of order ids, but this screen always sends just the one order
        // it was opened for.
        List<Long> list = new ArrayList<Long>();
        list.add(orderId);
        Map<String, Object> urlParams = new HashMap<String, Object>();
        urlParams.put("billId", billList.get(index).getBillId());
        urlParams.put("orderIds", list);
        APIAction.applyBatchInvoice(mContext, mOkHttpHelper, urlParams, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The loading indicator shown here is removed on every outcome: failure, error and
                // success.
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
            public void onSuccess(Response response, String resultCode) {
                removeLoad();
                BaseResponse basicResponse = JsonUtils.fromJson(resultCode, BaseResponse.class);
                // The server message is shown whatever the code; only code 0 also ends the screen.
                Toast.makeText(mContext, basicResponse.getMessage(), Toast.LENGTH_SHORT).show();
                switch (basicResponse.getCode()) {
                    case 0:
                        Intent i = new Intent();
                        // Reports RESULT_OK with an empty Intent so the caller can refresh its own
                        // order state.
                        setResult(RESULT_OK, i);
                        finish();
                        break;
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_bill);
        // orderId falls back to 0 when the extra is missing, and that value is then sent as the
        // order id in applyBatchInvoice.
        orderId = getIntent().getLongExtra("orderId", 0);
        orderCode = getIntent().getStringExtra("orderCode");
        money = getIntent().getStringExtra("money");
        initView();

    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when AddBillActivity reports success; a cancelled add leaves the list and
        // current selection as they were.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADD_BILL) {

             selectBillList();
        }

    }

}
