/*
 * Shows the service items of one service level as a list, marking each item as included with a
 * green tick, excluded with a red cross, or replaced by a short value. getInstance stores the
 * level and the full item list in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout once, binds the list and attaches the adapter. initData then compares each
 * item with the level's relations, sets flags on the item objects and refreshes the adapter. It is
 * called from onCreateView and lazyLoad, but does its work only when the view is prepared and the
 * fragment is visible.
 */
package com.ixsazo.iot.ch.iot.device.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceItemListResponse;
import com.ixsazo.iot.ch.network.newModel.DeviceServiceLevelListResponse;
import com.ixsazo.iot.ch.view.base.LazyBaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceServiceItemFragment extends LazyBaseFragment {
    private View view;
    private List<DeviceServiceItemListResponse.DataBean> serviceItemList;
    private CommonAdapter<DeviceServiceItemListResponse.DataBean> itemAdapter;
    private DeviceServiceLevelListResponse.DataBean dataBean;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    @BindView(R.id.lv_service_item)
    public ListView lv_service_item;
    private List<DeviceServiceItemListResponse.DataBean> oldItemList;

    /**
     * Both values go into the arguments so they are restored when the fragment is re-created. The
     * cast only changes the static type, so the list object itself must be serializable.
     */
    public static DeviceServiceItemFragment getInstance(DeviceServiceLevelListResponse.DataBean dataBean, List<DeviceServiceItemListResponse.DataBean> serviceItemList) {
        DeviceServiceItemFragment sf = new DeviceServiceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        bundle.putSerializable("serviceItemList", (Serializable) serviceItemList);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View initView() {
        // Returns null because the real view is built in onCreateView instead.
        return null;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made by getInstance; without arguments, getArguments returns
        // null and this line throws.
        oldItemList = (List<DeviceServiceItemListResponse.DataBean>) getArguments().getSerializable("serviceItemList");
        dataBean = (DeviceServiceLevelListResponse.DataBean) getArguments().getSerializable("dataBean");
    }

    @Override
    public void lazyLoad() {
        // Delegates to initData, whose guard makes this call do nothing while the view is not
        // ready.
        initData();

    }

    private void initView2() {
        // The adapter keeps this list, so initData clears and refills it in place rather than
        // replacing it.
        serviceItemList = new ArrayList<>();

        itemAdapter = new CommonAdapter<DeviceServiceItemListResponse.DataBean>(getContext(), R.layout.item_device_service_item, serviceItemList) {
            @Override
            public void convert(ViewHolder holder, DeviceServiceItemListResponse.DataBean dataBean) {
                holder.setText(R.id.tv_comment, dataBean.getItemName());

                String itemSupplement = dataBean.getItemSupplement();
                if (TextUtils.isEmpty(itemSupplement)) {
                    holder.setVisibility(R.id.tv_supplement, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_supplement, View.VISIBLE);
                    holder.setText(R.id.tv_supplement, itemSupplement);
                }
                String itemLabel = dataBean.getItemLabel();
                if (TextUtils.isEmpty(itemLabel)) {
                    holder.setText(R.id.tv_label, "");
                    holder.setVisibility(R.id.tv_label, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_label, View.VISIBLE);
                    holder.setText(R.id.tv_label, itemLabel);
                }
                if (dataBean.isRightFlag()) {
                    holder.setImageResource(R.id.iv_enable, R.mipmap.ic_select_green);
                    holder.setTextColor(R.id.tv_label, getResources().getColor(R.color.colorPrimary));
                } else {
                    holder.setImageResource(R.id.iv_enable, R.mipmap.ic_close_red);
                    holder.setTextColor(R.id.tv_label, getResources().getColor(R.color.color_gray));
                }
                String rightValue = dataBean.getRightValue();
                if (TextUtils.isEmpty(rightValue)) {
                    holder.setText(R.id.tv_time, "");
                    holder.setVisibility(R.id.iv_enable, View.VISIBLE);
                } else {
                    holder.setText(R.id.tv_time, rightValue);
                    holder.setVisibility(R.id.iv_enable, View.GONE);

                }


            }
        };
        lv_service_item.setAdapter(itemAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field, so inflating, binding and building the adapter happen once
        // per fragment instance even when onCreateView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_device_service_item_list, null);
            ButterKnife.bind(this, view);
            initView2();
        }
        // Set again for a cached view too, since onDestroyView cleared it; must be set before
        // initData, whose guard returns early while this is false.
        isPrepared = true;
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData() {
        // Both onCreateView and lazyLoad call this, so the guard lets whichever call finds the
        // view ready and the fragment visible do the work.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Cleared first so that a repeated run rebuilds the list instead of appending duplicates.
        serviceItemList.clear();
        List<DeviceServiceLevelListResponse.DataBean.ItemLevelRelListBean> itemLevelRelList = dataBean.getItemLevelRelList();

        // An item with the level's exact id is enabled; otherwise the bracketed part of the level's item name is shown
        for (int i = 0; i < oldItemList.size(); i++) {
            DeviceServiceItemListResponse.DataBean itemBean = oldItemList.get(i);
            for (DeviceServiceLevelListResponse.DataBean.ItemLevelRelListBean codeBean : itemLevelRelList) {
                // The flag is reset for every relation checked, so the outcome comes from the
                // first relation with the same item code. When relations exist but none matches,
                // the last reset leaves the item unmarked.
                itemBean.setRightFlag(false);
                if (itemBean.getItemCode().equals(codeBean.getItemCode())) {
                    if (itemBean.getItemId() == codeBean.getItemId()) {
                        itemBean.setRightFlag(true);
                    } else {
                        String itemName = codeBean.getItemName();
                        if (!TextUtils.isEmpty(itemName) && itemName.contains("(")) {
                            // Takes the text between the first "(" and the first ")", so a name
                            // "Voice (20)" gives "20".
                            String subString = itemName.substring(itemName.indexOf("(") + 1, itemName.indexOf(")"));
                            itemBean.setRightValue(subString);
                        } else {
                            itemBean.setRightValue("");
                        }
                    }
                    // Stops at the first relation with a matching code, so later relations with
                    // the same code are ignored.
                    break;
                }

            }

            // Every item is added whether or not a relation matched, which keeps the order of the
            // original list.
            serviceItemList.add(itemBean);
        }

        // Redraws the list from the refilled serviceItemList.
        itemAdapter.notifyDataSetChanged();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that initData does nothing until onCreateView prepares the view again.
        isPrepared = false;
    }

}
