/*
 * A form screen for adding or editing a billing record. onCreate reads the "type" extra (1 adds, 2
 * edits) and, in edit mode, the "data" record; initView then sets the title, wires the buttons and
 * radio group, and fills the form from the record. On Save, insertBill or updateBill checks each
 * field, builds a parameter map and sends it through APIAction. A reply code of 0 returns
 * RESULT_OK and closes the screen, and HTTP 401 calls relogin. invoiceType is shared by the radio
 * listener, updateView and both save methods.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.BillListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.FormatCheckUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class AddBillActivity extends BaseActivity {
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_user_name)
    public EditText et_user_name;
    @BindView(R.id.ll_taxNumber)
    public LinearLayout ll_taxNumber;
    @BindView(R.id.et_taxNumber)
    public EditText et_taxNumber;
    @BindView(R.id.et_bill_user_name)
    public EditText et_bill_user_name;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.rg_type)
    public RadioGroup rg_type;
    @BindView(R.id.rb_company)
    public RadioButton rb_company;
    @BindView(R.id.rb_personal)
    public RadioButton rb_personal;
    @BindView(R.id.tv_user_name_title)
    public TextView tv_user_name_title;
    @BindView(R.id.cb_default)
    public CheckBox cb_default;
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.btn_save)
    public Button btn_save;

    /**
     * Mode from the launching intent: 1 adds and 2 edits; any other value gets the add title, but
     * Save then does nothing.
     */
    private int type;
    /**
     * Changed by the radio listener and by updateView; picks which name key is sent and whether
     * taxNumber is checked and sent.
     */
    private int invoiceType = 1;//1,个人,2,企业
    /**
     * The record being edited; it is set only when type is 2, and updateView and updateBill both
     * read it.
     */
    private BillListResponse.DataBean dataBean;

    private void initView() {
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        if (type == 2){
            nav_bar.setTitleString("修改开票信息");
        }else {
            nav_bar.setTitleString("添加开票信息");
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddBillActivity.this.finish();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (type == 1){
                    insertBill();
                }else if (type == 2){
                    updateBill();
                }

            }
        });
        // Registered before updateView runs, so a radio check made there can go through this
        // listener and set the name label, which updateView does not touch.
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The single et_user_name field holds either the person's name or the company's
                // name; only its label and the tax-number row change.
                switch (checkedId){
                    case R.id.rb_company:
                        tv_user_name_title.setText("企业名称:");
                        ll_taxNumber.setVisibility(View.VISIBLE);
                        invoiceType = 2;
                        break;
                    case R.id.rb_personal:
                        tv_user_name_title.setText("姓名:");
                        ll_taxNumber.setVisibility(View.GONE);
                        invoiceType = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        if (type == 2){
            updateView();
        }
    }

    /**
     * Checks fields top to bottom and returns at the first failure with a toast, so at most one
     * message shows and nothing is sent until every check passes. Example: with invoiceType 1 and
     * a 31-character name, the name check fails and the email and phone are never checked.
     */
    private void insertBill(){
        Map<String,Object> paramMap = new HashMap<>();
        String billName = et_name.getText().toString();
        if (TextUtils.isEmpty(billName)){
            Toast.makeText(mContext,"请输入开票名称！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billName",billName);
        paramMap.put("invoiceType",invoiceType);
        // Only the keys for the chosen type are added: personal sends personalName, company sends
        // companyName and taxNumber. The 30-character limit applies only to personal names.
        if (invoiceType == 1){
            String personalName = et_user_name.getText().toString();
            if (TextUtils.isEmpty(personalName) || personalName.length() > 30){
                Toast.makeText(mContext,"请输入30字符以内的姓名！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("personalName",personalName);
        }else if (invoiceType == 2){
            String companyName = et_user_name.getText().toString();
            if (TextUtils.isEmpty(companyName)){
                Toast.makeText(mContext,"请输入企业名称！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("companyName",companyName);
            String taxNumber = et_taxNumber.getText().toString();
            if (TextUtils.isEmpty(taxNumber)){
                Toast.makeText(mContext,"请输入纳税人识别号！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("taxNumber",taxNumber);
        }
        String billUserName = et_bill_user_name.getText().toString();
        if (TextUtils.isEmpty(billUserName)){
            Toast.makeText(mContext,"请输入开票人姓名！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billUserName",billUserName);
        String mail = et_email.getText().toString();
        // isEmpty is tested first, so the format checker is never called with an empty string.
        if (TextUtils.isEmpty(mail) || !FormatCheckUtil.isEmail(mail)){
            Toast.makeText(mContext,"请输入正确的邮箱地址！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billMail",mail);
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)){
            Toast.makeText(mContext,"请输入正确的手机号！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billPhone",phone);
        boolean defaultChecked = cb_default.isChecked();
        // Put into the map as a Boolean, not as text.
        paramMap.put("billDefaultStatus",defaultChecked);

        // The callback shows the loading view before the request and removes it on failure,
        // success and error alike.
        APIAction.insertBill(mContext, mOkHttpHelper, paramMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                // The server's message is shown whatever the code; only code 0 hands RESULT_OK to
                // the caller and closes the screen, otherwise the form stays open for correction.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // Tests the HTTP status of the response, not the code argument; any error other
                // than 401 only clears the loading view.
                if (response.code() == 401){
                    relogin();
                }

            }
        });
    }


    /**
     * Same checks, keys and reply handling as insertBill, plus billId from the edited record, sent
     * through APIAction.updateBill.
     */
    private void updateBill(){
        Map<String,Object> paramMap = new HashMap<>();
        // billId is added before the checks run, but the map is dropped if any check fails.
        paramMap.put("billId",dataBean.getBillId());
        String billName = et_name.getText().toString();
        if (TextUtils.isEmpty(billName)){
            Toast.makeText(mContext,"请输入开票名称！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billName",billName);
        paramMap.put("invoiceType",invoiceType);
        if (invoiceType == 1){
            String personalName = et_user_name.getText().toString();
            if (TextUtils.isEmpty(personalName) || personalName.length() > 30){
                Toast.makeText(mContext,"请输入30字符以内的姓名！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("personalName",personalName);
        }else if (invoiceType == 2){
            String companyName = et_user_name.getText().toString();
            if (TextUtils.isEmpty(companyName)){
                Toast.makeText(mContext,"请输入企业名称！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("companyName",companyName);
            String taxNumber = et_taxNumber.getText().toString();
            if (TextUtils.isEmpty(taxNumber)){
                Toast.makeText(mContext,"请输入纳税人识别号！",Toast.LENGTH_SHORT).show();
                return;
            }
            paramMap.put("taxNumber",taxNumber);
        }
        String billUserName = et_bill_user_name.getText().toString();
        if (TextUtils.isEmpty(billUserName)){
            Toast.makeText(mContext,"请输入开票人姓名！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billUserName",billUserName);
        String mail = et_email.getText().toString();
        if (TextUtils.isEmpty(mail) || !FormatCheckUtil.isEmail(mail)){
            Toast.makeText(mContext,"请输入合法的邮箱地址！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billMail",mail);
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone) || !FormatCheckUtil.isMobileNO(phone)){
            Toast.makeText(mContext,"请输入合法的手机号！",Toast.LENGTH_SHORT).show();
            return;
        }
        paramMap.put("billPhone",phone);
        boolean defaultChecked = cb_default.isChecked();
        paramMap.put("billDefaultStatus",defaultChecked);

        APIAction.updateBill(mContext, mOkHttpHelper, paramMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // As in insertBill, only code 0 reports RESULT_OK and closes; otherwise the edited
                // values stay in the form.
                if (baseResponse.getCode() == 0){
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 status sends the user to log in again; the form is left as it was.
                if (response.code() == 401){
                    relogin();
                }

            }
        });
    }

    /**
     * Copies the record into the form and takes invoiceType from it, so saving without touching
     * the radio group keeps the record's type.
     */
    private void updateView() {
        et_name.setText(dataBean.getBillName());
        invoiceType = dataBean.getInvoiceType();
        // Any type other than 1 is treated as company: the tax row is shown and the company name
        // and tax number are filled.
        if (invoiceType == 1){
            ll_taxNumber.setVisibility(View.GONE);
            rb_personal.setChecked(true);
            et_user_name.setText(dataBean.getPersonalName());
        }else {
            ll_taxNumber.setVisibility(View.VISIBLE);
            rb_company.setChecked(true);
            et_user_name.setText(dataBean.getCompanyName());
            et_taxNumber.setText(dataBean.getTaxNumber());
        }
        et_bill_user_name.setText(dataBean.getBillUserName());
        et_email.setText(dataBean.getBillMail());
        et_phone.setText(dataBean.getBillPhone());
        // The default checkbox mirrors the record, so saving unchanged sends the same
        // billDefaultStatus back.
        cb_default.setChecked(dataBean.isBillDefaultStatus());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Falls back to 1 (add) when the extra is absent.
        type = intent.getIntExtra("type",1);
        if (type == 2){
            // Only read in edit mode; the extra must hold a serialized DataBean.
            dataBean = (BillListResponse.DataBean) intent.getSerializableExtra("data");
        }
        initView();
    }
}
