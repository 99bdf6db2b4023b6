/*
 * Shows one fridge inspection record, either as an entry form to submit or as a read-only detail
 * view, chosen by the "type" extra that onCreate reads. In add mode the user picks a status,
 * enters a reason and a remark, and attaches up to nine images. Each batch of newly picked images
 * is uploaded one at a time through uploadFile, and the server paths it returns collect in
 * imgUrlList. insertInspection posts the form with those paths. On success, queryFridge looks the
 * device up and opens FridgeDetailActivity, either directly or after selectFridgeDevicePermission.
 * selImageList, addImageList, uploadIndex and uploadedPathMap are shared between the picker
 * results, the upload chain and the preview results.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.utils.FileUtils;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.iot.device.adapter.ImagePickerAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.DevicePermissionResponse;
import com.ixsazo.iot.ch.network.newModel.FridgeListResponse;
import com.ixsazo.iot.ch.network.newModel.MaintainListResponse;
import com.ixsazo.iot.ch.network.newModel.MotherDeviceBean;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.imageloader.GlideImageLoader;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.GuidUtil;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * 冰箱巡检添加参数
 */
public class AddInspectionActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * The views below are assigned by ButterKnife.bind in onCreate through the generated binding
     * class, so they are null before that call.
     */
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.tv_deviceName)
    public TextView tv_deviceName;
    @BindView(R.id.tv_deviceGuid)
    public TextView tv_deviceGuid;
    @BindView(R.id.tv_deviceType)
    public TextView tv_deviceType;
    /**
     * These come from the launch intent and are shown in the header views; insertInspection reads
     * them back from those views before submitting.
     */
    private String deviceName;
    private String deviceGuid;
    private String deviceTypeName;
    @BindView(R.id.tv_checkUserName)
    public TextView tv_checkUserName;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    @BindView(R.id.et_result)
    public ContainsEmojiEditText et_result;
    @BindView(R.id.et_remark)
    public ContainsEmojiEditText et_remark;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.acb_add)
    public AppCompatButton acb_add;

    /**
     * 1:添加
     * 2:查看详情
     */
    private int type;
    /**
     * The record shown in detail mode. It is read from the intent only when type is not 1, so in
     * add mode it stays null.
     */
    private MaintainListResponse.DataBean.ListBean dataBean;

    /**
     * Grid adapter over selImageList. The picker and preview flows call setImages on it after each
     * change to that list.
     */
    private ImagePickerAdapter adapter;
    /**
     * Cap on attached images. Before each pick, the picker limit is set to the room left under
     * this cap.
     */
    private int maxImgCount = 9;
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    /**
     * Position the adapter reports for its add tile. It tells onItemClick to open the picker
     * instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that let onActivityResult tell picker results apart from preview results.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ArrayList<ImageItem> addImageList = new ArrayList<>(); //本次新选择、待上传的图片
    private ProgressDialog progressDialog;
    /**
     * Index into addImageList of the image being uploaded. It is also the progress value, so after
     * the second of three uploads succeeds it is 2.
     */
    private int uploadIndex = 0; //当前上传的索引
    /**
     * Server paths sent as imgList on submit, stored without the host prefix. In detail mode it is
     * seeded from the record.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Lets the preview result map a local image the user kept back to its upload path when
     * imgUrlList is rebuilt.
     */
    private Map<String, String> uploadedPathMap = new HashMap<>(); //本地图片uri -> 已上传路径
    private int editPermission;

    /**
     * Hands selImageList and the nine-image cap to the adapter, sends item clicks to onItemClick,
     * and lays the images out in two columns.
     */
    private void initAdapter() {
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspection);
        // Binding must follow setContentView so the annotated views exist, because every later
        // step here touches them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        // When the extra is missing, type defaults to 1, the add form.
        type = intent.getIntExtra("type", 1);
        deviceTypeName = intent.getStringExtra("deviceTypeName");
        deviceGuid = intent.getStringExtra("deviceGuid");
        // Any type other than 1 is read-only: the record is loaded and the submit button is
        // hidden.
        if (type != 1) {
            dataBean = (MaintainListResponse.DataBean.ListBean) intent.getSerializableExtra("dataBean");
            // 编辑权限
            editPermission = intent.getIntExtra("editPermission",0);
            // 隐藏提交按钮
            acb_add.setVisibility(View.GONE);
        }
        // Horizontal bar whose maximum is set to the batch size and whose progress follows
        // uploadIndex.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.msg_upload_photo));
        // The adapter must exist before the detail block below calls setImages on it.
        initAdapter();
        initImagePicker();

        // In detail mode, the record's stored paths become both imgUrlList and the displayed
        // items, each shown by prefixing it with the server host. For example, a path "/a.jpg"
        // becomes an item whose URI is the host followed by "/a.jpg".
        if (type == 2) {
            this.imgUrlList.clear();
            if (dataBean.getImgList() != null) {
                this.imgUrlList.addAll(dataBean.getImgList());
            }
            selImageList.clear();
            if (imgUrlList != null && imgUrlList.size() > 0) {
                for (String imgUrl : imgUrlList) {
                    ImageItem item = new ImageItem();
                    item.uri = Uri.parse("http://cloud.iot-platform.example" + imgUrl);
                    selImageList.add(item);
                }
                adapter.setImages(selImageList);
            }
        }
        // initView runs last so that updateView can read dataBean, and so the status watcher is
        // registered before updateView sets the status text.
        initView();
    }

    /**
     * Configures the shared ImagePicker singleton: camera entry shown, no cropping, at most nine
     * picks. onItemClick later lowers the limit to the room left.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(maxImgCount);           //选中数量限制
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        // Shows the reason section only when the status is not the normal value. This also fires
        // when updateView sets the status in detail mode.
        tv_status.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String status = s.toString();
                if (status.equals("正常")) {
                    ll_result.setVisibility(View.GONE);
                } else {
                    ll_result.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_deviceName.setText(deviceName);
        // GuidUtil reformats the guid for display, and insertInspection later submits this
        // displayed text.
        tv_deviceGuid.setText(GuidUtil.getGuidToShow(deviceGuid));
        tv_deviceType.setText(deviceTypeName);
        // Only type 2 fills the form from dataBean. The status view gets no click listener and
        // both text fields are disabled, so nothing can be edited.
        if (type == 2) {
            // 详情
            nav_bar.setTitleString("详情");
            updateView();
            et_remark.setEnabled(false);
            et_result.setEnabled(false);
        } else {
            nav_bar.setTitleString(getString(R.string.add));
            tv_status.setOnClickListener(this);
            acb_add.setOnClickListener(this);
            // The inspector shown is the stored account real name, or "--" when it is empty.
            String realName = PreferenceUtils.getPrefString(mContext, "preference_account_real_name", "");
            if (TextUtils.isEmpty(realName)) {
                realName = "--";
            }
            tv_checkUserName.setText(realName);
        }
    }

    /**
     * 提交
     */
    private void insertInspection() {
        // paramsObjectMap is not declared in this class and is reused across requests, so each
        // submission clears it first.
        paramsObjectMap.clear();
        // Values are read back from the header views, so deviceGuid now holds the display form
        // produced by GuidUtil.
        deviceGuid = tv_deviceGuid.getText().toString();
        deviceName = tv_deviceName.getText().toString();
        deviceTypeName = tv_deviceType.getText().toString();
        paramsObjectMap.put("deviceGuid", deviceGuid);
        paramsObjectMap.put("deviceName", deviceName);
        paramsObjectMap.put("deviceTypeName", deviceTypeName);

        // 0：正常，1：异常
        String status = tv_status.getText().toString();
        // Status is sent as 0 only for the exact normal text; any other text, including an
        // unpicked status, is sent as 1.
        boolean isStatus = status.equals("正常");
        if (isStatus) {
            paramsObjectMap.put("status", 0);
        } else {
            paramsObjectMap.put("status", 1);
        }
        String userName = tv_checkUserName.getText().toString();
        paramsObjectMap.put("userName", userName);
        String reason = et_result.getText().toString();
        paramsObjectMap.put("reason", reason);
        String remark = et_remark.getText().toString();
        // A remark over 200 characters stops the submission with a toast before any request is
        // sent. The partly filled map is cleared on the next attempt.
        if (!TextUtils.isEmpty(remark)) {
            if (remark.length() > 200) {
                Toast.makeText(mContext, "备注信息最大允许输入200字符！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        paramsObjectMap.put("remark", remark);
        paramsObjectMap.put("maintainType", 1);
        // Sends the current imgUrlList, which holds paths only for uploads that succeeded and for
        // images kept after preview edits.
        paramsObjectMap.put("imgList", imgUrlList);
        // The loading overlay is added before the request and removed on every outcome.
        APIAction.insertMaintainByScan(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a zero code goes on to the device lookup, which passes the submitted guid
                // and scene 9, the inspection scene in queryFridge's doc.
                if (baseResponse.getCode() == 0) {
                    queryFridge(deviceGuid, 9);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 sends the user to log in again; any other error only clears the overlay.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive with RESULT_CODE_ITEMS and preview results with RESULT_CODE_BACK,
        // and each also checks its request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // 检查图片是否支持
                    boolean isNoSupport = false;
                    // The whole batch is rejected if any non-empty path contains none of "png",
                    // "jpg" or "jpeg". The test is a substring match on the full path.
                    for (ImageItem imageItem : images) {
                        String imageSize = imageItem.path;
                        if (!TextUtils.isEmpty(imageSize)) {
                            if ((!imageSize.contains("png") && !imageSize.contains("jpg") && !imageSize.contains("jpeg"))) {
                                isNoSupport = true;
                                break;
                            }
                        }
                    }
                    if (isNoSupport) {
                        Toast.makeText(mContext, R.string.toast_no_support_image, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // addImageList holds only this batch. The batch is appended to the visible
                    // list at once, then uploaded in order from index 0; for example, three picks
                    // set the bar maximum to 3.
                    addImageList.clear();
                    addImageList.addAll(images);
                    selImageList.addAll(addImageList);
                    adapter.setImages(selImageList);
                    progressDialog.setMax(addImageList.size());
                    progressDialog.show();
                    uploadIndex = 0;
                    uploadFile();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
//预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview screen returns the images it kept after any deletions.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null){
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // imgUrlList is rebuilt from that list, so deleted images are no longer
                    // submitted. URIs carrying the server prefix are kept, stored without it, and
                    // local images keep the path returned by their upload.
                    imgUrlList.clear();
                    for (ImageItem item : images) {
                        String imgUrl = item.uri.toString();
                        if(imgUrl.contains("http://cloud.iot-platform.example")) {
                            imgUrl = imgUrl.replace("http://cloud.iot-platform.example", "");
                            imgUrlList.add(imgUrl);
                        } else if (uploadedPathMap.containsKey(imgUrl)) {
                            imgUrlList.add(uploadedPathMap.get(imgUrl));
                        }
                    }
                } else {
                    // A null list clears the submitted paths but leaves the displayed images as
                    // they were.
                    imgUrlList.clear();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acb_add:
                // Submit acts only in add mode, and initView sets this listener only in that mode.
                if (type == 1) {
                    insertInspection();
                }
                break;
            case R.id.tv_status:
                List<CharSequence> checkList = new ArrayList<>();
                checkList.add("正常");
                checkList.add("异常");
                // Offers the two status values, with tv_status given to PickerUtils as its target
                // view.
                PickerUtils.onSinglePicker(mActivity, tv_status, checkList);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A real position opens the preview over the adapter's current images, where images can be
        // deleted; its result returns under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intentPreview.putExtra("selected_image_position", position);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
        } else {
            // The limit becomes the room left. For example, with 4 images attached, 9 minus 4
            // allows 5 more.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());  //选中数量限制
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }


    private void uploadFile() {
        // Uploads the image at uploadIndex, which must be within addImageList. On success it calls
        // itself for the next index, so uploads run one after another.
        ImageItem item = addImageList.get(uploadIndex);
        // FileUtils resolves the item's URI to a local file path for the upload.
        File file = new File(FileUtils.getPath(mContext, item.uri));

        APIAction.uploadFile(mContext, mOkHttpHelper, file, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                stopUpload();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // A non-zero code ends the chain through stopUpload.
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    stopUpload();
                } else {
                    BaseResponse dataBaseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    // The data field is the stored server path. It is appended for submission and
                    // keyed by the local URI so that a later preview edit can keep it.
                    imgUrlList.add((String) dataBaseResponse.getData());
                    uploadedPathMap.put(item.uri.toString(), (String) dataBaseResponse.getData());
                    // Progress after image k is k, and the dialog closes once uploadIndex reaches
                    // the batch size.
                    uploadIndex++;
                    progressDialog.setProgress(uploadIndex);
                    if (uploadIndex < addImageList.size()) {
                        uploadFile();
                    } else {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }
        });

    }

    private void stopUpload() {
        progressDialog.dismiss();
        // Removes from the grid the images from uploadIndex onward, meaning the failed one and any
        // not yet tried. For example, a failure at index 1 of 3 removes items 1 and 2, while item
        // 0 keeps its uploaded path.
        selImageList.removeAll(addImageList.subList(uploadIndex, addImageList.size()));
        adapter.setImages(selImageList);
    }

    private void updateView() {
        // Fills the detail form from dataBean: status 0 shows the normal text and any other value
        // shows the abnormal one. A missing name shows "--".
        String realName = dataBean.getUserName();
        if (TextUtils.isEmpty(realName)) {
            realName = "--";
        }
        tv_checkUserName.setText(realName);
        if (dataBean.getStatus() == 0) {
            tv_status.setText("正常");
        } else {
            tv_status.setText("异常");
        }
        et_result.setText(dataBean.getReason());
        et_remark.setText(dataBean.getRemark());
    }

    /**
     * 通过guid 查询设备，跳转到设备详情页面
     * @param deviceName
     * @param typeScenes 9 —— 巡检
     */
    public void queryFridge(String deviceName, int typeScenes) {
        // Requests the first page (start 1, size 10) filtered by scene and by the given value as
        // the fridge name; only the first result is used.
        paramsMap.clear();
        paramsMap.put("pageSize", "10");
        paramsMap.put("start", "1");
        paramsMap.put("typeScenes", String.valueOf(typeScenes));
        paramsMap.put("fridgeName", deviceName);

        APIAction.getFridgeList(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    removeLoad();
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FridgeListResponse fridgeListResponse = JsonUtils.fromJson(result, FridgeListResponse.class);
                    List<FridgeListResponse.DataBean.ListBean> listBeans = fridgeListResponse.getData().getList();
                    if (listBeans != null && listBeans.size() > 0) {
                        FridgeListResponse.DataBean.ListBean listBean = listBeans.get(0);
                        // A positive id goes to the permission lookup. The overlay stays up until
                        // that request finishes.
                        if (listBean.getId() > 0) {
                            selectFridgeDevicePermission(listBean, typeScenes);
                        } else {
                            // Otherwise the detail screen opens only if the mother device has a
                            // positive id, with an empty permission list and select 0.
                            removeLoad();
                            MotherDeviceBean motherDeivceInfo = listBean.getMotherDeivceInfo();
                            if (motherDeivceInfo != null && motherDeivceInfo.getId() > 0) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("fridgeId", listBean.getFridgeId());
                                map.put("deviceId", listBean.getId());
                                map.put("motherDeviceId", motherDeivceInfo.getId());
                                map.put("typeId", listBean.getTypeId());
                                map.put("deviceName", listBean.getFridgeName());
                                map.put("deviceGuid", listBean.getDeviceGuid());
                                map.put("deviceTypeName", listBean.getDeviceTypeName());
                                map.put("gmtRealTimeData", listBean.getGmtRealTimeData());
                                map.put("permission", new ArrayList<>());
                                map.put("select", 0);
                                map.put("recharge", false);
                                map.put("typeScenes", typeScenes);
                                IntentUtil.startActivity(mContext, FridgeDetailActivity.class, map);
                            } else {
                                Toast.makeText(mContext, R.string.toast_no_data,Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // No match at all ends with a not-found toast.
                        removeLoad();
                        Toast.makeText(mContext, "未查询到该设备！",Toast.LENGTH_SHORT).show();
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
        });
    }

    /**
     * 查询设备权限
     */
    private void selectFridgeDevicePermission(FridgeListResponse.DataBean.ListBean listBean, int typeScenes) {
        // paramsMap is reused here; queryFridge has finished with it, since this is called from
        // its success callback.
        paramsMap.clear();
        paramsMap.put("deviceId", String.valueOf(listBean.getId()));
        // No overlay is added here, because the one from queryFridge is still shown and each
        // outcome below removes it.
        APIAction.selectDevicePermission(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    DevicePermissionResponse devicePermissionResponse = JsonUtils.fromJson(result, DevicePermissionResponse.class);
                    // Non-null permission data opens the detail screen with that data and select
                    // 99; null data shows a permission-denied toast.
                    if (devicePermissionResponse.getData() != null) {
                        Map<String,Object> map = new HashMap<>();
                        map.put("fridgeId", listBean.getFridgeId());
                        map.put("deviceId", listBean.getId());
                        map.put("typeId", listBean.getTypeId());
                        map.put("deviceName", listBean.getFridgeName());
                        map.put("deviceGuid", listBean.getDeviceGuid());
                        map.put("deviceTypeName", listBean.getDeviceTypeName());
                        map.put("gmtRealTimeData", listBean.getGmtRealTimeData());
                        map.put("permission", devicePermissionResponse.getData());
                        map.put("select", 99);
                        map.put("recharge", false);
                        map.put("typeScenes", typeScenes);
                        IntentUtil.startActivity(mContext, FridgeDetailActivity.class, map);
                    } else {
                        Toast.makeText(mContext, R.string.permission_denied,Toast.LENGTH_SHORT).show();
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
        });
    }
}
