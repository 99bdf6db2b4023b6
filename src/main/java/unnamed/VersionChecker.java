/*
 * A singleton that talks to a remote update and reporting service. It fetches version data and
 * either hands it to the supplied receivers or, when there are none, shows a forced-update screen
 * or a notification. It also reports cold-start time and crashes, and measures how far the device
 * clock is from the server's. Requests go through HttpDispatcher, so results arrive later in
 * HttpCallback2 methods. setStartTime must be called before reportAppStartTime, which reports only
 * once per instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker {

    /**
     * Matches a decimal number, one whitespace character, then digits, such as "0.25 100".
     * syncServerTime reads these as a fractional part and whole seconds.
     */
    public String serverTimePatternText = "([\\d.]+)\\s(\\d+)";
    public Pattern serverTimePattern =Pattern.compile(serverTimePatternText);

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile VersionChecker instance;

    public long startTime;
    public long endTime;
    /**
     * Cleared by the first reportAppStartTime call, so the start time is reported only once.
     */
    public boolean firstLaunch = true;// 是否是app冷开启

    public static VersionChecker getInstance() {
        // Checked once without the lock and again inside it, so two racing threads still create
        // just one instance.
        if (instance == null){
            synchronized (VersionChecker.class){
                if (instance == null ){
                    instance = new VersionChecker();
                }
            }
        }
        return instance;

    }

    /**
     * 检测新版本
     */
    public void checkVersion() {
        // With no callback, parseVersionResponse takes its no-receiver path and shows a
        // forced-update screen or a notification.
        requestVersionInfo(null);
    }

    /**
     * 上报冷启动时间
     */
    public void reportAppStartTime(long endTime) {
        // Later calls return here without touching endTime.
        if (!firstLaunch)
            return;
        firstLaunch = false;
        this.endTime = endTime;
        //产生冷启动时间
        long appStartExpendTime = this.endTime-this.startTime;
        PerformanceEvent performanceEvent =new PerformanceEvent();
        performanceEvent.setType(1282);
        PerformanceValue value= new PerformanceValue();
        value.setValue(appStartExpendTime);
        performanceEvent.setValue(value);
        ReportItem item  = ReportBuilder.createPerformanceItem(1280,performanceEvent);
        ReportSender.getInstance().submit(item);
    }



    /**
     * The URL comes from ReportBuilder, and callback may be null.
     */
    public void requestVersionInfo(final VersionCallback callback) {
        String requestUrl = ReportBuilder.getVersionUrl();
        HttpRequest request = new HttpRequest(requestUrl, "GET", new HttpCallback2() {
            @Override
            public void onSuccess(String result) {
                parseVersionResponse(result,callback,null);
            }

            @Override
            public void onReportError(Exception e, List<ReportItem> unReportList) {

            }

            @Override
            public void onError(Exception e) {

                // A network failure reaches the caller only through onFail; with no callback it is
                // dropped.
                if (callback!=null){
                    callback.onFail("request is fail and callback is not null");
                }
            }
        });

        HttpDispatcher.getInstance().execute(request);

    }



    /**
     * The lint suppression covers the PendingIntent flag value 0 used below API 23.
     */
    @SuppressLint("WrongConstant")
    public final void parseVersionResponse(String result, VersionCallback callback, VersionListener listener) {

        try {
            //{"code":0,"message":"","data":"{\"buildHaveNewVersion\":true,\"needForceUpdate\":false,
            JSONObject outerObject = new JSONObject(result);
            // Any non-zero code sends the message field to listener.onFail and
            // callback.onNonentityVersionExist, and nothing else happens.
            int innerCode = outerObject.getInt("code");
            if (innerCode != 0) {
                if (listener!=null){
                    listener.onFail(outerObject.getString("message"));
                }

                if (callback!=null){
                    callback.onNonentityVersionExist(outerObject.getString("message"));
                }

                new StringBuilder().append("checkSoftwareUpdate request Faile message= ")
                        .append(outerObject.getString("message"));

            } else {
                // The data field is read as text and parsed as its own JSON object.
                String dataStr = outerObject.getString("data");
                JSONObject dataObject = new JSONObject(dataStr);
                boolean innerForceUpdate = dataObject.getBoolean("needForceUpdate");
                boolean buildHaveNewVersion = dataObject.getBoolean("buildHaveNewVersion");
                String innerDownloadURL = dataObject.getString("downloadURL");
                String innerReleaseNote = dataObject.getString("buildUpdateDescription");
                String innerVersionNo = dataObject.getString("buildVersionNo");
                // buildShortcutUrl is optional and defaults to empty. Each other field is
                // required, and a missing one throws JSONException, which the catch below handles.
                String buildShortcutUrl ="";
                if (dataObject.has("buildShortcutUrl")){
                     buildShortcutUrl = dataObject.getString("buildShortcutUrl");
                }
                int innerBtVersionCode = dataObject.getInt("buildBuildVersion");
                String innerForceVersion = dataObject.getString("forceUpdateVersion");
                String innerForceVersionNo = dataObject.getString("forceUpdateVersionNo");
                String innerBuildKey = dataObject.getString("buildVersion");
                String innerAppDes = dataObject.getString("buildDescription");
                String innerAppName = dataObject.getString("buildName");
                String innerAppIcon = dataObject.getString("buildIcon");
                String innerAppSize = dataObject.getString("buildFileSize");

                // When either receiver is present, the info only goes to them and the method
                // returns without showing any UI.
                if (listener !=null || callback !=null){
                    VersionInfo info =new VersionInfo();
                    info.setNeedForceUpdate(innerForceUpdate);
                    info.setBuildHaveNewVersion(buildHaveNewVersion);
                    info.setDownloadUrl(innerDownloadURL);
                    info.setUpdateDescription(innerReleaseNote);
                    info.setVersionNo(innerVersionNo);
                    info.setShortcutUrl(buildShortcutUrl);
                    info.setBuildVersionCode(innerBtVersionCode);
                    info.setForceUpdateVersion(innerForceVersion);
                    info.setForceUpdateVersionNo(innerForceVersionNo);
                    info.setBuildVersion(innerBuildKey);
                    info.setDescription(innerAppDes);
                    info.setName(innerAppName);
                    info.setIcon(innerAppIcon);
                    info.setFileSize(innerAppSize);

                    if(listener!=null){
                        listener.onVersionInfo(info);
                    }
                    if (callback !=null){
                        // The listener gets the info either way, but the callback hears of it only
                        // when buildHaveNewVersion is true.
                        if (buildHaveNewVersion){
                            callback.onNewVersionExist(info);
                        }else {
                            callback.onNonentityVersionExist("No new version");
                        }
                    }
                    return;
                }

                // With no receivers, a forced update stores the URL, notes and version in
                // UpdateStore, shows it with the app context and then records the flag on
                // AppContextHolder.
                if (innerForceUpdate) {
                    UpdateStore.getInstance().setShortcutUrl(buildShortcutUrl);
                    UpdateStore.getInstance().setReleaseNote(innerReleaseNote);
                    UpdateStore.getInstance().setVersionNo(innerVersionNo);
                    UpdateStore.getInstance().show(AppContextHolder.getInstance().getContext());
                    AppContextHolder.getInstance().setForceUpdate(innerForceUpdate);
                } else {
                    // Without a forced update, a notification is posted only when a new build
                    // exists; otherwise nothing is shown.
                    if (buildHaveNewVersion){
                        // Tapping the notification opens buildShortcutUrl with ACTION_VIEW, and an
                        // empty URL still builds an intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buildShortcutUrl));
                        PendingIntent pendingIntent;
                        // FLAG_IMMUTABLE exists only from API 23, so older versions pass 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            pendingIntent = PendingIntent.getActivity(
                                    AppContextHolder.getInstance().getContext(),
                                    0,
                                    intent,
                                    PendingIntent.FLAG_IMMUTABLE
                            );
                        } else {
                            pendingIntent = PendingIntent.getActivity(
                                    AppContextHolder.getInstance().getContext(),
                                    0,
                                    intent,
                                    0
                            );
                        }

                        Notification.Builder builder = null;
                        NotificationChannel channel = null;
                        Notification notification = null;
                        // From API 26 each notification must belong to a channel, so channel "1"
                        // is created first. Creating the same id again does not add a second
                        // channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            channel = new NotificationChannel("1",
                                    "channel_name",
                                    NotificationManager.IMPORTANCE_HIGH);
                            NotificationManager manager = (NotificationManager)AppContextHolder.getInstance().getContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.createNotificationChannel(channel);

                            // The builder is bound to channel "1", the same id created above.
                            builder =new Notification.Builder(AppContextHolder.getInstance().getContext(),"1");
                             builder.setTicker("Pgy Ticker")

                                    .setContentTitle("版本更新")
                                    .setContentText(innerReleaseNote)
                                     .setSmallIcon(android.R.mipmap.sym_def_app_icon)
                                     .setAutoCancel(true)
                                     .setLargeIcon(IconProvider.getLargeIcon())
                                     .setContentIntent(pendingIntent)
                                     .setChannelId("1");
                             notification = builder.build();
                            // Both branches post with id 1, so a newer notice replaces an older
                            // one instead of stacking.
                            manager.notify(1, notification);


                        } else {

                        // Before API 26 no channel is needed, and getNotification is the older
                        // name for build.
                        builder = new Notification.Builder(AppContextHolder.getInstance().getContext());
                        builder.setTicker("Pgy Ticker")

                        .setContentTitle("版本更新")
                        .setContentText(innerReleaseNote)
                        .setSmallIcon(android.R.mipmap.sym_def_app_icon)

                        .setContentIntent(pendingIntent)

                        .setLargeIcon(IconProvider.getLargeIcon());
                        NotificationManager hNM = getNotificationManager();
                        notification = builder.getNotification();
                        hNM.notify(1, notification);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            // A JSON error goes to onFail on both receivers; with neither present, it is dropped
            // and no UI is shown.
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            if (listener != null) {
                listener.onFail(e.getMessage());
            }
        }
    }



    public void postRequest(String url, String requestData, List<ReportItem> requested, HttpCallback2 callback) {

        // The report items travel with the request; this method only builds it and hands it to the
        // dispatcher.
        HttpRequest request = new HttpRequest(url, requestData, "POST", requested, callback);

        HttpDispatcher.getInstance().execute(request);

    }


    public void reportCrash(String crashContent, Throwable throwable) {
        // Every exception is caught and discarded, so reporting a crash can't throw a new one.
        try {
            //异常日志
            if (crashContent == null) {
                //生成一条日志，上报
                ReportItem item =ReportBuilder.createErrorItem(throwable);
                // A null item is skipped, so nothing is reported.
                if (item!=null){
                    Logger.debug("PGY_PgyHttpRequest","生成一条报错信息："+ReportFormatter.format(item));
                    ReportSender.getInstance().submit(item);
                }

            } else {
                Logger.debug("PGY_PgyHttpRequest","上报奔溃日志-->>：" + crashContent);
                getInstance().postRequest("https://collecter.frontjs.com/", crashContent, null, null);
            }
        } catch (Exception exception) {
        }
    }


    public void setStartTime(long startTime) {

        this.startTime = startTime;
    }

    /**
     * Looked up from the AppContextHolder context on each call; only the pre-API-26 notification
     * path uses it.
     */
    public final NotificationManager getNotificationManager() {
        return (NotificationManager) AppContextHolder.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Compares device time with the time in a server reply and stores the difference in
     * ServerClock.
     */
    public void syncServerTime() {

        String url = "http://collecter.pgyer.com/";
        HttpRequest request = new HttpRequest(url, "GET", new HttpCallback2() {
            @Override
            public void onSuccess(String result) {
                // Device time is taken before parsing, so parsing time does not widen the measured
                // offset.
                long millis = System.currentTimeMillis();
                Matcher matcher =serverTimePattern.matcher(result);
                String serverTime = null;
                // Only the first match is used, and group() returns the whole match, such as "0.25
                // 100".
                if (matcher.find()){
                    serverTime =matcher.group();
                }
                if (!TextUtils.isEmpty(serverTime)){

                    Logger.log("时间--->>" +serverTime.length());
                    // The pattern's \s also matches a tab or newline, so the text must hold
                    // exactly one space to split into two parts.
                    if (serverTime.contains(" ") && StringUtils.countOccurrences(serverTime," ")==1){
                        String[] timeArray =serverTime.split(" ");
                        String mSecond =timeArray[0];
                        String second =timeArray[1];
                        Logger.logValue("lastStr===22===", second);

                        // Both parts must parse before valueOf runs, so text like "1.2.3", which
                        // the pattern allows, is skipped instead of throwing.
                        if (StringUtils.parseDoubleOrNull(mSecond)!=null&&StringUtils.parseLongOrNull(second)!=null){
                            double millSecond =Double.valueOf(mSecond);
                            long realSecond =Long.valueOf(second);
                            Logger.debug("PGY_PgyHttpRequest","ms==="+millSecond+"second==="+realSecond);
                            // For example, "0.25 100" gives 100.25 seconds, which floors to 100250
                            // ms.
                            double secon =millSecond+realSecond;
                            long serverTime1 =(long) Math.floor(secon*1000);
                            Logger.debug("PGY_PgyHttpRequest","ServerTime==="+serverTime1);
                            // Positive when the device clock is ahead of the server.
                            long mistiming =millis -serverTime1;
                            Logger.debug("PGY_PgyHttpRequest","Mistiming==="+mistiming);
                            // An offset smaller in size than ServerClock.tolerance counts as zero.
                            if (Math.abs(mistiming) < ServerClock.tolerance) {
                                mistiming = 0l;
                            }

                            // Stored even when zero, so a small difference replaces any earlier
                            // offset.
                            ServerClock.setTimeOffset(mistiming);
                        }
                    }
                }
            }

            @Override
            public void onReportError(Exception e, List<ReportItem> unReportList) {

            }

            // A failed request leaves the stored offset unchanged.
            @Override
            public void onError(Exception e) {
                Logger.debug("PGY_PgyHttpRequest","show delog fail");
            }
        });
        HttpDispatcher.getInstance().execute(request);
    }
}
