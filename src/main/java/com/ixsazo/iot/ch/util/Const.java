/*
 * Central constants and lookup tables for the app, plus one date-list helper. The string constants
 * are fixed identifiers, preference keys, status codes and document addresses. The three maps are
 * public, static and mutable: the static blocks fill them once when the class is first loaded, and
 * every caller then shares them. Java runs static field initializers and static blocks in textual
 * order, so each map field is declared above the block that fills it. getMonthBetween does not
 * touch the maps and builds a fresh list on every call.
 */
package com.ixsazo.iot.ch.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Const {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	public static final String QQ_APP_ID ="YOUR_QQ_APP_ID";
	public static final String QQ_APP_AUTHORITIES = "com.tencent.sample.fileprovider";

	/**
	 * Maps a lowercase device-type key to its display label; HashMap lookups are case-sensitive,
	 * and an unknown key returns null.
	 */
	public static Map<String, String> DeviceType = new HashMap<String, String>();
	/**
	 * Maps the integer status codes 0 to 3 to display labels; any other code, including a negative
	 * one, gives null from get.
	 */
	public static Map<Integer, String> StatusType = new HashMap<Integer, String>();

	public static final String MTC_5060C = "http://www.vendor-files.example/files/MTC-5060C.pdf";
	public static final String RCW_WIFI = "http://www.vendor-files.example/files/LTC-700.pdf";
	public static final String EK_3030E_L = "http://www.vendor-files.example/files/EK-3030E.pdf";
	public static final String LTC_500N = "http://www.vendor-files.example/files/LTC-500.pdf";


	/**
	 * Renaming any of these key strings changes the key looked up, so a value saved under the old
	 * string is not found through the new one.
	 */
	public static final String PREFERENCE_NOTIFICATION_TYPE = "preference_notification_type";
	public static final String PREFERENCE_PRINT_DATA = "preference_print_data";
	public static final String PREFERENCE_PRINT_DATA_IS_RIGHT = "preference_print_data_is_right";
	public static final String PREFERENCE_TOKEN = "token";

	/**
	 * Status codes are held as strings, so they must be compared with String.equals against text;
	 * an int such as 200 will not match.
	 */
	public static final String STATUS_200 = "200";
	public static final String STATUS_201 = "201";

	public static final String STATUS_501 = "501";
	public static final String STATUS_502 = "502";
	public static final String STATUS_503 = "503";
	public static final String STATUS_504 = "504";

	public static final String USER_SERVICE_URL="http://www.vendor-portal.example/upload/html/user_service_app.html";

	public static final String APP_RIGHT_URL="http://www.vendor-portal.example/upload/html/appright_app.html";


	/**
	 * Unlike the other members, VERSION is an instance field, so it is read only through a Const
	 * object, and each object starts with its own copy set to "1.0".
	 */
	public String VERSION = "1.0";

	static {
		DeviceType.put("coldstorage", "冷库");
		DeviceType.put("freezer", "冷冻库");
		DeviceType.put("refrigeration", "冷藏库");
		DeviceType.put("preservation", "保鲜库");
		DeviceType.put("refrigeratedtrucks", "冷藏车");
		DeviceType.put("cabinet", "商超柜");
		DeviceType.put("drinkscabinet", "饮品柜");
		DeviceType.put("refrigerator", "冰箱");
		DeviceType.put("archive", "档案馆");
		DeviceType.put("museum", "博物馆");
		DeviceType.put("hotwater", "热水");
		DeviceType.put("havc", "暖通");
		DeviceType.put("heating", "采暖");
	}

	static {
		StatusType.put(0, "未启用");
		StatusType.put(1, "启用");
		StatusType.put(2, "预警");
		StatusType.put(3, "告警");
	}

	/**
	 * Keys are time-zone IDs in Region/City form, as accepted by TimeZone.getTimeZone; values are
	 * display labels. The declaration must stay above the static block that fills it, because
	 * static initializers run in textual order.
	 */
	public static Map<String, String> TimeZoneMap = new HashMap<String, String>();

	static {
		TimeZoneMap.put("Asia/Shanghai", "北京");
		TimeZoneMap.put("Asia/Hong_Kong", "香港");
		TimeZoneMap.put("Asia/Seoul", "首尔");
		TimeZoneMap.put("Asia/Tokyo", "东京");

		TimeZoneMap.put("America/Denver", "丹佛");
		TimeZoneMap.put("America/Costa_Rica", "哥斯达黎加");
		TimeZoneMap.put("America/Chicago", "芝加哥");
		TimeZoneMap.put("America/Mexico_City", "墨西哥城");
		TimeZoneMap.put("America/Regina", "里贾纳");

		TimeZoneMap.put("Pacific/Majuro", "马朱罗");
		TimeZoneMap.put("Pacific/Midway", "中途岛");
		TimeZoneMap.put("Pacific/Honolulu", "檀香山");
		TimeZoneMap.put("America/Anchorage", "安克雷奇");
		TimeZoneMap.put("America/Los_Angeles", "洛杉矶");
		TimeZoneMap.put("America/Tijuana", "蒂华纳");
		TimeZoneMap.put("America/Phoenix", "凤凰城");
		TimeZoneMap.put("America/Chihuahua", "奇瓦瓦");
		TimeZoneMap.put("America/Bogota", "波哥大");
		TimeZoneMap.put("America/New_York", "纽约");
		TimeZoneMap.put("America/Caracas", "加拉加斯");
		TimeZoneMap.put("America/Barbados", "巴巴多斯");
		TimeZoneMap.put("America/Manaus", "马瑙斯");
		TimeZoneMap.put("America/Santiago", "圣地亚哥");
		TimeZoneMap.put("America/St_Johns", "圣约翰");
		TimeZoneMap.put("America/Sao_Paulo", "圣保罗");
		TimeZoneMap.put("America/Argentina/Buenos_Aires", "布宜诺斯艾利斯");
		TimeZoneMap.put("America/Godthab", "戈特霍布");
		TimeZoneMap.put("America/Montevideo", "蒙得维的亚");
		TimeZoneMap.put("Atlantic/South_Georgia", "南乔治亚");
		TimeZoneMap.put("Atlantic/Azores", "亚述尔群岛");
		TimeZoneMap.put("Atlantic/Cape_Verde", "佛得角");
		TimeZoneMap.put("Africa/Casablanca", "卡萨布兰卡");
		TimeZoneMap.put("Europe/London", "伦敦");
		TimeZoneMap.put("Europe/Amsterdam", "阿姆斯特丹");
		TimeZoneMap.put("Europe/Belgrade", "贝尔格莱德");
		TimeZoneMap.put("Europe/Brussels", "布鲁塞尔");
		TimeZoneMap.put("Europe/Sarajevo", "萨拉热窝");
		TimeZoneMap.put("Africa/Windhoek", "温得和克");
		TimeZoneMap.put("Africa/Brazzaville", "布拉扎维");
		TimeZoneMap.put("Asia/Amman", "安曼");
		TimeZoneMap.put("Europe/Athens", "雅典");
		TimeZoneMap.put("Asia/Beirut", "贝鲁特");
		TimeZoneMap.put("Africa/Cairo", "开罗");
		TimeZoneMap.put("Europe/Helsinki", "赫尔辛基");
		TimeZoneMap.put("Asia/Jerusalem", "耶路撒冷");
		TimeZoneMap.put("Europe/Minsk", "明斯克");
		TimeZoneMap.put("Africa/Harare", "哈拉雷");
		TimeZoneMap.put("Asia/Baghdad", "巴格达");
		TimeZoneMap.put("Europe/Moscow", "莫斯科");
		TimeZoneMap.put("Asia/Kuwait", "科威特");
		TimeZoneMap.put("Africa/Nairobi", "内罗毕");
		TimeZoneMap.put("Asia/Tehran", "德黑兰");
		TimeZoneMap.put("Asia/Baku", "巴库");
		TimeZoneMap.put("Asia/Tbilisi", "第比利斯");
		TimeZoneMap.put("Asia/Yerevan", "埃里温");
		TimeZoneMap.put("Asia/Dubai", "迪拜");
		TimeZoneMap.put("Asia/Kabul", "喀布尔/阿富汗");
		TimeZoneMap.put("Asia/Karachi", "卡拉奇");
		TimeZoneMap.put("Asia/Oral", "乌拉尔");
		TimeZoneMap.put("Asia/Yekaterinburg", "叶卡捷林堡");
		TimeZoneMap.put("Asia/Calcutta", "加尔各答");
		TimeZoneMap.put("Asia/Colombo", "科伦坡");
		TimeZoneMap.put("Asia/Katmandu", "加德满都");
		TimeZoneMap.put("Asia/Almaty", "阿拉木图");
		TimeZoneMap.put("Asia/Rangoon", "仰光");
		TimeZoneMap.put("Asia/Krasnoyarsk", "克拉斯诺亚尔斯克");
		TimeZoneMap.put("Asia/Bangkok", "曼谷");
		TimeZoneMap.put("Asia/Irkutsk", "伊尔库茨克");
		TimeZoneMap.put("Asia/Kuala_Lumpur", "吉隆坡");
		TimeZoneMap.put("Australia/Perth", "珀斯");
		TimeZoneMap.put("Asia/Yakutsk", "雅库茨克");
		TimeZoneMap.put("Australia/Adelaide", "阿德莱德");
		TimeZoneMap.put("Australia/Darwin", "达尔文");
		TimeZoneMap.put("Australia/Brisbane", "布里斯班");
		TimeZoneMap.put("Australia/Hobart", "霍巴特");
		TimeZoneMap.put("Australia/Sydney", "悉尼");
		TimeZoneMap.put("Asia/Vladivostok", "符拉迪沃斯托克");
		TimeZoneMap.put("Pacific/Guam", "关岛");
		TimeZoneMap.put("Asia/Magadan", "马加丹");
		TimeZoneMap.put("Pacific/Auckland", "奥克兰");
		TimeZoneMap.put("Pacific/Fiji", "斐济");
		TimeZoneMap.put("Pacific/Tongatapu", "东加塔布");
	}


	/**
	 * Returns "yyyy-MM-dd" strings from today backwards, newest first. Both calendars hold the
	 * current time of day, read once. That gives 30 entries.
	 */
	public static List<String> getMonthBetween() {
		ArrayList<String> result = new ArrayList<String>();
		// Formats in the device's default time zone, so each string follows the local calendar
		// day, not UTC.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar min = Calendar.getInstance();
		Calendar max = Calendar.getInstance();

		Date now = new Date();
		min.setTime(now);
		// Calendar is lenient by default, so a day number below 1 rolls back into earlier months.
		// On day 5 of a month, 5 - 30 = -25 normalizes to the day 30 days earlier in the previous
		// month, keeping the same time of day.
		min.set(Calendar.DATE, min.get(Calendar.DATE) - 30);

		max.setTime(now);

		// after is strict, so the loop stops when max equals min exactly and the day 30 days back
		// is never added; formatting before stepping back one day puts today first.
		while (max.after(min)) {
			result.add(sdf.format(max.getTime()));
			max.add(Calendar.DATE, -1);
		}
		return result;
	}
}
