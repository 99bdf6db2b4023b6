/*
 * Shows a paged, searchable list of the user's projects, lets the user add a project by name, and
 * opens a detail screen for a tapped project. All loading goes through onQuery, which builds
 * start, pageSize and optional projectName parameters, calls the project query API, and fills the
 * arrays list that the adapter holds by reference before notifying it. Searches, pull-to-refresh,
 * clearing the search box, a successful insert and four EventBus messages all reload from page 1,
 * while load-more requests the current page and appends. The page counter and parameter maps are
 * inherited fields shared by these calls, so each request clears its map before filling it.
 */
package com.ixsazo.iot.ch.iot.project.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.project.activity.ProjectDetailActivity;
import com.ixsazo.iot.ch.iot.project.adapter.ProjectListAdapter;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.newModel.ProjectListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.unit.device.widget.ContainsEmojiEditText;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.fragment.ListFragment;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MessageEvent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import org.greenrobot.eventbus.Subscribe;
import com.squareup.okhttp.Response;
import org.greenrobot.eventbus.EventBus;
import com.squareup.okhttp.Request;

public class ProjectListFragment extends ListFragment {

    /**
     * Backing list shared with the adapter; onQuery clears it on a successful refresh and appends
     * each received page to it.
     */
    private List<ProjectListResponse.DataBean.ListBean> arrays = new ArrayList<>();
    /**
     * Search box whose text, when non-empty, is sent as a project name filter on every query.
     */
    private EditText etQuery;
    private ImageView iv_add;
    /**
     * Hides the soft keyboard, but only when the input method is active and a focused view with a
     * window token exists, because closing the keyboard needs that token.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void insertProject(String name) {
        // The map is shared, so clearing it first keeps keys from earlier requests out of the
        // insert.
        paramsMap.clear();
        paramsMap.put("projectName", name);
        APIAction.insertProject(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
                // The loading indicator shown here is removed on every outcome: failure, success
                // and error.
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
                // The server message is toasted whatever the result; only code 0 reloads the list
                // from page 1 so the new project appears.
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (baseResponse.getCode() == 0) {
                    onQuery(true);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                removeLoad();
                // A 401 response sends the user to log in again; other errors only remove the
                // indicator.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view built by the superclass is added into this layout's container at the end
        // of this method.
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_project, null);
        nullTip.setText(getString(R.string.tv_no_data));
        LinearLayout llQuery = (LinearLayout) view.findViewById(R.id.ll_query);
        Button btnQuery = (Button) view.findViewById(R.id.btn_query);
        etQuery = (EditText) view.findViewById(R.id.et_query);
        etQuery.setHint(getResources().getString(R.string.e_query_tip));
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of the done, search, go or send IME actions, or an Enter key press on key
                // down, runs a fresh search and hides the keyboard.
                if (i == EditorInfo.IME_ACTION_DONE ||
                        i == EditorInfo.IME_ACTION_SEARCH ||
                        i == EditorInfo.IME_ACTION_GO ||
                        i == EditorInfo.IME_ACTION_SEND ||
                        (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    onQuery(true);
                    hintKbTwo();
                }
                // Returning true consumes every editor action, including ones that do not trigger
                // a search.
                return true;
            }
        });
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the box reloads, which restores the unfiltered list; typing alone
                // sends no query.
                if (TextUtils.isEmpty(s.toString())) {
                    onQuery(true);
                }
            }
        });
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQuery(true);
                hintKbTwo();
            }
        });
        llQuery.setVisibility(View.VISIBLE);
        iv_add = (ImageView) view.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog accepts 2 to 20 characters; autoDismiss(false) keeps it open after a
                // rejected emoji name so the user can correct it, which is why the input and
                // negative callbacks dismiss or cancel it themselves.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.title_project_add)
                        .content(R.string.content_input_project_name)
                        .inputRange(2, 20)
                        .input(null, null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Surrounding spaces are trimmed before the emoji check and before
                                // the name is sent.
                                String name = input.toString().trim();
                                if (!ContainsEmojiEditText.containsEmoji(name)) {
                                    dialog.dismiss();
                                    insertProject(name);
                                } else {
                                    Toast.makeText(mContext, R.string.toast_no_support_emoji, Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .positiveText(R.string.label_confirm)
                        .negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.cancel();
                            }
                        })
                        .autoDismiss(false)
                        .show();
            }
        });

        mListView.setFetchMore(1);
        mListView.setHeaderDividersEnabled(false);
        // 开启下拉刷新
        mListView.setPullRefreshEnable(true);
        mListView.setVerticalScrollBarEnabled(false);
        // A default ColorDrawable is transparent, so rows are separated by blank 30-pixel gaps.
        mListView.setDivider(new ColorDrawable());
        mListView.setDividerHeight(30);
        mListView.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // 重新加载数据，所以隐藏空白提示
                showNull(false);
                // 禁用上拉加载
                mListView.setPullLoadEnable(false);
                onQuery(true);
            }

            @Override
            public void onLoadMore() {
                // Requests the current page without clearing, so results are appended below the
                // existing rows.
                onQuery(false);
            }
        });
        ViewGroup content = (ViewGroup) view.findViewById(R.id.container);
        content.addView(v);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Only these four messages from other screens reload from page 1; any other message is
        // ignored.
        if (event.message.equals("project_modify") || event.message.equals("project_delete")
                || event.message.equals("project_device_modify") || event.message.equals("modify_device_info")) {
            onQuery(true);
        }
    }

    @Override
    public void initAdapterURL() {
        // Passing arrays itself means later clear and addAll calls in onQuery show up after
        // notifyDataSetChanged.
        mListAdapter = new ProjectListAdapter(getActivity(), arrays);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one: position 0 is ignored and position 1 opens arrays index 0, whose
        // ListBean travels as the "data" extra.
        if (position > 0) {
            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
            ProjectListResponse.DataBean.ListBean listBean = arrays.get(position - 1);
            intent.putExtra("data", listBean);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onQuery(final boolean refresh) {
        // A refresh restarts at page 1; load-more keeps page as the previous successful reply
        // advanced it.
        if (refresh) {
            page = 1;
        }
        paramsObjectMap.clear();
        // Example: a refresh sends start 1 and pageSize 10; if that reply is not the last page,
        // page becomes 2 and the next load-more sends start 2.
        paramsObjectMap.put("start", page);
        paramsObjectMap.put("pageSize", 10);
        // The search text is read at call time, so every trigger, including load-more, keeps the
        // current filter.
        String condition = etQuery.getText().toString();
        if (!TextUtils.isEmpty(condition)) {
            paramsObjectMap.put("projectName", condition);
        }
        APIAction.queryDeviceProjectInfo(mContext, mOkHttpHelper, paramsObjectMap, new BaseCallback<String>() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // Stopping both on every outcome ends whichever of the refresh or load-more
                // indicators is running.
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }

            @Override
            public void onSuccess(Response response, String result) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // The reply is first read as a base response to check its code; a nonzero code
                // only toasts the message and leaves the list unchanged.
                BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                if (baseResponse.getCode() != 0) {
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    //调用成功
                    ProjectListResponse projectListResponse = JsonUtils.fromJson(result, ProjectListResponse.class);
                    if (refresh) {
                        // Cleared only after a successful reply, so a refresh that fails keeps the
                        // old rows on screen.
                        arrays.clear();
                    }
                    // Missing data or list ends paging; after a refresh this leaves the list empty
                    // and shows the empty tip.
                    if (projectListResponse.getData() == null || projectListResponse.getData().getList() == null) {
                        mListView.setPullLoadEnable(false);
                        mListAdapter.notifyDataSetChanged();
                        showNull(arrays.size() == 0 ? true : false);
                        return;
                    }
                    // The page counter advances and load-more is enabled only when more pages
                    // remain.
                    if (projectListResponse.getData().isIsLastPage()) {
                        //是最后一页了
                        mListView.setPullLoadEnable(false);
                    } else {
                        mListView.setPullLoadEnable(true);
                        page++;
                    }
                    arrays.addAll(projectListResponse.getData().getList());
                    // The empty tip depends on the total rows across all loaded pages, not just
                    // this reply.
                    showNull(arrays.size() == 0 ? true : false);
                    mListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                mListView.stopRefresh();
                mListView.stopLoadMore();
                // As with the insert, a 401 response triggers a new login.
                if (response.code() == 401) {
                    relogin();
                }
            }
        });

    }

    /**
     * Creates a fresh fragment with no arguments.
     */
    public static ProjectListFragment getInstance() {
        return new ProjectListFragment();
    }
}
