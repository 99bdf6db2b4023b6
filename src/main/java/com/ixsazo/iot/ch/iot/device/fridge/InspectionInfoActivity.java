/*
 * Shows the details of one inspection record passed in through the launching intent: device name,
 * identifier and type, reporter, status, reason, remark, report time, and a two-column grid of the
 * record's images. onCreate inflates the layout, binds the views, copies the record's image paths,
 * and builds the adapter and picker settings. It then turns each path into an image item, and only
 * after that fills the text views, whose status text controls whether the result block is visible.
 * Tapping an image opens the picker library's preview screen on the whole image list, starting at
 * that position.
 */
package com.ixsazo.iot.ch.iot.device.fridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.iot.device.adapter.ImagePickerAdapter;
import com.ixsazo.iot.ch.network.newModel.MaintainListResponse;
import com.ixsazo.iot.ch.unit.device.imageloader.GlideImageLoader;
import com.ixsazo.iot.ch.util.GuidUtil;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

import com.lzy.imagepicker.ImagePicker;

public class InspectionInfoActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Request code attached to the preview launch in onItemClick, so a result from that screen can
     * be told apart from other results.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerAdapter adapter;
    /**
     * The record read from the intent in onCreate. Every later method reads from it and assumes it
     * is non-null.
     */
    private MaintainListResponse.DataBean.ListBean dataBean;
    private String deviceName;
    @BindView(R.id.ll_result)
    public LinearLayout ll_result;
    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_checkUserName)
    public TextView tv_checkUserName;
    @BindView(R.id.tv_deviceGuid)
    public TextView tv_deviceGuid;
    @BindView(R.id.tv_deviceName)
    public TextView tv_deviceName;
    @BindView(R.id.tv_deviceType)
    public TextView tv_deviceType;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;
    @BindView(R.id.tv_result)
    public TextView tv_result;
    @BindView(R.id.tv_status)
    public TextView tv_status;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    /**
     * Image items built from imgUrlList, one per path and in the same order, then handed to the
     * adapter.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Relative image paths copied from the record. initAdapter and initImagePicker both read its
     * size as a count, so it must be filled before either of them runs.
     */
    private List<String> imgUrlList = new ArrayList<>();

    private void initAdapter() {
        // The third argument is the image count at the time of the call; with no images it is
        // zero.
        this.adapter = new ImagePickerAdapter(this, this.selImageList, this.imgUrlList.size());
        this.adapter.setOnItemClickListener(this);
        // Two columns, so five images, for example, take three rows with the last row half full.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initImagePicker() {
        // The settings below are applied to the picker's shared instance, so they stay in effect
        // for other code that uses the same instance.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        // The selection limit equals the number of images the record already has; for example,
        // three paths give a limit of 3.
        imagePicker.setSelectLimit(this.imgUrlList.size());
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initView() {
        this.nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        // The watcher is attached before updateView sets tv_status, so the first status text
        // already decides whether ll_result shows: the result block is hidden only for the exact
        // text "正常".
        this.tv_status.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("正常")) {
                    InspectionInfoActivity.this.ll_result.setVisibility(View.GONE);
                } else {
                    InspectionInfoActivity.this.ll_result.setVisibility(View.VISIBLE);
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // deviceName comes from an extra that may be absent. In that case it is null, and the view
        // shows empty text.
        this.tv_deviceName.setText(this.deviceName);
        this.tv_deviceGuid.setText(GuidUtil.getGuidToShow(this.dataBean.getDeviceGuid()));
        this.tv_deviceType.setText(this.dataBean.getDeviceTypeName());
        this.nav_bar.setTitleString("详情");
        // updateView runs last so that setting tv_status fires the watcher registered above.
        updateView();
    }

    private void updateView() {
        String userName = this.dataBean.getUserName();
        // A null or empty user name is replaced by the placeholder "--".
        if (TextUtils.isEmpty(userName)) {
            userName = "--";
        }
        this.tv_checkUserName.setText(userName);
        // Only status 0 maps to "正常". Any other value, such as 1 or -1, gives "异常", and the
        // watcher then makes the result block visible.
        if (this.dataBean.getStatus() == 0) {
            this.tv_status.setText("正常");
        } else {
            this.tv_status.setText("异常");
        }
        // Reason, remark and time are shown exactly as given, with no placeholder for empty
        // values.
        this.tv_result.setText(this.dataBean.getReason());
        this.tv_remark.setText(this.dataBean.getRemark());
        this.tv_time.setText(this.dataBean.getReportTime());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_inspection_info);
        // Binding must follow setContentView and come before initAdapter and initView, both of
        // which use the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        this.deviceName = intent.getStringExtra("deviceName");
        // The "dataBean" extra is required. Without it dataBean is null and the next line throws
        // NullPointerException. A null image list is allowed and leaves the grid empty.
        this.dataBean = (MaintainListResponse.DataBean.ListBean) intent.getSerializableExtra("dataBean");
        if (this.dataBean.getImgList() != null) {
            this.imgUrlList.addAll(this.dataBean.getImgList());
        }
        // initAdapter runs after the paths are copied, so it sees their final count.
        initAdapter();
        initImagePicker();
        if (this.imgUrlList != null && this.imgUrlList.size() > 0) {
            // Each relative path is appended to the fixed image host string with no separator
            // added, so a path of "/a.jpg" becomes the host followed directly by "/a.jpg".
            for (String str : this.imgUrlList) {
                ImageItem imageItem = new ImageItem();
                imageItem.uri = Uri.parse("http://images.example" + str);
                this.selImageList.add(imageItem);
            }
            // setImages is called only when at least one item was built. A record with no images
            // leaves the adapter with the empty list it received in initAdapter.
            this.adapter.setImages(this.selImageList);
        }
        initView();
    }

    @Override // com.ixsazo.iot.ch.iot.device.adapter.ImagePickerAdapter.OnRecyclerViewItemClickListener
    public void onItemClick(View view, int i) {
        // The extra keys must match the ones ImagePreviewDelActivity reads. The position i indexes
        // the list returned by adapter.getImages().
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // The adapter's current list is cast to ArrayList so it can be stored as a serializable
        // extra.
        intent.putExtra("extra_image_items", (ArrayList) this.adapter.getImages());
        intent.putExtra("selected_image_position", i);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_modify_items", false);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }
}
