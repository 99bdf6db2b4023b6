/*
 * Downloads an APK through the system DownloadManager and opens the installer when the download
 * finishes. A single shared instance from getInstance tracks one task through id, where -1 means
 * no task is running. start enqueues a request into the public download folder and registers
 * receiver for completion broadcasts; calling start again while a task is active only queries that
 * task's status. On a failed or successful status, queryDownloadStatus unregisters the receiver
 * and resets id, and on success it also launches the installer.
 */
package com.ixsazo.iot.ch.util.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadUtil {
    /**
     * Holds the instance built with the first context passed to getInstance; contexts passed in
     * later calls are ignored.
     */
    private static DownloadUtil mDownloadUtil ;
    private Context mContext;//上下文
    private DownloadManager downloadManager;//下载管理器
    /**
     * -1 is the idle marker checked by start, and it is restored when the task fails or succeeds.
     */
    private long id= -1;//记录下载任务ID
    /**
     * Assigned while the request is built and reused in queryDownloadStatus to rebuild the saved
     * file's path.
     */
    private String fileName = null;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the task enqueued by start is acted on; 0 is the fallback value when the extra
            // is missing.
            long complete_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            //判断是否是我们下载的文件发出的广播
            if(id == complete_id){
                queryDownloadStatus();//查询下载信息
            }
        }
    };

    private DownloadUtil(Context context){
        mContext = context;
    }

    /**
     * 按路径分段以GB2312编码，不对路径整体编码
     */
    public static String encodeGB(String path){
        String[] paths = path.split("/");
        for(int i=1;i<paths.length;i++){
            try {
                paths[i] = URLEncoder.encode(paths[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                // On failure the segment stays unencoded and is still appended.
                e.printStackTrace();
            }
            paths[0] = paths[0] +  "/" + paths[i];
        }
        paths[0] = paths[0].replaceAll("\\+", "%20");

        return paths[0];
    }

    public static DownloadUtil getInstance(Context context){
        if(mDownloadUtil == null){
            mDownloadUtil = new DownloadUtil(context);
        }
        return mDownloadUtil;
    }

    /**
     * 下载
     * @param url
     * @param title
     */
    public void start(String url,String title){

        //如果当前没有下载任务
        if(id == -1){
            //下载管理器
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            //解析下载地址
            Uri uri = Uri.parse(encodeGB(url));
            //建立下载请求
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //设置下载时的网络状态
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            //禁止漫游
            request.setAllowedOverRoaming(false);
            //设置文件类型
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the extension of the raw url, not the encoded one;
            // getMimeTypeFromExtension returns null for an unknown extension.
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);
            //在通知栏显示下载进度
            request.setShowRunningNotification(true);
            //在下载界面中显示
            request.setVisibleInDownloadsUi(true);
            //保存到外部存储的download文件夹
            request.setDestinationInExternalPublicDir("/download/",
                    fileName = "healthcloud_" + System.currentTimeMillis() + ".apk");
            //设置请求标题
            request.setTitle(title);
            //启动下载任务 并获取下载任务标记
            id = downloadManager.enqueue(request);
            //注册广播监听器
            mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        else{
            // While a task is running, a repeated start enqueues nothing and only checks whether
            // that task has already ended.
            queryDownloadStatus();//查询下载信息
        }
    }

    /**
     * 查询下载信息
     */
    private void queryDownloadStatus() {
        //定义查询信息
        DownloadManager.Query query = new DownloadManager.Query();
        //根据任务ID查询下载信息
        query.setFilterById(id);
        //下载管理器查询
        Cursor c = downloadManager.query(query);
        // The finally block closes the cursor whether or not a row matched.
        try {
        //如果获取下载信息成功
        if (c.moveToFirst()) {
            //获取下载任务状态
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only the failed and successful states are handled; a pending, running or paused task
            // leaves id and the receiver in place.
            switch (status) {
                //失败
                case DownloadManager.STATUS_FAILED:
                    //删除下载任务
                    downloadManager.remove(id);
                    // Resetting id lets the next start enqueue a new task.
                    id = -1;
                    //取消广播监听
                    mContext.unregisterReceiver(receiver);
                    break;
                //成功
                case DownloadManager.STATUS_SUCCESSFUL:
                    //取消广播监听
                    mContext.unregisterReceiver(receiver);
                    id = -1;
                    //启动应用安装
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    // This path must match the destination set in start: the public "/download/"
                    // folder plus the stored fileName.
                    intent.setDataAndType(Uri.fromFile(new File(Environment
                    		.getExternalStoragePublicDirectory("/download/") + File.separator + fileName)),
                            "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                    break;
            }
        }
        } finally {
            c.close();
        }
    }
}
