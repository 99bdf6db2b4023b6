/*
 * Receives callbacks from the push service and keeps the app's backend informed of this device's
 * push channel. A successful bind stores the channel id in the "APP_DATA_KEY" preferences and, if
 * a "username" key exists there, reports the id with switchState true. A successful unbind reads
 * that stored id back and reports it with switchState false, so an unbind only reports something
 * after a bind has saved an id. A notification click opens either the login screen or a detail
 * screen, depending on whether a non-empty username is stored. The tag callbacks have empty
 * bodies.
 */
package com.ixsazo.iot.ch.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.ixsazo.iot.ch.app.APIAction;
import com.ixsazo.iot.ch.iot.main.NotificationDetailActivity;
import com.ixsazo.iot.ch.network.newModel.BaseResponse;
import com.ixsazo.iot.ch.network.okhttp.BaseCallback;
import com.ixsazo.iot.ch.network.okhttp.OkHttpHelper;
import com.ixsazo.iot.ch.util.JsonUtils;
import com.ixsazo.iot.ch.util.PreferenceUtils;
import com.ixsazo.iot.ch.view.activity.IxsaZoLoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * Push消息处理receiver。
 * onBind用来处理startWork返回值； onMessage用来接收透传消息；
 * onSetTags、onDelTags、onListTags用来接收标签相关的结果；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调；
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * Tells the backend to switch push off for the channel id that configPush saved. When no id
     * has been saved, the empty default makes isEmpty true and no request is sent. The request
     * carries the same appDepartment 1 and appType "3" as configPush and differs only in
     * switchState false.
     */
    private void cancelBand(final Context mContext) {
        SharedPreferences perferences = mContext.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        String channelId = perferences.getString("channelId", "");
        if (!TextUtils.isEmpty(channelId)) {
            OkHttpHelper okHttpHelper = OkHttpHelper.getInstance(mContext);
            Map<String, Object> param = new HashMap<>();
            param.put("appDepartment", 1);
            param.put("channelId", channelId);
            param.put("appType", "3");
            param.put("switchState", false);
            APIAction.reportAppChannel(mContext, okHttpHelper, param, new BaseCallback<String>() {

                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request call, Exception e) {

                }

                @Override
                public void onSuccess(Response response, String result) {
                    // Shows the server's message whatever its code, unlike configPush, which shows
                    // it only for a non-zero code.
                    BaseResponse ret = JsonUtils.fromJson(result,
                            BaseResponse.class);
                    Toast.makeText(mContext, ret.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // A 401 reply sends the "action.exit" broadcast and then starts the login
                    // screen. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context has no
                    // activity task to launch into.
                    if (response.code() == 401) {
                        Intent intent = new Intent(mContext, IxsaZoLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("action.exit");
                        mContext.sendBroadcast(new Intent("action.exit"));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 绑定。调用PushManager.startWork后，绑定请求的结果通过onBind返回。
     *
     * @param context      上下文
     * @param errorCode    错误码。0表示某次操作成功。
     * @param appid        应用id
     * @param userId       应用user id
     * @param channelId    应用channel id
     * @param requestId    向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // Only errorCode 0 counts as a successful bind; any other code leaves the stored channel
        // id as it was.
        if (errorCode == 0) {
            // 绑定成功
            configPush(context, channelId, userId);

        }
    }

    /**
     * Saves the channel id first with a synchronous commit, so a later unbind can find it even
     * when no user is logged in. The enable report is sent only when a "username" key exists in
     * the same preferences.
     */
    private void configPush(final Context context, final String channelId, String userId) {
        final SharedPreferences perferences = context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perferences.edit();
        editor.putString("channelId", channelId);
        editor.commit();
        // contains checks only that the key exists, so a stored empty username still counts as
        // logged in here. updateContent, by contrast, treats an empty value as logged out.
        boolean isLogin = perferences.contains("username");
        if (isLogin) {
            OkHttpHelper okHttpHelper = OkHttpHelper.getInstance(context);
            Map<String, Object> param = new HashMap<>();
            param.put("appDepartment", 1);
            param.put("channelId", channelId);
            param.put("appType", "3");
            // switchState true marks push as enabled for this channel; cancelBand sends the same
            // fields with false.
            param.put("switchState", true);
            APIAction.reportAppChannel(context, okHttpHelper, param, new BaseCallback<String>() {

                @Override
                public void onRequestBefore() {
                }

                @Override
                public void onFailure(Request call, Exception e) {
                }

                @Override
                public void onSuccess(Response response, String result) {
                    BaseResponse ret = JsonUtils.fromJson(result,
                            BaseResponse.class);
                    // Code 0 is taken as success and stays silent; any other code shows the
                    // server's message as a toast.
                    if (ret.getCode() != 0) {
                        Toast.makeText(context, ret.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // On 401 the stored token is removed through the editor created above, and
                    // that change is committed to the same preferences file. The login screen is
                    // then started from the application context in a new task.
                    if (response.code() == 401) {
                        editor.remove("token");
                        editor.commit();
                        Intent intent = new Intent();
                        intent.setClass(context.getApplicationContext(), IxsaZoLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 接收透传消息的函数。
     *
     * @param context             上下文
     * @param message             推送的消息
     * @param customContentString 自定义内容,为空或者json字符串
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                // Malformed JSON throws JSONException, which the catch below only prints, so a bad
                // payload does not escape the callback.
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                // isNull is true both for an absent key and for an explicit JSON null, so
                // getString is reached only for a present, non-null value.
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知到达的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        // 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                // Same guarded lookup as in onMessage: an absent key or a JSON null leaves myvalue
                // null.
                if (!customJson.isNull("mykey")) {
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收通知点击的函数。
     *
     * @param context             上下文
     * @param title               推送的通知的标题
     * @param description         推送的通知的描述
     * @param customContentString 自定义内容，为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {

        // 自定义内容中的title和description优先于通知本身的值
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                // Each value replaces the notification's own text only when present and non-null.
                // For example, custom content {"title":"A"} with description "B" yields title "A"
                // and description "B".
                if (!customJson.isNull("title")) {
                    title = customJson.getString("title");
                }
                if (!customJson.isNull("description")) {
                    description = customJson.getString("description");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The raw customContentString is passed on unchanged, even after its title and description
        // were copied out.
        updateContent(context, title, description, customContentString);

    }

    /**
     * setTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码。0表示某次操作成功。
     * @param sucessTags 设置成功的tag
     * @param failTags   设置失败的tag
     * @param requestId  分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调函数。
     *
     * @param context    上下文
     * @param errorCode  错误码。0表示某次操作成功。
     * @param sucessTags 成功删除的tag
     * @param failTags   删除失败的tag
     * @param requestId  分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示列举tag成功；非0表示失败。
     * @param tags      当前应用设置的所有tag。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * PushManager.stopWork() 的回调函数。
     *
     * @param context   上下文
     * @param errorCode 错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // Only a successful unbind (errorCode 0) reports switch-off to the backend.
        if (errorCode == 0) {
            // 解绑定成功
            cancelBand(context);
        }

    }

    /**
     * Routes a clicked notification based on the stored username. An absent or empty value opens
     * the login screen and records notification type 1. Otherwise the detail screen receives the
     * title, description and raw custom content as extras.
     */
    private void updateContent(Context context, String title,
                               String description, String customContentString) {
        if (TextUtils.isEmpty(context.getSharedPreferences("APP_DATA_KEY", Context.MODE_PRIVATE).getString("username", ""))) {
            Intent intent = new Intent(context, IxsaZoLoginActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The preference is written before startActivity, so it is already stored when the
            // login screen starts.
            PreferenceUtils.setPrefInt(context, "preference_notification_type", 1);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NotificationDetailActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The login branch carries none of these extras, so the notification's content reaches
            // only the detail screen.
            intent.putExtra("title", title);
            intent.putExtra("description", description);
            intent.putExtra("customContentString", customContentString);
            context.startActivity(intent);
        }
    }


}
