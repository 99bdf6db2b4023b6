/*
 * Downloads an update package in a started service and shows its progress in a status-bar
 * notification. onStartCommand builds the notification and a DownloadHandler on the calling
 * thread's looper, then downFile streams the HTTP body on a worker thread into the file returned
 * by getFile. The worker never touches the notification itself; it posts MSG_DOWNLOADING,
 * MSG_COMPLETE or MSG_FAULT to handler, whose handleMessage updates or cancels the notification,
 * opens the installer on completion and stops the service. initNotification must run before any
 * message is handled, since handleMessage uses notification and notificationManager.
 */
package com.ixsazo.iot.ch.util.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.ixsazo.iot.ch.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadService extends Service {
	private NotificationManager notificationManager;
	/**
	 * The same id is used to post, refresh and cancel, so each notify replaces the earlier
	 * progress view instead of adding a new one.
	 */
	public static final int UPDATE_NOTIFICATION_ID = 0;
	/**
	 * Message codes read by DownloadHandler.handleMessage: MSG_DOWNLOADING carries an Integer
	 * percent, MSG_COMPLETE the downloaded File and MSG_FAULT nothing.
	 */
	public static final int MSG_DOWNLOADING = 0;
	public static final int MSG_COMPLETE = 1;
	public static final int MSG_FAULT = 2;
	private Notification notification;
	/**
	 * Set in onStartCommand before downFile starts its thread, and then read by that thread to
	 * post messages.
	 */
	private DownloadHandler handler;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	/**
	 * 自动安装
	 * 
	 * @param file
	 *            下载好的安装文件
	 * @param context
	 *            上下文 用于跳转界面
	 */
	private void Instanll(File file, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		// Typing the data as an Android package archive routes the view intent to the package
		// installer; FLAG_ACTIVITY_NEW_TASK is required because the context here is a service, not
		// an activity.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * Runs the blocking HTTP read on a new thread so that the thread owning handler stays free to
	 * process progress messages.
	 */
	private void downFile(final String serviceUrl) {
		Thread mThread =new Thread() {
			@Override
			public void run() {
				BufferedInputStream is = null;
				BufferedOutputStream fileOutputStream = null;
				try {
					HttpClient client = new DefaultHttpClient();
					HttpResponse response = client.execute(new HttpGet(
							serviceUrl));
					// Any status other than 200 is turned into an exception, so it ends in the
					// same MSG_FAULT path as network and file errors.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
					}
					HttpEntity entity = response.getEntity();
					// 获取文件大小
					long length = entity.getContentLength();
					// getFile deletes any earlier copy before this download writes to it.
					File file = getFile();
					is = new BufferedInputStream(entity.getContent());
					fileOutputStream = new BufferedOutputStream(
							new FileOutputStream(file));
					// 当前下载百分比
					int currPercent = 0;
					// 上次下载百分比
					int latestPercent = 0;
					long readLenght = 0l;
					int n = 0;
					byte buf[] = new byte[1024];
					do {
						n = is.read(buf);
						if (n == -1) {
							break;
						}
						fileOutputStream.write(buf, 0, n);
						readLenght += n;
						// The percent is bytes read divided by the Content-Length value; for
						// example, 60,000 of 1,000,000 bytes gives (int) 6.0 = 6.
						currPercent = (int) (((double) readLenght / length) * 100);
						// 下载率每增长超过5%，发起一次更新
						if (currPercent - latestPercent > 5) {
							// Only a rise of more than five points posts an update, which limits
							// notification refreshes: starting from 0, the first message goes at
							// 6% and the next at 12% or above.
							Message updateMessage = handler.obtainMessage(
									MSG_DOWNLOADING, currPercent);
							handler.sendMessage(updateMessage);
							latestPercent = currPercent;
						}
					} while (true);
					// The output is flushed and closed before MSG_COMPLETE is sent, so the
					// installer gets the whole file; the finally block closes both streams again,
					// which also covers the error path.
					fileOutputStream.flush();
					fileOutputStream.close();
					is.close();
					// 完成时发送文件信息
					Message updateMessage = handler.obtainMessage(MSG_COMPLETE,
							file);
					handler.sendMessage(updateMessage);
				} catch (Exception e) {
					// Any exception, whether from the request, the status check or the file I/O,
					// ends in a single fault message with no payload.
					Message updateMessage = handler
							.obtainMessage(MSG_FAULT, null);
					handler.sendMessage(updateMessage);
				} finally {
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException ignored) {
					}
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException ignored) {
					}
				}
			}
		};
		mThread.start();
	}

	private File getFile() {
		// The path is the app's external files directory plus UpdateUtil.DIRECTORY and FILE_NAME;
		// mkdir creates only one directory level.
		String SDCardRoot = getExternalFilesDir(null) + "/";
		// 创建一个文件夹对象，赋值为外部存储器的目录
		File dir = new File(SDCardRoot, UpdateUtil.DIRECTORY);
		// 判断是否存在
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(SDCardRoot + UpdateUtil.DIRECTORY + "/"
				+ UpdateUtil.FILE_NAME);
		if (file.exists()) {
			// Removes a package left over from an earlier run before the new one is written.
			file.delete();
		}
		return file;
	}

	private void initNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		//创建通知Notification
		notification = new Notification();  
		// 设置图标，如果图标不设置，下拉状态栏后看不到通知
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name) + "\u66f4\u65b0";
		notification.when = System.currentTimeMillis();  
		//设置默认指示灯
		notification.defaults = Notification.DEFAULT_LIGHTS;
		//使用自定义的View
		notification.contentView = new RemoteViews(getPackageName(),R.layout.n_update);
		// An empty Intent is wrapped as the content intent; FLAG_CANCEL_CURRENT cancels any
		// existing matching PendingIntent before this one is created.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
		notification.contentIntent = contentIntent;
		notificationManager.notify(UPDATE_NOTIFICATION_ID, notification);
	}

	/**
	 * Handles messages on the looper passed in, so the notification and installer calls happen
	 * there even though the messages come from the download thread.
	 */
	public class DownloadHandler extends Handler {
		private Context mContext;

		public DownloadHandler(Looper looper, Context context) {
			super(looper);
			mContext = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 如果消息不为空
			if (msg != null) {
				switch (msg.what) {
				case MSG_DOWNLOADING:
					// obj is the Integer percent from downFile, or the initial 0 posted by
					// onStartCommand.
					int currPercent = (Integer) msg.obj;
					notification.contentView.setTextViewText(R.id.update_textProcess,"\u5df2\u4e0b\u8f7d"+currPercent+"%");
					// A maximum of 100 with the percent as the progress keeps the bar in step with
					// the text; false makes the bar determinate.
					notification.contentView.setProgressBar(R.id.update_progressBar, 100, currPercent, false);
					notificationManager.notify(UPDATE_NOTIFICATION_ID,
							notification);
					break;
				// The notification is cancelled, then the installer is opened with the File the
				// download thread put in msg.obj, and only then does the service stop.
				case MSG_COMPLETE:
					// 取消通知
					notificationManager.cancel(UPDATE_NOTIFICATION_ID);
					// 下载完成后自动安装
					Instanll((File) msg.obj, mContext);
					// 停止服务
					DownloadService.this.stopSelf();
					break;
				case MSG_FAULT:
					// 取消通知
					notificationManager.cancel(UPDATE_NOTIFICATION_ID);
					// 停止服务
					DownloadService.this.stopSelf();
					break;
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no url to download, so this start is ended at once and the service
		// asks not to be restarted.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// 初始化通知
		initNotification();
		// onStartCommand runs on the main thread, so Looper.myLooper() here returns the main
		// looper.
		handler = new DownloadHandler(Looper.myLooper(), this);

		// Posts an initial 0% message so the progress view appears before the first chunk arrives.
		Message updateMessage = handler.obtainMessage(MSG_DOWNLOADING, 0);
		handler.sendMessage(updateMessage);
		// 开始下载
		downFile(intent.getStringExtra("url"));
		return super.onStartCommand(intent, flags, startId);
	}
}
