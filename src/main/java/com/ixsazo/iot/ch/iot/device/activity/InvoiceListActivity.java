/*
 * Shows the user's billing entries in a swipe list and lets them add, edit or delete one. initView
 * builds the adapter over billList, the swipe delete menu and the click handlers, then calls
 * selectBillList, which refills billList from the server and shows nullTip when it comes back
 * empty. Adding (type 1) and editing (type 2, with the tapped entry) both open AddBillActivity
 * under one request code, so either finishing with RESULT_OK reloads the list. A confirmed delete
 * goes through deleteBill, which also reloads on success. billList is shared by the adapter, the
 * click handlers and the network callbacks, so positions from the list view index into it.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.DialogAction;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;

public class InvoiceListActivity extends BaseActivity {
    /**
     * Shared by the add and edit launches, so onActivityResult cannot tell them apart and reloads
     * the list for both.
     */
    private static final int REQUEST_CODE_ADD_BILL = 1;
    private NavigationBar nav_bar;
    private SwipeMenuListView lv_invoice;
    private CommonAdapter<BillListResponse.DataBean> commonAdapter;
    /**
     * Backing list the adapter is built over; selectBillList clears and refills it in place, and
     * it is never reassigned.
     */
    private List<BillListResponse.DataBean> billList = new ArrayList<>();
    private AppCompatTextView nullTip;

    /**
     * position must be a current index into billList, since the id is read from it before the
     * request is sent. The server's message is shown whatever the result code, and only code 0
     * triggers a reload, so the deleted row stays on screen until that reload finishes.
     */
    private void deleteBill(final int position) {
        String billId = String.valueOf(billList.get(position).getBillId());
        APIAction.deleteBill(mContext, mOkHttpHelper, billId, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The addLoad here is matched by a removeLoad in each of onFailure, onSuccess and
                // onError.
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String data) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    selectBillList();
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

    /**
     * Converts dp to pixels using the screen density and truncates the result: 90 dp at density
     * 2.75 gives 247.5, which is stored as 247.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        nav_bar.setTitleString("开票信息管理");
        nav_bar.setBtnText("添加  ");
        nav_bar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("type", 1);
                IntentUtil.startActivity(mContext, AddBillActivity.class, bundle, true,
                        REQUEST_CODE_ADD_BILL);
            }
        });

        nullTip = findViewById(R.id.nullTip);
        // The empty-state tip also works as a retry button that reloads the list.
        nullTip.setEnabled(true);
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBillList();
            }
        });

        lv_invoice = findViewById(R.id.lv_invoice);
        commonAdapter = new CommonAdapter<BillListResponse.DataBean>(mContext,
                R.layout.item_invoice, billList) {
            @Override
            public void convert(ViewHolder holder, BillListResponse.DataBean dataBean) {
                String typeName;
                // Invoice type 1 is shown as a personal entry with the tax number row hidden. Type
                // 2 and every other value show the company name and tax number, differing only in
                // the type label. Each branch sets the row's visibility and title itself, so
                // nothing carries over from what the row showed before.
                if (dataBean.getInvoiceType() == 1) {
                    holder.getView(R.id.ll_taxNumber).setVisibility(View.GONE);
                    holder.setText(R.id.tv_user_name_title, "姓名:");
                    holder.setText(R.id.tv_company_name, dataBean.getPersonalName());
                    typeName = "个人";
                } else if (dataBean.getInvoiceType() == 2) {
                    holder.getView(R.id.ll_taxNumber).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_user_name_title, "企业名称:");
                    holder.setText(R.id.tv_company_name, dataBean.getCompanyName());
                    holder.setText(R.id.tv_taxNumber, dataBean.getTaxNumber());
                    typeName = "企业普通";
                } else {
                    holder.getView(R.id.ll_taxNumber).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_user_name_title, "企业名称:");
                    holder.setText(R.id.tv_company_name, dataBean.getCompanyName());
                    holder.setText(R.id.tv_taxNumber, dataBean.getTaxNumber());
                    typeName = "企业专票";
                }
                // Entries flagged as default get a prefix in front of the "name-type" label.
                if (dataBean.isBillDefaultStatus()) {
                    holder.setText(R.id.tv_name, "(默认)" + dataBean.getBillName() + "-" + typeName);
                } else {
                    holder.setText(R.id.tv_name, dataBean.getBillName() + "-" + typeName);
                }
            }
        };
        lv_invoice.setAdapter(commonAdapter);
        //添加滑动删除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // A single red delete item, 90 dp wide; because it is the only item, its clicks
                // always reach the handler as index 0.
                SwipeMenuItem item3 = new SwipeMenuItem(getApplicationContext());
                item3.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item3.setWidth(dp2px(90));
                item3.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(item3);
            }
        };
        // 给LsitView设置菜单
        lv_invoice.setMenuCreator(creator);
        // 监听菜单点击事件
        lv_invoice.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, and it asks for confirmation before any delete
                // request is sent.
                switch (index) {
                    case 0:
                        final String billId = String.valueOf(billList.get(position).getBillId());
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("确认要删除该条信息？")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // billId was captured when the menu was clicked. The row
                                        // is looked up again here because the list may have
                                        // reloaded before the user confirmed.
                                        for (int i = 0; i < billList.size(); i++) {
                                            if (billId.equals(String.valueOf(billList.get(i).getBillId()))) {
                                                deleteBill(i);
                                                break;
                                            }
                                        }
                                    }
                                })
                                .negativeText("取消")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Cancelling only closes the dialog; nothing is deleted.
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                }
                return false;
            }
        });
        lv_invoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 2 together with the tapped entry under "data" opens AddBillActivity for
                // editing, whereas the add button sends type 1 and no data.
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("type", 2);
                bundle.put("data", billList.get(position));
                IntentUtil.startActivity(mContext, AddBillActivity.class, bundle, true,
                        REQUEST_CODE_ADD_BILL);
            }
        });
        //初始化列表
        selectBillList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_BILL) {
                selectBillList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        initView();
    }

    /**
     * Shows the tip when flag is true and hides it otherwise; in this code it is called only after
     * a successful load.
     */
    public void showNull(boolean flag) {
        if (flag) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    private void selectBillList() {
        APIAction.selectBillList(mContext, mOkHttpHelper, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String data) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(data, BaseResponse.class);

                // A nonzero code shows the server's message and keeps the current list unchanged.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    BillListResponse billResponse = JsonUtils.fromJson(data,
                            BillListResponse.class);
                    // The list is cleared, refilled and then the adapter is notified, so the rows
                    // and the empty-state tip both reflect the new data; an empty response shows
                    // nullTip.
                    billList.clear();
                    billList.addAll(billResponse.getData());
                    commonAdapter.notifyDataSetChanged();
                    showNull(billList.size() == 0);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 status leads to a new login; other errors only clear the loading state.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }
}
