/*
 * Shows a form for one device maintenance record and sends it to the server, either as a new
 * record (type 1) or as an edit of a record passed in the intent (type 2). onCreate reads the
 * intent and sets up the two-column image grid and the shared ImagePicker. In edit mode it also
 * fills the grid and imgUrlList from the record's server paths before the fields are filled.
 * Picked images are uploaded one at a time by uploadFile, whose callbacks append each returned
 * server path to imgUrlList, and a preview result rebuilds that list from the grid. The save
 * button posts the form fields together with imgUrlList through insertMaintain or updateMaintain,
 * and a server code of 0 returns RESULT_OK and closes the screen.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ixsazo.iot.ch.network.newModel.MaintainListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.imageloader.GlideImageLoader;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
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
import com.lzy.imagepicker.ImagePicker;

/**
 * Handles clicks on its own button and date fields and grid clicks from ImagePickerAdapter; the
 * image lists and uploadIndex are fields shared by the upload callbacks and onActivityResult.
 */
public class AddMaintainActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.tv_deviceName)
    public TextView tv_deviceName;

    @BindView(R.id.tv_deviceGuid)
    public TextView tv_deviceGuid;

    @BindView(R.id.tv_deviceType)
    public TextView tv_deviceType;

    @BindView(R.id.tv_reportTime)
    public TextView tv_reportTime;
    @BindView(R.id.tv_startTime)
    public TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    public TextView tv_endTime;
    @BindView(R.id.et_userName)
    public EditText et_userName;
    @BindView(R.id.et_checkUserName)
    public EditText et_checkUserName;
    @BindView(R.id.et_reason)
    public EditText et_reason;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.et_standard)
    public EditText et_standard;
    @BindView(R.id.et_result)
    public EditText et_result;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.acb_add)
    public AppCompatButton acb_add;
    private String deviceName;
    private String deviceTypeName;
    private String deviceGuid;

    /**
     * The two request codes tell onActivityResult whether a result came from the picker grid or
     * from the preview screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Total capacity of the grid; the picker limit is lowered by the number already shown each
     * time the add tile is clicked.
     */
    private int maxImgCount = 9;
    /**
     * Every image in the grid, both server images (uri with the fixed host prefix) and picked
     * local files; the adapter holds this same list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ImagePickerAdapter adapter;
    /**
     * Only the batch from the latest pick; uploadFile walks it by uploadIndex.
     */
    private ArrayList<ImageItem> addImageList = new ArrayList<>();
    /**
     * Index of the next item in addImageList to upload; after a stop, the items from this index on
     * are the ones that were not uploaded.
     */
    private int uploadIndex = 0;

    /**
     * Server paths sent as imgList on save, in the order uploads succeeded or in grid order after
     * a preview.
     */
    private List<String> imgUrlList = new ArrayList<>();
    /**
     * Server path of each uploaded local image, keyed by its local path, so preview can keep it.
     */
    private Map<String, String> uploadedPathMap = new HashMap<>();
    private ProgressDialog progressDialog;

    private int type;// type 1->添加 type 2->修改
    private MaintainListResponse.DataBean.ListBean dataBean;
    /**
     * Must be greater than 0 for saving in edit mode; it defaults to 0 when the extra is missing.
     */
    private int editPermission;
    /**
     * Read only in add mode and defaults to 0; edit mode takes the device id from dataBean
     * instead.
     */
    private long deviceId;
    /**
     * Position the adapter reports for the add tile, as checked in onItemClick.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_maintain);
        // Must run before any bound field is used, since the fields stay null until then.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        deviceName = intent.getStringExtra("deviceName");
        type = intent.getIntExtra("type", 1);
        deviceTypeName = intent.getStringExtra("deviceTypeName");
        deviceGuid = intent.getStringExtra("deviceGuid");
        // Add mode reads only deviceId, so dataBean stays null there; only the edit-mode paths
        // (type 2) read it.
        if (type == 1) {
            deviceId = intent.getLongExtra("deviceId", 0);
        } else {
            dataBean = (MaintainListResponse.DataBean.ListBean) intent.getSerializableExtra("dataBean");
            editPermission = intent.getIntExtra("editPermission", 0);
        }

        // Horizontal style shows a count; its maximum is set to each batch size in
        // onActivityResult.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.msg_upload_photo));

        // The adapter must exist before the edit-mode block below, which calls adapter.setImages.
        initAdapter();
        initImagePicker();
        if (type == 2) {
            imgUrlList.clear();
            if (dataBean.getImgList() != null)
                imgUrlList.addAll(dataBean.getImgList());
            selImageList.clear();
            if (imgUrlList != null && imgUrlList.size() > 0) {
                for (String img : imgUrlList) {
                    ImageItem iem = new ImageItem();
                    // Stored paths get the fixed host prefix so the image loader can fetch them;
                    // onActivityResult strips the same prefix, so a stored path p becomes prefix+p
                    // and goes back to p.
                    iem.uri = Uri.parse("http://server.example" + img);
                    selImageList.add(iem);
                }
                adapter.setImages(selImageList);
            }
        }
        // Runs last because updateView reads dataBean and writes into the bound fields.
        initView();
    }

    private void initView() {
        nav_bar = findViewById(R.id.nav_bar);
        if (type == 2) {
            nav_bar.setTitleString(getString(R.string.maintenance_details));
            acb_add.setText(R.string.save);
        } else {
            nav_bar.setTitleString(getString(R.string.add));
        }
        tv_deviceName.setText(deviceName);
        tv_deviceGuid.setText(deviceGuid);
        tv_deviceType.setText(deviceTypeName);
        acb_add.setOnClickListener(this);
        tv_reportTime.setOnClickListener(this);
        tv_startTime.setOnClickListener(this);
        tv_endTime.setOnClickListener(this);
        // Only edit mode copies the record into the form; add mode leaves the fields empty.
        if (type == 2) {
            updateView();
        }
    }

    /**
     * Checks the report time first and then the user name; each failed check shows a toast and
     * returns without sending. The other fields are sent as typed, possibly empty.
     */
    private void insertMaintain() {
        Map<String, Object> map = new HashMap<>();
        String reportTime = tv_reportTime.getText().toString();
        if (TextUtils.isEmpty(reportTime)) {
            Toast.makeText(mContext, R.string.hint_select_maintenance_date, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("reportTime", reportTime);
        // Trimmed, so a name of only spaces counts as empty, and the trimmed value is what is
        // sent.
        String userName = et_userName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, R.string.hint_input_maintenance_person, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("userName", userName);
        map.put("startTime", tv_startTime.getText().toString());
        map.put("endTime", tv_endTime.getText().toString());
        map.put("checkUserName", et_checkUserName.getText().toString());
        map.put("reason", et_reason.getText().toString());
        map.put("content", et_content.getText().toString());
        map.put("standard", et_standard.getText().toString());
        map.put("result", et_result.getText().toString());
        // Holds only server paths collected so far; picked images whose upload failed were already
        // taken out of the grid and have no entry.
        map.put("imgList", imgUrlList);
        map.put("deviceId", deviceId);
        map.put("deviceGuid", deviceGuid);
        map.put("deviceName", deviceName);
        map.put("deviceTypeName", deviceTypeName);
        // Every outcome path calls removeLoad to pair with addLoad in onRequestBefore.
        APIAction.insertMaintain(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 triggers relogin; any other error only ends the loading state.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // The server message is shown whether or not the save worked; only code 0 returns
                // RESULT_OK and closes.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Same checks and fields as insertMaintain, but adds the record id and takes deviceId,
     * deviceGuid and deviceTypeName from dataBean, while deviceName still comes from the intent.
     */
    private void updateMaintain() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", dataBean.getId());
        String reportTime = tv_reportTime.getText().toString();
        if (TextUtils.isEmpty(reportTime)) {
            Toast.makeText(mContext, R.string.hint_select_maintenance_date, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("reportTime", reportTime);
        String userName = et_userName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, R.string.hint_input_maintenance_person, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("userName", userName);
        map.put("startTime", tv_startTime.getText().toString());
        map.put("endTime", tv_endTime.getText().toString());
        map.put("checkUserName", et_checkUserName.getText().toString());
        map.put("reason", et_reason.getText().toString());
        map.put("content", et_content.getText().toString());
        map.put("standard", et_standard.getText().toString());
        map.put("result", et_result.getText().toString());
        map.put("imgList", imgUrlList);
        map.put("deviceId", dataBean.getDeviceId());
        map.put("deviceGuid", dataBean.getDeviceGuid());
        map.put("deviceName", deviceName);
        map.put("deviceTypeName", dataBean.getDeviceTypeName());
        APIAction.updateMaintain(mContext, mOkHttpHelper, map, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                addLoad();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                removeLoad();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                removeLoad();
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Copies the record into the form; called only in edit mode, after the fields are bound.
     */
    private void updateView() {
        tv_reportTime.setText(dataBean.getReportTime());
        tv_startTime.setText(dataBean.getStartTime());
        tv_endTime.setText(dataBean.getEndTime());
        et_userName.setText(dataBean.getUserName());
        et_checkUserName.setText(dataBean.getCheckUserName());
        et_reason.setText(dataBean.getReason());
        et_content.setText(dataBean.getContent());
        et_standard.setText(dataBean.getStandard());
        et_result.setText(dataBean.getResult());
    }

    private void initAdapter() {
        // The adapter gets the selImageList reference, so later edits to that list are passed back
        // with setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void initImagePicker() {
        // ImagePicker is a shared instance, so these settings carry over to other screens;
        // onItemClick rewrites the select limit before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());  //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(maxImgCount);  //选中数量限制
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 选择图片上传
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    //判断是否是支持的图片类型
                    boolean isFormatError = false;
                    for (ImageItem ie : images) {
                        String path = ie.path;
                        // Tests for the substring anywhere in the path, not only at the end. One
                        // bad item rejects the whole batch, so nothing is added to the grid or
                        // uploaded.
                        if (!path.contains("png") && !path.contains("jpg") && !path.contains("jpeg")) {
                            isFormatError = true;
                            break;
                        }
                    }
                    if (isFormatError) {
                        Toast.makeText(mContext, R.string.toast_no_support_image, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The new batch replaces addImageList but is appended to selImageList, and the
                    // upload chain restarts at index 0.
                    addImageList.clear();
                    addImageList.addAll(images);
                    selImageList.addAll(addImageList);
                    adapter.setImages(selImageList);
                    // Precondition for uploadFile: uploadIndex must be inside addImageList.
                    progressDialog.setMax(addImageList.size());
                    progressDialog.show();
                    uploadIndex = 0;
                    uploadFile();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {// 浏览图片回调
            // The preview screen returns the list left after deletions; it replaces the grid, and
            // imgUrlList is rebuilt in the same order.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    imgUrlList.clear();
                    for (ImageItem ie : images) {
                        String path = ie.uri.toString();
                        String prefix = "http://server.example";
                        // Server images are found by the host prefix and uploaded local images by
                        // uploadedPathMap; an image matching neither adds no path.
                        if (path.contains(prefix)) {
                            path = path.replace(prefix, "");
                            imgUrlList.add(path);
                        } else if (uploadedPathMap.containsKey(ie.path)) {
                            imgUrlList.add(uploadedPathMap.get(ie.path));
                        }
                    }
                } else {
                    // A missing list clears the paths but leaves the grid as it was.
                    imgUrlList.clear();
                }
            }
        }
    }


    /**
     * Uploads the item at uploadIndex; each success starts the next one, so the batch goes one
     * request at a time and only one chain runs.
     */
    private void uploadFile() {
        final ImageItem ie = addImageList.get(uploadIndex);
        // Turns the picked item's uri into a local file path through FileUtils.
        File file = new File(FileUtils.getPath(mContext, ie.uri));

        APIAction.uploadFile(mContext, mOkHttpHelper, file, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                stopUpload();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                new StringBuilder().append("onError code ->").append(response.code());
                stopUpload();
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                // Only code 0 counts as success; data then holds the server path of the file.
                if (baseResponse.getCode() == 0) {
                    baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                    imgUrlList.add((String) baseResponse.getData());
                    // Lets a later preview result map this local image back to its server path.
                    uploadedPathMap.put(ie.path, (String) baseResponse.getData());
                    uploadIndex++;
                    // With a batch of 3, the second success sets progress to 2 of 3 and starts the
                    // third; after the third the dialog closes.
                    progressDialog.setProgress(uploadIndex);
                    if (uploadIndex < addImageList.size()) {
                        uploadFile();
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // A failed upload stops the chain without retry; the remaining images are
                    // dropped from the grid.
                    stopUpload();
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Closes the progress dialog and takes the images of the batch that were not uploaded out of
     * the grid, since saving cannot send them.
     */
    private void stopUpload() {
        progressDialog.dismiss();
        // With a batch of 4 where the second upload fails, uploadIndex is 1, so items 1 to 3 of
        // the batch leave the grid while the first keeps its path in imgUrlList.
        selImageList.removeAll(addImageList.subList(uploadIndex, addImageList.size()));
        adapter.setImages(selImageList);
    }

    @Override
    public void onClick(View v) {
        // Each time field opens a date-time picker that writes into that same view.
        switch (v.getId()) {
            case R.id.tv_reportTime:
                PickerUtils.onDateTimePicker3(this, tv_reportTime);
                break;
            case R.id.tv_startTime:
                PickerUtils.onDateTimePicker3(this, tv_startTime);
                break;
            case R.id.tv_endTime:
                PickerUtils.onDateTimePicker3(this, tv_endTime);
                break;
            case R.id.acb_add:
                if (type == 1) {
                    insertMaintain();
                } else if (type == 2) {
                    // Edit mode saves only when the caller granted edit permission; otherwise a
                    // toast is shown and nothing is sent.
                    if (editPermission > 0)
                        updateMaintain();
                    else {
                        Toast.makeText(mContext, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // Limits the pick to the free slots: with 3 images in the grid the picker allows 9 - 3
            // = 6.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(mContext, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // Passes the adapter's list to the preview screen, which returns the edited list with
            // RESULT_CODE_BACK.
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }
}
