/*
 * Lets the user choose how a device's energy-saving service is paid for and then carries that
 * choice through to the server. One tab shows fixed-fee plans loaded from the server (ecoPayType
 * 1), and the other shows three usage-based options built locally (ecoPayType 2). onCreate reads
 * the device from the intent, builds the usage list, wires the views and then requests the fixed
 * list. The confirm button chooses a path from the stored pay type, the chosen tab and the usage
 * index: the recharge screen, an unpaid-bill check, an enable request, or a switch check followed
 * by an Alipay agreement. When the app comes back from Alipay, onResume queries the agreement
 * state and enables the device once the state is 2.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.bleLogger.common.CommonRecycleAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolderRecycle;
import com.ixsazo.iot.ch.bleLogger.utils.DateUtils;
import com.ixsazo.iot.ch.network.newModel.AliPayAgreeDTO;
import com.ixsazo.iot.ch.network.newModel.AliPayAgreeResponse;
import com.ixsazo.iot.ch.network.newModel.AliPayAgreementInfoDTO;
import com.ixsazo.iot.ch.network.newModel.AliPayAgreementInfoResponse;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.EcoInfoResponse;
import com.ixsazo.iot.ch.network.newModel.EcoServiceDetail;
import com.ixsazo.iot.ch.network.newModel.EcoServiceResponse;
import com.ixsazo.iot.ch.network.newModel.EcoUnPaidBillDTO;
import com.ixsazo.iot.ch.network.newModel.EcoUnPaidBillResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.util.RxTextToolUtil;
import com.ixsazo.iot.ch.view.activity.WebActivity;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import unnamed.GsonUtils;
import com.afollestad.materialdialogs.MaterialDialog;

public class EcoSelectPayTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the latest created instance in onCreate and cleared in onDestroy.
     */
    public static Activity instance;

    /**
     * Read from the intent only when the key is present, otherwise false; gotoRecharge passes it
     * on to the recharge screen.
     */
    private boolean closeEco;

    /**
     * Taken from the intent with a default of 0 and sent as the device key in every request this
     * screen makes.
     */
    private long deviceId;

    /**
     * Device record from the intent. saveDeviceEnergy updates its status fields in place and
     * passes it on to the next screen.
     */
    private EcoInfoResponse.DataBean ecoData;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @BindView(R.id.rl_recharge_gd)
    public RelativeLayout rl_recharge_gd;

    @BindView(R.id.rl_recharge_use)
    public RelativeLayout rl_recharge_use;

    @BindView(R.id.ll_tip_auto_recharge)
    public LinearLayout ll_tip_auto_recharge;

    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    @BindView(R.id.tv_recharge_gd)
    public TextView tv_recharge_gd;

    @BindView(R.id.tv_recharge_use)
    public TextView tv_recharge_use;

    @BindView(R.id.tv_current_gd)
    public TextView tv_current_gd;

    @BindView(R.id.tv_current_use)
    public TextView tv_current_use;

    @BindView(R.id.tv_tip_auto_recharge)
    public TextView tv_tip_auto_recharge;

    @BindView(R.id.tv_tip_1)
    public TextView tv_tip_1;

    @BindView(R.id.tv_tip_2)
    public TextView tv_tip_2;

    @BindView(R.id.tv_ok)
    public TextView tv_ok;

    @BindView(R.id.tv_eco_service)
    public TextView tv_eco_service;

    @BindView(R.id.tv_auto_service)
    public TextView tv_auto_service;

    @BindView(R.id.rcv_gd)
    public RecyclerView rcv_gd;

    @BindView(R.id.rcv_use)
    public RecyclerView rcv_use;

    /**
     * Built in initView over serviceDetailList. The code changes that list in place and then calls
     * notifyDataSetChanged.
     */
    private CommonRecycleAdapter<EcoServiceDetail> commonRecycleAdapter;

    /**
     * Built in initView over useList; clicks on its items update selectedUseIndex and the
     * auto-renew tip row.
     */
    private CommonRecycleAdapter<EcoServiceDetail> commonUseRecycleAdapter;

    /**
     * Fixed-fee options returned by selectEcoConfigByPower. Prices are whole numbers shown divided
     * by 100, and item 0 is marked selected after each non-empty load.
     */
    private List<EcoServiceDetail> serviceDetailList = new ArrayList<>();

    /**
     * Three usage-based options added in onCreate. Position 0 is the one every routing branch
     * treats as auto-renew, and position 2 is the one sent with payTypeWay 2.
     */
    private List<EcoServiceDetail> useList = new ArrayList<>();

    /**
     * Position of the chosen fixed item; starts at 0 to match the item marked selected after
     * loading.
     */
    private int selectedIndex = 0;

    /**
     * Position of the chosen usage option. 0 gives autoStatus 1 and the agreement path, 2 gives
     * payTypeWay 2, and any other value gives autoStatus 0 and payTypeWay 1.
     */
    private int selectedUseIndex = 0;

    /**
     * Filled in gotoRecharge from the chosen fixed item just before it is passed to the recharge
     * screen.
     */
    private int totalFee;

    private int timeLength;

    private int payPercent;

    /**
     * Tab currently shown: 1 for fixed fee, 2 for usage-based. initView sets it from ecoData, and
     * the two tab headers change it.
     */
    private int ecoPayType = 1;

    private boolean changePayType;

    /**
     * Alipay start-up URI from the last agreement response. A non-empty value while agreeSuccess
     * is false makes onResume query the agreement state.
     */
    private String aliResult;

    /**
     * Agreement number from the agreement response; queryAgreementState sends it to look up the
     * signing result.
     */
    private String platformAgreementNo;

    /**
     * Becomes true once a signed state (2) is seen, which stops onResume from querying again;
     * agreement resets it to false before it opens Alipay.
     */
    private boolean agreeSuccess;

    /**
     * Requests an auto-renew payment agreement for the device. Either the server reports an
     * existing signed agreement, in which case the device is enabled at once, or it returns a URI
     * that opens Alipay for signing. All parameter values apart from deviceId and today's date are
     * fixed in this method.
     */
    private void agreement() {
        // paramsObjectMap is shared with other requests, so it is emptied first to keep their keys
        // out of this body.
        paramsObjectMap.clear();
        paramsObjectMap.put("channel", 1);
        paramsObjectMap.put("deviceId", deviceId);
        // Today's date in yyyy-MM-dd form, for example 2024-03-05, taken as the execute time.
        paramsObjectMap.put("executeTime", DateUtils.getTodayDate("yyyy-MM-dd"));
        paramsObjectMap.put("maxSingleAmount", 100);
        paramsObjectMap.put("payType", 5);
        paramsObjectMap.put("period", 1);
        paramsObjectMap.put("periodType", 2);
        APIAction.agreement(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // Shows the loading indicator. Each callback path below removes it before doing
                // anything else.
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                // Parsed first as the generic response to read the code and message, and only
                // parsed into the typed response when the code is 0.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    AliPayAgreeResponse response = JsonUtils.fromJson(result, AliPayAgreeResponse.class);
                    AliPayAgreeDTO dto = response.getData();
                    if (dto != null) {
                        aliResult = dto.getAlipayStartUpUri();
                        platformAgreementNo = dto.getPlatformAgreementNo();
                        // An empty URI or agreement number means there is nothing to sign. The
                        // server's existing agreement state then decides, and only state 2 leads
                        // straight to enabling.
                        if (TextUtils.isEmpty(aliResult) || TextUtils.isEmpty(platformAgreementNo)) {
                            AliPayAgreementInfoDTO aliPayAgreementInfoDTO = dto.getSignAgreement();
                            if (aliPayAgreementInfoDTO != null) {
                                int state = aliPayAgreementInfoDTO.getState();
                                if (state == 2) {
                                    agreeSuccess = true;
                                    saveDeviceEnergy();
                                }
                            }
                        } else {
                            // Cleared so that onResume, after the user returns from Alipay,
                            // queries the state of this new agreement.
                            agreeSuccess = false;
                            // Only a URI with the alipay scheme is launched; any other non-empty
                            // URI leaves the screen waiting with nothing opened.
                            if (aliResult.startsWith("alipay")) {
                                // startActivity throws when no installed app handles the URI. The
                                // catch turns that into a dialog saying the Alipay client was not
                                // found, with a button that opens the Alipay download page in a
                                // browser.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(aliResult)));
                                } catch (Exception e) {
                                    new AlertDialog.Builder(mContext)
                                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                                    startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                                }
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                }
                            }
                        }
                    }
                } else {
                    // A non-zero code shows the server's message and leaves all agreement fields
                    // as they were.
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
                removeLoad();
                // An HTTP 401 sends the user through relogin. Other error codes only clear the
                // loading indicator.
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
     * Sends a changed copy of ecoData. The status, auto flag and pay type in ecoData itself stay
     * as they were, so a refusal leaves the stored values untouched.
     */
    private void couldSwitchEcoPayType() {
        // Round-trips ecoData through JSON to get a separate copy, so the setters below never
        // touch the instance that is later passed to other screens.
        EcoInfoResponse.DataBean request = JsonUtils.fromJson(GsonUtils.toJson(ecoData), EcoInfoResponse.DataBean.class);
        request.setEcoStatus(1);
        if (selectedUseIndex == 0) {
            request.setAutoStatus(1);
        } else {
            request.setAutoStatus(0);
        }
        request.setEcoPayType(ecoPayType);
        // Same mapping as saveDeviceEnergy and saveDeviceEcoPackage: usage index 2 gives
        // payTypeWay 2, and indexes 0 and 1 give payTypeWay 1.
        if (selectedUseIndex == 2) {
            request.setPayTypeWay(2);
        } else {
            request.setPayTypeWay(1);
        }
        String content = GsonUtils.toJson(request);
        APIAction.couldSwitchEcoPayType(mContext, mOkHttpHelper, content, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Code 0 means the switch may go ahead, and the next step is creating the
                // auto-renew agreement.
                if (baseResponse.getCode() == 0) {
                    agreement();
                } else {
                    // Code 2710 asks for confirmation with the server's message. Confirming in
                    // showChangeTypeDialog then calls agreement when the usage tab and index 0 are
                    // chosen, and saveDeviceEcoPackage otherwise.
                    if (baseResponse.getCode() == 2710) {
                        showChangeTypeDialog(baseResponse.getMessage());
                    } else {
                        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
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

    /**
     * Fades from fully transparent to opaque over 200 ms and then enables the view, which undoes
     * the disabling done by fadeOut.
     */
    public static void fadeIn(View view) {
        fadeIn(view, 0, 1, 200);
        view.setEnabled(true);
    }

    /**
     * Does nothing when the view is already VISIBLE, so calling it again on a shown list neither
     * restarts the animation nor changes anything else.
     */
    public static void fadeIn(View view, float startAlpha, float endAlpha, long duration) {
        int visibility = view.getVisibility();
        if (visibility == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Hides a visible view, disabling it first so it takes no taps. Views that are not VISIBLE are
     * left as they are.
     */
    public static void fadeOut(View view) {
        int visibility = view.getVisibility();
        if (visibility != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);

        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(200);
        view.startAnimation(animation);
        // Set to GONE straight after the animation starts, so the layout drops the view at once.
        view.setVisibility(View.GONE);
    }

    /**
     * Opens the recharge screen for the chosen fixed plan. The price and length come from the
     * selected item, and the device record and closeEco are passed along. billPayType is always 0
     * on this path.
     */
    private void gotoRecharge() {
        Map<String, Object> all = new HashMap<>();
        all.put("deviceId", deviceId);
        all.put("ecoPayType", ecoPayType);
        all.put("billPayType", 0);
        // serviceDetailList holds more than selectedIndex items only after a successful
        // selectEcoConfigByPower that returned data.
        if (serviceDetailList.size() <= selectedIndex) {
            return;
        }
        // Price in hundredths of the shown amount; an item priced 1990 is shown as 19.9 and is
        // passed on as 1990.
        totalFee = serviceDetailList.get(selectedIndex).getCurrentPrice();
        timeLength = serviceDetailList.get(selectedIndex).getEcoMonth();
        all.put("totalFee", totalFee);
        all.put("timeLength", timeLength);
        all.put("ecoData", ecoData);
        all.put("closeEco", closeEco);
        IntentUtil.startActivity(mContext, EcoRechargeActivity.class, all);
    }

    /**
     * Sets up both horizontal option lists, the tip texts and the click listeners, then shows the
     * tab that matches ecoData's stored pay type. ecoData must already be set, because the last
     * step reads it.
     */
    private void initView() {
        // 固定
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcv_gd.setLayoutManager(linearLayoutManager);
        commonRecycleAdapter = new CommonRecycleAdapter<EcoServiceDetail>(mContext, R.layout.item_service_eco, serviceDetailList) {
            @Override
            public void convert(final ViewHolderRecycle holder, EcoServiceDetail ecoServiceDetail) {
                TextView tv_origin_money = holder.getView(R.id.tv_origin_money);
                TextView tv_promotions = holder.getView(R.id.tv_promotions);
                int originalPrice = ecoServiceDetail.getOriginalPrice();
                int currentPrice = ecoServiceDetail.getCurrentPrice();
                int ecoMonth = ecoServiceDetail.getEcoMonth();
                // Months become a label: 1200 or more shows the lifetime text, 12 to 1199 shows
                // whole years by integer division (18 months gives "1年"), and anything below 12
                // shows months.
                if (ecoMonth >= 12) {
                    if (ecoMonth >= 12 * 100) {
                        holder.setText(R.id.tv_time, "终身有效");
                    } else {
                        holder.setText(R.id.tv_time, ecoMonth / 12 + "年");
                    }
                } else {
                    holder.setText(R.id.tv_time, ecoMonth + "个月");
                }
                // The struck-through original price and the promotion badge appear only when the
                // two prices differ. INVISIBLE rather than GONE keeps each card the same size.
                if (originalPrice != currentPrice) {
                    tv_promotions.setVisibility(View.VISIBLE);
                    tv_origin_money.setVisibility(View.VISIBLE);
                    tv_origin_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                    // Prices with a non-zero remainder are shown as a float (1990 gives "19.9").
                    // Whole amounts use integer division so 2000 gives "20" and not "20.0".
                    if (originalPrice % 100 != 0) {
                        tv_origin_money.setText(String.valueOf(originalPrice / 100f));
                    } else {
                        tv_origin_money.setText(String.valueOf(originalPrice / 100));
                    }
                } else {
                    tv_origin_money.setVisibility(View.INVISIBLE);
                    tv_promotions.setVisibility(View.INVISIBLE);
                }
                if (currentPrice % 100 != 0) {
                    holder.setText(R.id.tv_money, String.valueOf(currentPrice / 100f));
                } else {
                    holder.setText(R.id.tv_money, String.valueOf(currentPrice / 100));
                }
                if (ecoServiceDetail.isSelected()) {
                    holder.getView(R.id.ll_item).setSelected(true);
                } else {
                    holder.getView(R.id.ll_item).setSelected(false);
                }
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the holder's position at click time, not at bind time, so the
                        // index still matches after the list is rebound.
                        selectedIndex = holder.getAdapterPosition();
                        // Keeps exactly one item selected: every other item is cleared, and the
                        // full rebind redraws all cards.
                        for (int i = 0; i < serviceDetailList.size(); i++) {
                            if (i != selectedIndex) {
                                serviceDetailList.get(i).setSelected(false);
                            } else {
                                serviceDetailList.get(i).setSelected(true);
                            }
                        }
                        commonRecycleAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        rcv_gd.setAdapter(commonRecycleAdapter);

        // 节能
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rcv_use.setLayoutManager(linearLayoutManager1);
        commonUseRecycleAdapter = new CommonRecycleAdapter<EcoServiceDetail>(mContext, R.layout.item_service_eco_use, useList) {
            @Override
            public void convert(final ViewHolderRecycle holder, EcoServiceDetail ecoServiceDetail) {
                TextView tv_promotions = holder.getView(R.id.tv_promotions);
                // The percent is shown as a bare number; the layout supplies anything around it.
                holder.setText(R.id.tv_percent, String.valueOf(ecoServiceDetail.getPercent()));
                int ecoMonth = ecoServiceDetail.getEcoMonth();
                // An auto-renew option always shows the continuous-monthly label and the promotion
                // badge, whatever its month count. Other options use years or months, with no
                // lifetime case.
                if (ecoServiceDetail.isAutoRecharge()) {
                    holder.setText(R.id.tv_time, "连续包月");
                    tv_promotions.setVisibility(View.VISIBLE);
                } else {
                    if (ecoMonth >= 12) {
                        holder.setText(R.id.tv_time, ecoMonth / 12 + "年");
                    } else {
                        holder.setText(R.id.tv_time, ecoMonth + "个月");
                    }
                    tv_promotions.setVisibility(View.INVISIBLE);
                }
                if (ecoServiceDetail.isSelected()) {
                    holder.getView(R.id.ll_item).setSelected(true);
                } else {
                    holder.getView(R.id.ll_item).setSelected(false);
                }
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Also stores the clicked item's percent in payPercent.
                        selectedUseIndex = holder.getAdapterPosition();
                        payPercent = ecoServiceDetail.getPercent();
                        for (int i = 0; i < useList.size(); i++) {
                            if (i != selectedUseIndex) {
                                useList.get(i).setSelected(false);
                            } else {
                                useList.get(i).setSelected(true);
                            }
                        }
                        commonUseRecycleAdapter.notifyDataSetChanged();
                        // The auto-renew tip row follows the usage selection: it is shown only for
                        // position 0.
                        if (selectedUseIndex == 0) {
                            ll_tip_auto_recharge.setVisibility(View.VISIBLE);
                        } else {
                            ll_tip_auto_recharge.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        rcv_use.setAdapter(commonUseRecycleAdapter);

        // Both footnotes start with a red asterisk followed by plain text built into the TextView.
        RxTextToolUtil
                .getBuilder("")
                .append("*")
                .setForegroundColor(getResources().getColor(R.color.red))
                .append(" 数据来自于示例云大数据中心实验室，节能效果受冷库使用操作、出入库、以及环境温度的影响.")
                .into(tv_tip_1);

        RxTextToolUtil
                .getBuilder("")
                .append("*")
                .setForegroundColor(getResources().getColor(R.color.red))
                .append(" 针对疫苗、试剂等温度极度敏感的货品不建议开启.")
                .into(tv_tip_2);

        // All these views are handled by the single onClick switch below.
        iv_close.setOnClickListener(this);
        rl_recharge_gd.setOnClickListener(this);
        rl_recharge_use.setOnClickListener(this);
        tv_tip_auto_recharge.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_eco_service.setOnClickListener(this);
        tv_auto_service.setOnClickListener(this);

        // The initial tab follows the device's stored pay type. Only 2 opens the usage tab; any
        // other value, including unset ones, opens the fixed tab.
        if (ecoData.getEcoPayType() == 2) {
            ecoPayType = 2;
            rl_recharge_use.setBackgroundResource(R.drawable.shape_round_top_white_big);
            tv_recharge_use.setAlpha(1f);
            tv_recharge_use.setTypeface(null, Typeface.BOLD);
            tv_tip.setText("根据实际节省电费量收取一定比例服务费，首次开启赠送50条短信和语音");
            tv_tip_auto_recharge.setText("每月自动续费，可取消");
            rl_recharge_gd.setBackgroundResource(R.drawable.transparent);
            tv_recharge_gd.setAlpha(0.6f);
            tv_recharge_gd.setTypeface(null, Typeface.NORMAL);
            tv_current_gd.setVisibility(View.GONE);
            tv_current_use.setVisibility(View.VISIBLE);
            fadeOut(rcv_gd);
            fadeIn(rcv_use);
        } else {
            ecoPayType = 1;
            rl_recharge_gd.setBackgroundResource(R.drawable.shape_round_top_white_big);
            tv_recharge_gd.setAlpha(1f);
            tv_recharge_gd.setTypeface(null, Typeface.BOLD);
            tv_tip.setText("固定收费更优惠，首次开启赠送50条短信和语音");
            tv_tip_auto_recharge.setText("");
            rl_recharge_use.setBackgroundResource(R.drawable.transparent);
            tv_recharge_use.setAlpha(0.6f);
            tv_recharge_use.setTypeface(null, Typeface.NORMAL);
            // 本页面上次使用的是固定或节能
            if (ecoData.getEcoPayType() == 1) {
                // The "current" badge marks the stored plan. With a stored type other than 1 or 2
                // neither badge is shown.
                tv_current_use.setVisibility(View.GONE);
                tv_current_gd.setVisibility(View.VISIBLE);
            } else {
                tv_current_use.setVisibility(View.GONE);
                tv_current_gd.setVisibility(View.GONE);
            }
            // Hidden first and shown second, matching the order used when switching tabs in
            // onClick.
            fadeOut(rcv_use);
            fadeIn(rcv_gd);
        }

    }

    /**
     * Asks whether the agreement created in agreement() has been signed, and enables the device
     * when the state is 2. onResume calls it while aliResult is set and agreeSuccess is false.
     */
    private void queryAgreementState() {
        // Emptied so that only the device and agreement number are sent.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        paramsMap.put("platformAgreementNo", platformAgreementNo);
        APIAction.queryAgreementState(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    AliPayAgreementInfoResponse response = JsonUtils.fromJson(result, AliPayAgreementInfoResponse.class);
                    AliPayAgreementInfoDTO dto = response.getData();
                    if (dto != null) {
                        int state = dto.getState();
                        // Any state other than 2 leaves agreeSuccess false, so the next onResume
                        // queries again.
                        if (state == 2) {
                            agreeSuccess = true;
                            saveDeviceEnergy();
                        }
                    }
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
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

    /**
     * Saves only the auto-renew flag and payTypeWay for the device, without a loading indicator.
     * It runs after a 2710 refusal, either straight from saveDeviceEnergy or after confirming
     * showChangeTypeDialog.
     */
    private void saveDeviceEcoPackage() {
        paramsObjectMap.clear();
        paramsObjectMap.put("deviceId", deviceId);
        if (selectedUseIndex == 0) {
            paramsObjectMap.put("autoStatus", 1);
        } else {
            paramsObjectMap.put("autoStatus", 0);
        }
        if (selectedUseIndex == 2) {
            paramsObjectMap.put("payTypeWay", 2);
        } else {
            paramsObjectMap.put("payTypeWay", 1);
        }
        APIAction.saveDeviceEcoPackage(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server's message is shown whether the save succeeded or not.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    // Reached from saveDeviceEnergy, ecoStatus is already 1 because that method
                    // set it in place before sending, so this goes on to EcoSetNewActivity. From
                    // the switch dialog it reflects the stored status, and a value other than 1
                    // just closes this screen.
                    if (ecoData.getEcoStatus() == 1) {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("deviceId", deviceId);
                        stringObjectMap.put("ecoData", ecoData);
                        IntentUtil.startActivityAndFinish(mContext, EcoSetNewActivity.class, stringObjectMap);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
                // Only an HTTP 401 is handled; other errors and network failures do nothing.
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * Enables the device with the chosen plan. It changes ecoData in place before sending it.
     */
    private void saveDeviceEnergy() {
        ecoData.setEcoStatus(1);
        if (selectedUseIndex == 0) {
            ecoData.setAutoStatus(1);
        } else {
            ecoData.setAutoStatus(0);
        }
        ecoData.setEcoPayType(ecoPayType);
        if (selectedUseIndex == 2) {
            ecoData.setPayTypeWay(2);
        } else {
            ecoData.setPayTypeWay(1);
        }
        // Serialized after the in-place changes, so the body and the ecoData later passed on both
        // carry the new status and pay type.
        String content = GsonUtils.toJson(ecoData);

        APIAction.enableEnergy(mContext, mOkHttpHelper, content, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    // Sets the ecoChange preference to true, then opens EcoSetNewActivity with the
                    // updated record and closes this screen.
                    PreferenceUtils.setPrefBoolean(mContext, "ecoChange", true);
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("deviceId", deviceId);
                    stringObjectMap.put("ecoData", ecoData);
                    IntentUtil.startActivityAndFinish(mContext, EcoSetNewActivity.class, stringObjectMap);
                } else {
                    // Code 2710 on the usage tab with auto-renew saves the package straight away.
                    // Every other choice first asks for confirmation with the server's message.
                    if (baseResponse.getCode() == 2710) {
                        if (ecoPayType == 2 && selectedUseIndex == 0) {
                            saveDeviceEcoPackage();
                        } else {
                            showChangeTypeDialog(baseResponse.getMessage());
                        }
                    } else {
                        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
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

    /**
     * Loads the fixed-fee plans for the device's power rating. It runs once from onCreate, after
     * initView has built the adapter it refreshes, and it does not clear paramsMap before adding
     * its key.
     */
    private void selectEcoConfigByPower() {
        paramsMap.put("power", String.valueOf(ecoData.getEcoPower()));
        APIAction.selectEcoConfigByPower(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    // The old list is cleared only when the code is 0; a failure keeps whatever
                    // was shown before.
                    serviceDetailList.clear();

                    EcoServiceResponse ecoServiceResponse = JsonUtils.fromJson(result, EcoServiceResponse.class);

                    List<EcoServiceDetail> list = ecoServiceResponse.getData();

                    // A null or empty list leaves serviceDetailList empty, and gotoRecharge then
                    // returns without opening the recharge screen.
                    if (list != null && list.size() > 0) {
                        serviceDetailList.addAll(list);
                        // Marks the first plan selected, which matches selectedIndex starting at
                        // 0.
                        serviceDetailList.get(0).setSelected(true);
                    }

                    commonRecycleAdapter.notifyDataSetChanged();
                    // Tip text follows the tab currently chosen.
                    if (ecoPayType == 2) {
                        tv_tip.setText("根据实际节省电费量收取一定比例服务费，首次开启赠送50条短信和语音");
                        tv_tip_auto_recharge.setText("每月自动续费，可取消");
                        ll_tip_auto_recharge.setVisibility(selectedUseIndex == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        tv_tip.setText("固定收费更优惠，首次开启赠送50条短信和语音");
                        ll_tip_auto_recharge.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
                if (httpResponse.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }

    /**
     * Checks for an unpaid bill before any change when the stored pay type is not 1. With nothing
     * owed it routes the confirm the same way the stored-fixed path does.
     */
    private void selectUnpaidBill() {
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(deviceId));
        APIAction.selectUnpaidBill(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onSuccess(Response httpResponse, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() == 0) {
                    EcoUnPaidBillResponse response = JsonUtils.fromJson(result, EcoUnPaidBillResponse.class);
                    EcoUnPaidBillDTO ecoUnPaidBillDTO = response.getData();
                    // A bill with a fee above 0 blocks every change and offers the bill detail
                    // screen instead. A null bill or a fee of 0 lets the change go ahead.
                    if (ecoUnPaidBillDTO != null && ecoUnPaidBillDTO.getBillFee() > 0) {
                        showRechargeDialog();
                    } else {
                        // Fixed tab goes to the recharge screen. On the usage tab, auto-renew
                        // (index 0) first asks the server whether it may switch, and the other two
                        // options enable the device directly.
                        if (ecoPayType == 1) {
                            gotoRecharge();
                        } else {
                            if (selectedUseIndex == 0) {
                                couldSwitchEcoPayType();
                            } else {
                                saveDeviceEnergy();
                            }
                        }
                    }
                } else {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response httpResponse, int errCode, Exception e) {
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

    /**
     * Shows the auto-renew explanation as a bottom sheet that slides in with the BottomDialog
     * animation and closes from its own OK button.
     */
    private void showAutoRechargeTip() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_auto_recharge_tip, null);

        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretched to the full screen width so the sheet spans the bottom edge; setContentView
        // has already given the view layout params to change.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Shows a notice with the given text, sized to 80% of the screen width. The close icon, cancel
     * and OK buttons all just dismiss it.
     */
    public void hasAgreementDialog(String content) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_waste_tip, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        ImageView iv_close = view.findViewById(R.id.iv_close);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setText("知道了");

        // show() is called by the builder, and the window is styled and sized afterwards on the
        // dialog that is already displayed.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        materialDialog.setCancelable(true);
        materialDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        materialDialog.getWindow().setAttributes(p);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // One handler for the close icon, both tab headers, the two agreement links, the confirm
        // button and the auto-renew tip.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_recharge_gd:
                // Fixed tab: highlights its header, dims the other to 60% alpha, hides the
                // auto-renew tip row and swaps the visible list.
                ecoPayType = 1;
                rl_recharge_gd.setBackgroundResource(R.drawable.shape_round_top_white_big);
                tv_recharge_gd.setAlpha(1f);
                tv_recharge_gd.setTypeface(null, Typeface.BOLD);
                tv_tip.setText("固定收费更优惠，首次开启赠送50条短信和语音");
                tv_tip_auto_recharge.setText("");
                rl_recharge_use.setBackgroundResource(R.drawable.transparent);
                tv_recharge_use.setAlpha(0.6f);
                tv_recharge_use.setTypeface(null, Typeface.NORMAL);
                ll_tip_auto_recharge.setVisibility(View.GONE);
                fadeOut(rcv_use);
                fadeIn(rcv_gd);
                break;
            case R.id.rl_recharge_use:
                // Usage tab: the same styling swap. The auto-renew tip row comes back only when
                // usage option 0 is still selected.
                ecoPayType = 2;
                rl_recharge_use.setBackgroundResource(R.drawable.shape_round_top_white_big);
                tv_recharge_use.setAlpha(1f);
                tv_recharge_use.setTypeface(null, Typeface.BOLD);
                tv_tip.setText("根据实际节省电费量收取一定比例服务费，首次开启赠送50条短信和语音");
                tv_tip_auto_recharge.setText("每月自动续费，可取消");
                rl_recharge_gd.setBackgroundResource(R.drawable.transparent);
                tv_recharge_gd.setAlpha(0.6f);
                tv_recharge_gd.setTypeface(null, Typeface.NORMAL);
                if (selectedUseIndex == 0) {
                    ll_tip_auto_recharge.setVisibility(View.VISIBLE);
                } else {
                    ll_tip_auto_recharge.setVisibility(View.GONE);
                }
                fadeOut(rcv_gd);
                fadeIn(rcv_use);
                break;
            case R.id.tv_auto_service:
                // Opens the agreement text in WebActivity with a title extra and a url extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "连续包月协议");
                intent.putExtra("url", "http://eco.example/upload/html/monthlyageement.htm ");
                startActivity(intent);
                break;
            case R.id.tv_eco_service:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("title", "ECO²节能会员服务协议");
                intent1.putExtra("url", "http://eco.example/upload/html/eco%C2%B2serviceagreement.htm");
                startActivity(intent1);
                break;
            // Stored pay type 1 goes from fixed to usage without a bill check. For example, with
            // the usage tab and option 1 on a device that has not expired, the device is enabled
            // directly; an expired device first gets the change confirmation. Staying on fixed
            // goes to the recharge screen.
            case R.id.tv_ok:
                if (ecoData.getEcoPayType() == 1) {
                    if (ecoPayType == 2) {
                        if (ecoData.isExpiredStatus()) {
                            showChangeTypeDialogApp();
                        } else {
                            if (selectedUseIndex == 0) {
                                couldSwitchEcoPayType();
                            } else {
                                saveDeviceEnergy();
                            }
                        }
                    } else {
                        gotoRecharge();
                    }
                } else {
                    // Any other stored pay type always passes through the unpaid-bill check first.
                    selectUnpaidBill();
                }
                break;
            case R.id.tv_tip_auto_recharge:
                showAutoRechargeTip();
                break;
        }
    }

    /**
     * Order matters: views are bound before initView touches them, ecoData is read before initView
     * uses its pay type, and useList is filled before the adapter is built over it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eco_select_pay_type);
        ButterKnife.bind(this);
        // Overwrites any earlier instance; onDestroy clears it only if it still points here.
        instance = this;
        Intent intent = getIntent();
        deviceId = intent.getLongExtra("deviceId", 0);
        // The record arrives as a Serializable extra; saveDeviceEnergy later changes this same
        // object and passes it on.
        ecoData = (EcoInfoResponse.DataBean) intent.getSerializableExtra("ecoData");

        if (intent.getExtras().containsKey("changePayType")) {
            changePayType = intent.getBooleanExtra("changePayType", false);
        }
        if (intent.getExtras().containsKey("closeEco")) {
            closeEco = intent.getBooleanExtra("closeEco", false);
        }

        // Position is significant: the routing code treats index 0 as auto-renew and index 2 as
        // the one sent with payTypeWay 2.
        useList.add(new EcoServiceDetail(1, 17, true, true));
        useList.add(new EcoServiceDetail(1, 20, false, false));
        useList.add(new EcoServiceDetail(3, 25, false, false));

        // initView runs before the fixed-plan request, so the adapter exists when the response
        // calls notifyDataSetChanged.
        initView();
        selectEcoConfigByPower();
    }

    @Override
    public void onDestroy() {
        // Leaves the static reference alone if a newer instance has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from Alipay, until a signed state sets
        // agreeSuccess. It is skipped before any agreement URI has been received.
        if (!TextUtils.isEmpty(aliResult) && !agreeSuccess) {
            queryAgreementState();
        }
    }

    /**
     * Asks the user to confirm after the server returns code 2710. OK creates an agreement for
     * usage-based auto-renew and saves the package for any other choice; cancel and close only
     * dismiss.
     */
    public void showChangeTypeDialog(String content) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_change_type, null);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(content);

        ImageView iv_close = view.findViewById(R.id.iv_close);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // The OK label is set here instead of in the layout.
        tv_ok.setText("确定");

        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        materialDialog.setCancelable(true);
        materialDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        materialDialog.getWindow().setAttributes(p);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                // The same condition as in saveDeviceEnergy's 2710 branch, so usage-based
                // auto-renew always ends at the agreement step.
                if (ecoPayType == 2 && selectedUseIndex == 0) {
                    agreement();
                } else {
                    saveDeviceEcoPackage();
                }
            }
        });
    }

    /**
     * Confirms a change from fixed fee to usage-based payment for an expired device. The question
     * names the chosen option, and confirming takes the same route as the confirm button takes for
     * a device that has not expired.
     */
    public void showChangeTypeDialogApp() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_change_type_app, null);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        TextView tv_content = view.findViewById(R.id.tv_content);
        // The option name comes from selectedUseIndex: 0 gives continuous monthly, 1 gives
        // monthly, and 2 or anything higher gives quarterly.
        String content = "当前为固定支付，是否更改为先节能后支付：" + (selectedUseIndex == 0 ? "连续包月" : (selectedUseIndex == 1 ? "按月支付" : "按季支付")) + "方式？";
        tv_content.setText(content);

        ImageView iv_close = view.findViewById(R.id.iv_close);

        TextView tv_ok = view.findViewById(R.id.tv_ok);

        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        materialDialog.setCancelable(true);
        materialDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        materialDialog.getWindow().setAttributes(p);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                // Auto-renew needs the server's switch check and then an agreement; the other
                // options are enabled in one request.
                if (selectedUseIndex == 0) {
                    couldSwitchEcoPayType();
                } else {
                    saveDeviceEnergy();
                }
            }
        });
    }

    /**
     * Tells the user that an unpaid bill blocks the change. OK opens the bill detail for ecoData's
     * billId and leaves this screen open underneath; close only dismisses.
     */
    public void showRechargeDialog() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_popup_eco_action_recharge, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText("ECO²节能账单提醒");
        tv_content.setText("您有未支付的账单，请先支付再切换支付方式");

        ImageView iv_close = view.findViewById(R.id.iv_close);

        TextView tv_ok = view.findViewById(R.id.tv_ok);

        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).customView(view, false).show();
        materialDialog.setCancelable(true);
        materialDialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_round_big);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = materialDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕宽度的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        materialDialog.getWindow().setAttributes(p);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                Map<String, Object> stringObjectMap = new HashMap<>();
                // The bill id comes from the device record passed in, not from the unpaid-bill
                // response that triggered this dialog.
                stringObjectMap.put("billId", ecoData.getBillId());
                stringObjectMap.put("ecoData", ecoData);
                IntentUtil.startActivity(mContext, EcoBillDetailActivity.class, stringObjectMap);
            }
        });
    }
}
