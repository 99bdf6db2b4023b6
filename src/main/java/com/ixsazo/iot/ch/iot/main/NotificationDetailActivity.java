/*
 * Shows a notification's title and description, taken from the "title" and "description" intent
 * extras. When the screen is destroyed for a reason other than a configuration change, it checks
 * whether the app's process and a task based on HomeActivity can be found. If either is missing,
 * it starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ixsazo.iot.ch.iot.main;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsazo.iot.ch.R;
import com.ixsazo.iot.ch.base.widget.NavigationBar;
import com.ixsazo.iot.ch.view.activity.base.BaseActivity;

import java.util.List;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.nav_bar)
    public NavigationBar nav_bar;
    @BindView(R.id.tv_tip_title)
    public TextView tv_tip_title;
    @BindView(R.id.tv_content_detail)
    public TextView tv_content_detail;
    @BindView(R.id.tv_time)
    public TextView tv_time;

    private String title;
    private String description;
    private String customContentString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        customContentString = intent.getStringExtra("customContentString");
        // The bar title is a fixed string resource, whatever the notification's own title is.
        nav_bar.setTitleString(getString(R.string.device_detail));
        tv_tip_title.setText(title);
        tv_content_detail.setText(description);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        boolean isExistMainActivity = isProcessRunning(getApplicationContext(), getPackageName());
        // isChangingConfigurations excludes recreation, for example on rotation, so the launcher
        // activity starts only when the screen is really closing. It starts if either check fails.
        if (!isChangingConfigurations() && (!isExistMainActivity || !isExistMainActivity(this, HomeActivity.class))) {
            Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
    }

    /**
     * First resolves the class to a component; if it cannot be resolved, the result stays false.
     * Otherwise it returns true only if one of the recent tasks has that component as its base
     * activity.
     */
    public static boolean isExistMainActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  // 获取最近开启的10个activity的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 判断是否存在
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    /**
     * Compares every running process name with the given name and returns true on any exact match.
     * The caller passes the package name.
     */
    public static boolean isProcessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            if (appProcess.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

}
