/*
 * Checks a server for a newer app version and offers to download it. The constructor reads the
 * installed version code and name. check posts to the version-info URL, parses the JSON held in
 * the response's "message" entry and compares the version codes. If the codes differ,
 * showFindNewVersionDialog asks the user to confirm, and confirming starts DownloadService with
 * the package URL in the "url" extra. DownloadService also uses DIRECTORY and FILE_NAME to build
 * the path of the saved file.
 */
package com.ixsazo.iot.ch.util.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixsazo.iot.ch.base.handler.HttpCallback;
import com.ixsazo.iot.ch.base.handler.HttpJsonHandler;
import com.ixsazo.iot.ch.base.handler.MapHandler;
import com.ixsazo.iot.ch.util.http.RestClient;

import java.util.HashMap;
import java.util.Map;

public class UpdateUtil {
	private Activity mActivity;
	private int localVersionCode;
	private String localVersionName;

	/**
	 * Stays empty until a check succeeds; the update dialog shows it next to localVersionName.
	 */
	private String latestVsersionName = "";
	private int latestVersionCode ;
	//目录
	public static final String DIRECTORY = "/PwPower";
	//文件名称
	public static final String FILE_NAME = "Power.apk";
	//下载地址
	public static final String APK = "/version/Power.apk";
	//获取版本信息
	public static final String UPDATE = "/version/ver.json";
	/**
	 * The version values are read once here, so they describe the installed package for the whole
	 * lifetime of this object.
	 */
	public UpdateUtil(Activity activity) {
		mActivity = activity;
		// 获取本地版本号
		localVersionCode = getVerCode(mActivity);
		localVersionName = getVerName(mActivity);
	}

	/** 获取版本号 */
	public static int getVerCode(Context context) {
		// -1 is returned when the package lookup fails.
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.getMessage();
		}
		return verCode;
	}
	
	/** 获取版本名称 */
	public static String getVerName(Context context) {
		// An empty string is returned when the package lookup fails.
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.getMessage();
		}
		return verName;
	}

	/**
	 * 提示更新的框
	 */
	private void showFindNewVersionDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("\u53d1\u73b0\u65b0\u7248\u672c");
		dialog.setMessage("\u53d1\u73b0\u65b0\u7248\u672c\u662f\u5426\u7acb\u5373\u66f4\u65b0?"+"\n\u5f53\u524d\u7248\u672c:"+localVersionName+"\n\u6700\u65b0\u7248\u672c:"+latestVsersionName);
		dialog.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog1, int which) {
				// The extra key "url" must match the key that DownloadService.onStartCommand
				// reads.
				String url = RestClient.buildUrl(UpdateUtil.APK);
				// 下载文件
				Intent intent = new Intent(mActivity, DownloadService.class);
				intent.putExtra("url", url);
				mActivity.startService(intent);
				dialog1.dismiss();
			}
		});
		dialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			public void onClick(android.content.DialogInterface dialog2,
					int which) {
				dialog2.dismiss();
			}
		});
		// The back key cannot dismiss the dialog, so only the two buttons close it.
		dialog.setCancelable(false);
		dialog.create().show();
	}

	/**
	 * 版本检查
	 * 
	 * @param showProgress
	 *            是否显示对话框
	 */
	public void check(final boolean showProgress) {
		final ProgressDialog pd = new ProgressDialog(mActivity);
		pd.setMessage("\u68c0\u67e5\u66f4\u65b0...");
		pd.setCancelable(false);
		// The dialog is always built but only shown when requested; onFinish dismisses it under
		// the same condition.
		if (showProgress) {
			pd.show();
		}
		String urlString = RestClient.buildUrl(UpdateUtil.UPDATE);
		RestClient.post(urlString,new HashMap<String, String>(), null,
			new HttpJsonHandler(mActivity,new HttpCallback<Map<String,String>>(){
				
				@Override
				public void onSuccess(Map<String,String> bean) {
					UpdateContent updateContent = null;
					try {
						// The payload is a JSON string inside the "message" entry; a missing
						// entry, bad JSON or a null result all end in the catch, which shows a
						// toast and ends the check without a dialog.
						updateContent = new Gson().fromJson(bean.get("message"), UpdateContent.class);
						latestVersionCode = updateContent.getVerCode();
						latestVsersionName = updateContent.getVerName();
					} catch (Exception e) {
						Toast.makeText(mActivity, "\u5347\u7ea7\u68c0\u67e5\u5931\u8d25\uff01",
								Toast.LENGTH_LONG).show();
						return;
					}
					// Any difference counts, not only a higher code, so a server version lower
					// than the installed one also offers the download.
					if (localVersionCode != latestVersionCode) {
						showFindNewVersionDialog();
					}else {
						Toast.makeText(mActivity, "\u5df2\u662f\u6700\u65b0\u7248\u672c",
								Toast.LENGTH_LONG).show();
					}
				}
	
				// A failed request shows the user nothing.
				@Override
				public void onFailure() {
					
				}
	
				@Override
				public void onFinish() {
					if(showProgress){
					pd.dismiss();
					}
				}
			},new MapHandler()));
	}

}
