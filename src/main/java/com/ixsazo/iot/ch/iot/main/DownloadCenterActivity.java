/*
 * Shows a paged list of server-side files that can be filtered by a type from a server dictionary
 * and by device name, and lets the user download a ready file and then open or share it. onCreate
 * builds one progress dialog, wires the views, then asks for the type dictionary and the first
 * page; both requests are asynchronous and independent. The query fields page, typeId, the search
 * text and the type label feed onQuery, whose results fill arrays, the list that commonAdapter
 * draws. A download streams the response body on a worker thread into the app's external Export
 * folder and posts progress, success or error messages to handler, which updates the dialog and
 * opens or shares the file.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.bleLogger.common.CommonAdapter;
import com.ixsazo.iot.ch.bleLogger.common.ViewHolder;
import com.ixsazo.iot.ch.bleLogger.utils.FileShareUtil;
import com.ixsazo.iot.ch.bleLogger.utils.PickerUtils;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.FileDownTypeListResponse;
import com.ixsazo.iot.ch.network.newModel.FileDownloadListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.IntentUtil;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.ClearableEditText;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.Request;

public class DownloadCenterActivity extends BaseActivity {

    private NavigationBar nav_bar;
    private TextView tv_type;
    private ClearableEditText et_query;
    private XListView mListView;
    private AppCompatTextView nullTip;
    /**
     * Draws each row from arrays and looks up the row's type label in typeBeanList, so it depends
     * on both lists staying filled by the two server requests.
     */
    private CommonAdapter<FileDownloadListResponse.DataBean.ListBean> commonAdapter;

    /**
     * Page number that the next onQuery sends as "start". It is reset to 1 for any new search or
     * pull-to-refresh, and moved forward only after a page comes back saying more pages exist.
     */
    public int page = 1;
    /**
     * Page size, sent as "pageSize" with every list request.
     */
    private int rows = 20;
    /**
     * Dictionary value of the chosen type. It is only sent when tv_type shows a label other than
     * the first picker entry, so choosing that entry leaves the old value in place but unused.
     */
    private int typeId;

    /**
     * Backing list shared with commonAdapter: a refresh clears it before adding the new page, and
     * a load-more appends to it.
     */
    private List<FileDownloadListResponse.DataBean.ListBean> arrays = new ArrayList<>();
    /**
     * Picker labels. Index 0 is always the fixed first entry and index i (i > 0) matches
     * typeBeanList.get(i - 1).
     */
    private List<String> typeList = new ArrayList<>();
    private List<FileDownTypeListResponse.DataBean> typeBeanList = new ArrayList<>();

    /**
     * Created once in onCreate with a 0–100 range and reused for every download; the worker thread
     * only reaches it through handler messages.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Message codes used between the download thread and handler; the two success codes also carry
     * the saved File in msg.obj.
     */
    public static final int DOWNLOAD_SUCCESS_OPEN = 200;
    public static final int DOWNLOAD_SUCCESS_SHARE = 201;
    public static final int DOWNLOAD_PROGRESS = 202;
    public static final int DOWNLOAD_ERROR = 203;

    /**
     * Built with no looper argument, so it runs on the thread that creates the activity, which
     * lets the download thread hand UI work over through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            File file = null;

            switch (msg.what) {
                case DOWNLOAD_SUCCESS_OPEN:
                    mProgressDialog.dismiss();

                    file = (File) msg.obj;
                    IntentUtil.toFileActivity(mContext, file.getPath());
                    break;

                case DOWNLOAD_SUCCESS_SHARE:
                    mProgressDialog.dismiss();

                    file = (File) msg.obj;
                    FileShareUtil.shareFile(mContext, file);
                    break;

                case DOWNLOAD_PROGRESS:
                    // The download thread sends an int percentage here, for example 25 when 1024
                    // of 4096 bytes have been written.
                    int progress = (Integer) msg.obj;
                    mProgressDialog.setProgress(progress);
                    break;

                case DOWNLOAD_ERROR:
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, getString(R.string.logger_file_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_center);

        // Must exist before any download starts, because both the download callback and handler
        // call show, setProgress and dismiss on it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.toast_logger_file_pause));// 设置进度条的提示信息
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // initView has to run first, since onQuery reads tv_type and et_query. If the first page
        // arrives before the type dictionary, rows show an empty type label, because filling
        // typeBeanList does not redraw the list.
        initView();
        queryDictByType();
        onQuery(true);
    }

    /**
     * Hides the soft keyboard for the focused view after a search is submitted from the keyboard.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {//getCurrentFocus()为点击的view，若不传，键盘不会消失
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initView() {
        nav_bar = (NavigationBar) findViewById(R.id.nav_bar);
        nav_bar.setTitleString(getString(R.string.title_download_center));

        // 查询类别
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers typeList, which stays empty until queryDictByType succeeds.
                PickerUtils.onSinglePicker(DownloadCenterActivity.this, tv_type, typeList, new PickerUtils.MyPickClickListener2() {
                    @Override
                    public void onPickClick(int position, String selectString) {
                        tv_type.setText(selectString);
                        // Position 0 is the fixed first entry and has no dictionary row, hence the
                        // offset. For example, with labels [first, A, B], picking position 2 takes
                        // typeBeanList.get(1).
                        if (position > 0) {
                            typeId = typeBeanList.get(position - 1).getDataValue();
                        }
                        // A new filter always restarts from page 1 and replaces the current rows.
                        page = 1;
                        onQuery(true);
                    }
                });
            }
        });

        // 查询框
        et_query = (ClearableEditText) findViewById(R.id.et_query);
        et_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of these keyboard actions, or an Enter key press, runs a fresh search from
                // page 1. The listener returns true in every case, so the action is always
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    page = 1;
                    onQuery(true);
                    hintKbTwo();
                }
                return true;
            }
        });
        // Every edit of the search text, including clearing it, starts a new request from page 1.
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                page = 1;
                onQuery(true);
            }
        });

        // 空提示
        nullTip = (AppCompatTextView) findViewById(R.id.nullTip);
        nullTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuery(true);
            }
        });

        // 列表
        mListView = new XListView(this);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(mListViewListener);
        mListView.setDrawSelectorOnTop(true);
        // Load-more stays off until a response reports another page.
        mListView.setPullLoadEnable(false);
        mListView.setHeaderDividersEnabled(false);
        mListView.setFooterDividersEnabled(false);
        mListView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.addView(mListView);
        commonAdapter = new CommonAdapter<FileDownloadListResponse.DataBean.ListBean>(mContext, R.layout.item_download_center_file, arrays) {
            @Override
            public void convert(ViewHolder mHolder, FileDownloadListResponse.DataBean.ListBean bean) {
                // setText is called on every bind, because recycled row views still hold the
                // previous row's values.
                mHolder.setText(R.id.tv_title, bean.getTitle());

                mHolder.setText(R.id.tv_deviceName, bean.getDeviceName());

                // The type label comes from the dictionary list. If no entry matches, tv_type is
                // left empty.
                mHolder.setText(R.id.tv_type, "");
                // Linear search for the first dictionary entry whose value equals the row's
                // typeId; the label set just before is kept when nothing matches.
                for (FileDownTypeListResponse.DataBean bean1 : typeBeanList) {
                    if (bean1.getDataValue() == bean.getTypeId()) {
                        mHolder.setText(R.id.tv_type, bean1.getLabel());
                        break;
                    }
                }

                mHolder.setText(R.id.tv_gmtCreate, bean.getGmtCreate());

                // 是否生成
                if(bean.isFileCreated()) {
                    mHolder.setVisibility(R.id.tv_status, View.GONE);
                    mHolder.setVisibility(R.id.tv_download, View.VISIBLE);
                } else {
                    mHolder.setText(R.id.tv_status, getString(R.string.file_generation));
                    mHolder.setVisibility(R.id.tv_status, View.VISIBLE);
                    mHolder.setVisibility(R.id.tv_download, View.GONE);
                }

                // 下载
                mHolder.getView(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.dialog_action_title)
                                .titleGravity(GravityEnum.CENTER)
                                .items(R.array.select_action_type)
                                .itemsGravity(GravityEnum.CENTER)
                                .itemsColorRes(R.color.colorPrimaryDark)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        // Files go to an "Export" folder inside the app-specific
                                        // external files directory, which is created on first use.
                                        String ExportPath = getApplicationContext().getExternalFilesDir(null).getPath() + "/Export";
                                        File dirFIle = new File(ExportPath);
                                        if (!dirFIle.exists()) {
                                            dirFIle.mkdirs();
                                        }
                                        String path = bean.getPath();
                                        // The name keeps its leading slash, and File(dir, child)
                                        // still puts it inside dirFIle. For example,
                                        // "a/b/report.csv" gives "/report.csv" and then
                                        // Export/report.csv. A path without any "/" makes
                                        // substring(-1) throw.
                                        String fileName = path.substring(path.lastIndexOf("/"));
                                        File file = new File(dirFIle, fileName);

                                        // which is the index of the chosen item in
                                        // R.array.select_action_type. Index 0 downloads and opens
                                        // the file, index 1 downloads and shares it, and any other
                                        // index does nothing.
                                        switch (which) {
                                            case 0:
                                                downLoadSysFile(bean.getId(), file.getAbsolutePath(), 0);
                                                break;

                                            case 1:
                                                downLoadSysFile(bean.getId(), file.getAbsolutePath(), 1);
                                                break;
                                        }
                                    }
                                })
                                .show();
                    }
                });
            }
        };
        mListView.setAdapter(commonAdapter);
    }

    /**
     * Requests one page using the current filters. isRefresh true replaces the rows and false
     * appends them, which is how load-more works.
     */
    public void onQuery(boolean isRefresh) {
        Map<String, Object> params = new HashMap<String, Object>();

        // Captures the page that was requested, so that page only advances from the page actually
        // sent even if page changes before the reply arrives.
        final int requestPage = page;
        params.put("start", page);
        params.put("pageSize", rows);

        // typeId is only added when a real type label is shown, not when the label is empty or
        // equal to the first picker entry.
        if (!TextUtils.isEmpty(tv_type.getText().toString()) && !tv_type.getText().toString().equals(getString(R.string.logger_device_nearby_tab))) {
            params.put("typeId", typeId);
        }
        // A query of only spaces adds no filter, but non-blank text is sent untrimmed.
        if (!TextUtils.isEmpty(et_query.getText().toString())
                && !TextUtils.isEmpty(et_query.getText().toString().trim())) {
            params.put("deviceName", et_query.getText().toString());
        }

        APIAction.getPageInfoByCondition(mContext, mOkHttpHelper, params, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // A 401 sends the user through relogin; other errors only stop the pull
                // indicators.
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();

                // The reply is parsed twice: first as BaseResponse, where code 0 means success,
                // and only then into the typed list response.
                BaseResponse Response = JsonUtils.fromJson(result, BaseResponse.class);
                if (Response.getCode() != 0) {
                    Toast.makeText(mContext, Response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FileDownloadListResponse mResponse = JsonUtils.fromJson(result, FileDownloadListResponse.class);
                    if (isRefresh) {
                        arrays.clear();
                    }

                    // A null or empty list turns load-more off. On a refresh this leaves arrays
                    // empty, so the empty tip appears.
                    if (mResponse.getData() != null && mResponse.getData().getList() != null && mResponse.getData().getList().size() > 0) {
                        arrays.addAll(mResponse.getData().getList());

                        if (mResponse.getData().isHasNextPage()) {
                            // Example: page 1 was requested and hasNextPage is true, so page
                            // becomes 2 and the next pull-up sends start = 2.
                            page = requestPage + 1;
                            mListView.setPullLoadEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                        }
                    } else {
                        mListView.setPullLoadEnable(false);
                    }

                    commonAdapter.notifyDataSetChanged();
                    // Shows the tappable empty tip whenever no rows remain after this response.
                    showNull(arrays.size() == 0);
                }
            }
        });
    }

    /**
     * Loads the file type dictionary. It reuses paramsMap, which comes from the base activity and
     * is shared, so paramsMap is cleared before the key is set.
     */
    public void queryDictByType() {
        paramsMap.clear();
        paramsMap.put("dataType", "FILE_DOWN_TYPE");

        APIAction.queryDictByType(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (response.code() == 401) {
                    relogin();
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                BaseResponse Response = JsonUtils.fromJson(result, BaseResponse.class);

                if (Response.getCode() != 0) {
                    Toast.makeText(mContext, Response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    FileDownTypeListResponse mResponse = JsonUtils.fromJson(result, FileDownTypeListResponse.class);

                    // Both lists are rebuilt on each success so that picker positions stay aligned
                    // with typeBeanList.
                    typeBeanList.clear();
                    typeBeanList.addAll(mResponse.getData());

                    typeList.clear();
                    // The fixed first entry is added before the dictionary labels, which is the
                    // offset the picker callback subtracts.
                    typeList.add(getString(R.string.logger_device_nearby_tab));
                    for (FileDownTypeListResponse.DataBean bean : typeBeanList) {
                        typeList.add(bean.getLabel());
                    }
                }
            }
        });
    }

    // 显示空样式
    public void showNull(boolean isShow) {
        if (isShow) {
            nullTip.setVisibility(View.VISIBLE);
        } else {
            nullTip.setVisibility(View.GONE);
        }
    }

    // 下载文件
    public void downLoadSysFile(long id, String savedfilepath, int type) {
        APIAction.downLoadSysFile(mContext, mOkHttpHelper, String.valueOf(id), new BaseCallback<String>() {
            @Override
            public void onRequestBefore() {
                // The dialog opens before the request is sent and is closed by handler on success
                // or error, or directly on a 401.
                mProgressDialog.show();
            }

            @Override
            public void onFailure(Request call, Exception e) {
                Message msg = new Message();
                msg.what = DOWNLOAD_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On a 401 the dialog is closed here and the user is sent to log in again. Every
                // other error reports failure through handler.
                if (response.code() == 401) {
                    mProgressDialog.dismiss();
                    relogin();
                } else {
                    Message msg = new Message();
                    msg.what = DOWNLOAD_ERROR;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onSuccess(Response response, String s) {
                // The body is read on a new thread, because the stream read blocks. All UI updates
                // from here go through handler messages.
                new Thread() {
                    @Override
                    public void run() {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            // total is the declared body length and is the divisor for every
                            // progress percentage.
                            long total = response.body().contentLength();
                            File file = new File(savedfilepath);
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            // Each 2048-byte chunk written sends one progress message, so a large
                            // file posts many messages.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                Message msg = new Message();
                                msg.what = DOWNLOAD_PROGRESS;
                                // Float division before scaling, so 1500 of 6000 bytes gives 0.25
                                // × 100 = 25 rather than 0 from integer division.
                                msg.obj = (int) (sum * 1.0f / total * 100); // 百分比
                                handler.sendMessage(msg);
                            }
                            // The flush runs before the success message, so the file is complete
                            // on disk when handler opens or shares it.
                            fos.flush();

                            Message msg = new Message();
                            msg.obj = file;
                            // 下载完成
                            if (type == 0) {
                                msg.what = DOWNLOAD_SUCCESS_OPEN;
                            } else {
                                msg.what = DOWNLOAD_SUCCESS_SHARE;
                            }
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            Message msg = new Message();
                            msg.what = DOWNLOAD_ERROR;
                            handler.sendMessage(msg);
                        } finally {
                            // Each stream is closed in its own try so that a failure closing one
                            // still lets the other close; close errors are ignored.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 列表刷新监听器
     */
    public IXListViewListener mListViewListener = new IXListViewListener() {
        // Pull-to-refresh hides the empty tip and turns load-more off until the fresh first page
        // says whether more pages exist.
        @Override
        public void onRefresh() {
            page = 1;
            showNull(false);
            mListView.setPullLoadEnable(false);
            onQuery(true);
        }

        @Override
        public void onLoadMore() {
            // Uses page, which was already moved forward by the last response that reported a next
            // page, and appends the results.
            onQuery(false);
        }
    };
}
