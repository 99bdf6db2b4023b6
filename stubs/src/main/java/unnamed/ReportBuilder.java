// Stand-in for the Pgyer update SDK (not served by any registry here): builds the update-check URL and report records.
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * getVersionUrl is the SDK's check address, https://www.pgyer.com/apiv2/app/check, with
 * _api_key and appKey from the manifest meta-data PGYER_API_KEY and PGYER_APP_KEY (empty when
 * absent; the tree holds neither, so the server refuses the check) and buildVersion = this app's
 * versionName.
 */
public class ReportBuilder {
    public static final String CHECK_URL = "https://www.pgyer.com/apiv2/app/check";

    public static String getVersionUrl() {
        Context context = AppContextHolder.getInstance().getContext();
        StringBuilder builder = new StringBuilder(CHECK_URL);
        builder.append("?_api_key=").append(getMetaValue(context, "PGYER_API_KEY"));
        builder.append("&appKey=").append(getMetaValue(context, "PGYER_APP_KEY"));
        builder.append("&buildVersion=").append(getVersionName(context));
        return builder.toString();
    }

    public static ReportItem createPerformanceItem(int type, PerformanceEvent event) {
        ReportItem item = new ReportItem();
        item.setType(type);
        item.setTime(ServerClock.now());
        item.setPerformance(event);
        return item;
    }

    /** An error record for throwable, or null when there is none. */
    public static ReportItem createErrorItem(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        ReportItem item = new ReportItem();
        item.setType(1536);
        item.setTime(ServerClock.now());
        item.setErrorType(throwable.getClass().getName());
        item.setErrorMessage(throwable.getMessage());
        item.setStack(Log.getStackTraceString(throwable));
        return item;
    }

    private static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String getMetaValue(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("PGY_ReportBuilder", "no meta-data: " + e.getMessage());
        }
        return "";
    }
}
