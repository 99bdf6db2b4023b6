/*
 * Shows a paged list of users from the server so that one can be picked, and returns that user's
 * phone and name to the caller. actionFlag chooses which endpoint is queried: 1 uses
 * queryShareMember and any other value uses queryTransferMember. Both endpoints' responses are
 * handled the same way. Each successful page is appended to userList, and one false entry per new
 * row is added to selectIndexList, so the two lists stay the same length. The list's load-more
 * action and a tap on the empty-list tip call onQuery. Tapping a row marks it as the only selected
 * one, and OK returns it.
 */
package com.ixsazo.iot.ch.iot.device.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixsazo.iot.ch.network.newModel.UserListResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;
import com.ixsazo.iot.ch.view.widget.xlistview.IXListViewListener;
import com.ixsazo.iot.ch.view.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class SelectUserListActivity extends BaseActivity{

	private NavigationBar nav_bar;
	private XListView mListView;

	private TextView tv_user_phone_email_title;
	private AppCompatTextView nullTip;
	private Button btn_cancel;
	private Button btn_ok;

	private CommonAdapter<UserListResponse.DataBean.ListBean> commonAdapter;

	/**
	 * Parallel to selectIndexList: index i in both lists refers to the same row.
	 */
	private List<UserListResponse.DataBean.ListBean> userList = new ArrayList<>();

	private List<Boolean> selectIndexList = new ArrayList<>();

	/**
	 * 1-based page number sent as "start". It advances only after a page the server reports as not
	 * the last one.
	 */
	private int page = 1;
	private int actionFlag;

	/**
	 * The selected user's fields. A non-empty userName is what lets OK finish with a result.
	 */
	private String phone;
	private String email;
	private String userName;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_user);

		Intent intent = getIntent();
		actionFlag = intent.getIntExtra("actionFlag", 0);

		initView();
	}
	
	private void initView() {
		nav_bar = (NavigationBar)findViewById(R.id.nav_bar);
		nav_bar.setTitleString(getString(R.string.title_user_list));

		tv_user_phone_email_title = (TextView)findViewById(R.id.tv_user_phone_email_title);
		tv_user_phone_email_title.setText(R.string.sms_phone_number);
		nullTip = findViewById(R.id.nullTip);
		// Tapping the empty-list tip reloads from page 1.
		nullTip.setEnabled(true);
		nullTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onQuery(true);
			}
		});
		mListView = findViewById(R.id.lv_user);
		mListView.setFetchMore(1);
		mListView.setHeaderDividersEnabled(false);
		// Only load-more is enabled; onRefresh is empty, so loading happens at the bottom of the
		// list.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(mListViewListener);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setDivider(new ColorDrawable());
		mListView.setDividerHeight(0);
		commonAdapter = new CommonAdapter<UserListResponse.DataBean.ListBean>(mContext, R.layout.item_select_user, userList) {
			@Override
			public void convert(ViewHolder holder, UserListResponse.DataBean.ListBean listBean) {

				holder.setText(R.id.tv_user_phone, listBean.getPhone());
				holder.setText(R.id.tv_user_name, listBean.getUserName());

				// The check skips the icon while selectIndexList is empty. Otherwise the row's
				// position indexes selectIndexList.
				if (selectIndexList.size() > 0){
					boolean b = selectIndexList.get(holder.getPosition());
					if (b) {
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

				// The list position is treated as userList index position - 1, as if one header
				// row sits ahead of the items. For example, tapping position 3 selects userList
				// index 2 and clears every other flag.
				for (int i = 0; i < selectIndexList.size(); i++) {
					if (i == position - 1){
						selectIndexList.set(i, true);
						UserListResponse.DataBean.ListBean listBean = userList.get(i);
						phone = listBean.getPhone();
						email = listBean.getEmail();
						userName = listBean.getUserName();
					}else {
						selectIndexList.set(i, false);
					}
				}

				commonAdapter.notifyDataSetChanged();
			}
		});

		btn_cancel = (Button)findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_ok = (Button)findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no row ever tapped, userName is null, so a toast asks the user to choose a
				// user and the screen stays open.
				if (TextUtils.isEmpty(userName)){
					Toast.makeText(mContext, R.string.please_select_user, Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent();
					intent.putExtra("phone", phone);
					intent.putExtra("userName", userName);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	public IXListViewListener mListViewListener = new IXListViewListener() {
		@Override
		public void onLoadMore() {
			onQuery(false);
		}

		@Override
		public void onRefresh() {
		}
	};

	public void onQuery(boolean isRefresh) {
		// paramsMap is cleared so that no keys from an earlier request are sent again.
		paramsMap.clear();
		if (isRefresh) {
			page = 1;
		}
		paramsMap.put("start", String.valueOf(page));
		// Pages hold 20 users. After two pages that were not the last, page is 3 and the next
		// request asks for "start" 3.
		paramsMap.put("pageSize", String.valueOf(20));

		/**
		 * actionFlag: 1:共享，其他:转让
		 */
		if (actionFlag == 1){
			APIAction.queryShareMember(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
				@Override
				public void onRequestBefore() {
				}

				@Override
				public void onFailure(Request call, Exception e) {
					mListView.stopRefresh();
					mListView.stopLoadMore();
				}

				@Override
				public void onSuccess(Response response, String result) {
					mListView.stopRefresh();
					mListView.stopLoadMore();

					BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
					// Code 0 means success; any other code shows the server's message and leaves
					// the list unchanged.
					switch (baseResponse.getCode()) {
						case 0:

							UserListResponse userListResponse = JsonUtils.fromJson(result, UserListResponse.class);
							if (userListResponse.getData() != null && userListResponse.getData().getList() != null) {

								// On refresh both lists are emptied together before appending, so
								// they stay the same length.
								if (isRefresh) {
									userList.clear();
									selectIndexList.clear();
								}

								userList.addAll(userListResponse.getData().getList());

								// Every new row starts unselected.
								for (int i = 0; i < userListResponse.getData().getList().size(); i++) {
									selectIndexList.add(false);
								}

								commonAdapter.notifyDataSetChanged();
								showNull(userList.size() == 0);

								// On the last page, load-more is turned off. Otherwise page moves
								// forward so the next load-more fetches the following page.
								if (userListResponse.getData().isIsLastPage()) {
									mListView.setPullLoadEnable(false);
								} else{
									mListView.setPullLoadEnable(true);
									page++;
								}
							}else {
								// A response with no data or no list ends paging. The empty tip
								// shows only if nothing has been loaded at all.
								mListView.setPullLoadEnable(false);
								showNull(userList.size() == 0);
							}

							break;
						default:
							Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
							break;
					}
				}

				@Override
				public void onError(Response response, int code, Exception e) {
					mListView.stopRefresh();
					mListView.stopLoadMore();

					// An HTTP 401 sends the user to log in again through relogin.
					if (response.code() == 401){
						relogin();
					}
				}
			});
		}else {
			// The transfer endpoint's response is handled the same way as the share endpoint's.
			APIAction.queryTransferMember(mContext, mOkHttpHelper, paramsMap, new BaseCallback<String>() {
				@Override
				public void onRequestBefore() {
				}

				@Override
				public void onFailure(Request call, Exception e) {
					mListView.stopRefresh();
					mListView.stopLoadMore();
				}

				@Override
				public void onSuccess(Response response, String result) {
					mListView.stopRefresh();
					mListView.stopLoadMore();

					BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
					switch (baseResponse.getCode()) {
						case 0:

							UserListResponse userListResponse = JsonUtils.fromJson(result, UserListResponse.class);
							if (userListResponse.getData() != null && userListResponse.getData().getList() != null) {

								if (isRefresh) {
									userList.clear();
									selectIndexList.clear();
								}

								userList.addAll(userListResponse.getData().getList());

								for (int i = 0; i < userListResponse.getData().getList().size(); i++) {
									selectIndexList.add(false);
								}

								commonAdapter.notifyDataSetChanged();
								showNull(userList.size() == 0);

								if (userListResponse.getData().isIsLastPage()) {
									mListView.setPullLoadEnable(false);
								} else{
									mListView.setPullLoadEnable(true);
									page++;
								}
							}else {
								mListView.setPullLoadEnable(false);
								showNull(userList.size() == 0);
							}

							break;
						default:
							Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
							break;
					}
				}

				@Override
				public void onError(Response response, int code, Exception e) {
					mListView.stopRefresh();
					mListView.stopLoadMore();

					if (response.code() == 401){
						relogin();
					}
				}
			});
		}
	}

	public void showNull(boolean isNull){
		if (isNull) {
			nullTip.setVisibility(View.VISIBLE);
		} else {
			nullTip.setVisibility(View.GONE);
		}
	}
}
