/*
 * Builds the request headers and query URLs for the backend's HTTP API. buildHeaders gathers
 * string resources, a UTC timestamp from getIsoTimestamp, a fresh random nonce, a device id and
 * the signed-in user id into one map. Each of the other static methods splices its arguments into
 * a fixed endpoint URL with String.format. The only state kept between calls is the device id that
 * buildHeaders stores in shared preferences.
 */
package com.quatevio.product.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.PasswordUtils;
import com.quatevio.product.util.StringUtils;
import com.igexin.sdk.PushManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ApiUrls {

    /**
     * Returns the current instant as UTC text ending in a literal Z.
     */
    public static String getIsoTimestamp() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Subtracting the zone and daylight offsets makes the wall-clock fields read as UTC. For
        // example, 10:00 local time at UTC+8 has a ZONE_OFFSET of 28,800,000 ms and a DST_OFFSET
        // of 0, so the fields read 02:00 and format as "...T02:00:00Z".
        calendar.add(Calendar.MILLISECOND, -(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));
        // HH gives a 24-hour hour. The Z is quoted text, so it is only correct because of the
        // shift above.
        CharSequence sdfIso = "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'";
        CharSequence timestamp = DateFormat.format(sdfIso, calendar);
        return timestamp.toString();
    }

    public static HashMap<String, String> buildHeaders() {
        //userAgent
        String userAgent = UserAgentUtil.getUserAgent();

        //sid
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        //tenant
        String tenantPlain = PasswordUtils.encode(sid);
        // The tenant header is the sid passed through PasswordUtils.encode twice, not once.
        String tenant = PasswordUtils.encode(tenantPlain);

        //时间戳
        String now = getIsoTimestamp();

        //随机uuid
        String uuid = UUID.randomUUID().toString();

        //版本
        String version = ReaderApplication.getInstace().getResources().getString(R.string.app_token_version);

        //设备来源
        String source = ReaderApplication.getInstace().getResources().getString(R.string.app_source);

        //设备id(优先获取个推设备id)
        String cacheDeviceIdKey = "device_id";
        // The device id is looked up in this order: the value cached in this preference file, then
        // the push SDK client id, then DeviceIdGenerator.
        String cacheDeviceIdFile = "device_id.xml";
        SharedPreferences preferences = ReaderApplication.getInstace().getApplicationContext().getSharedPreferences(cacheDeviceIdFile, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(cacheDeviceIdKey, null);
        if (StringUtils.isEmpty(deviceId)) {
            // A non-empty push client id is written to the cache, so later calls skip the push
            // SDK.
            deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            if (StringUtils.isEmpty(deviceId)) {
                // The generated id is not cached here, so the next call asks the push SDK again
                // before generating one.
                deviceId = new DeviceIdGenerator(ReaderApplication.getInstace().getApplicationContext()).getDeviceId();
            } else {
                preferences.edit().putString(cacheDeviceIdKey, deviceId).apply();
            }
        }

        //用户id(未登录用户用0替代)
        Account info = ReaderApplication.getInstace().getAccountInfo();
        String uid;
        // Signed-out users are sent as uid "0".
        if (info == null) {
            uid = "0";
        } else {
            uid = String.valueOf(info.getUid());
        }

        // A new map is built on every call, so callers can change it without affecting other
        // requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("UserAgent", userAgent);
        headers.put("sid", sid);
        headers.put("tenant", tenant);
        headers.put("timeStamp", now);
        headers.put("nonce", uuid);
        headers.put("version", version);
        headers.put("source", source);
        headers.put("deviceID", deviceId);
        headers.put("uid", uid);
        return headers;
    }

    /**
     * Arguments are inserted as given, with no URL encoding, so they must already be valid in a
     * query string. The "?&" gives an empty first parameter ahead of sid.
     */
    public static String getSvaProListUrl(String sid, String classTag, String deviceID, String uid, String xcx, String sign) {

        return String.format("https://h5.backend.example/api/getSvaProListDy?&sid=%s&cid=%s&deviceID=%s&uid=%s&source=%s&sign=%s"
                , sid, classTag, deviceID, uid, xcx, sign);
    }

    public static String getArticlesUrl(String sid, String id, int maxSegmentID, int rowNumber, String deviceID, String uid, String source, String sign) {

        return String.format("https://h5.backend.example/api/getArticlesDy?&sid=%s&cid=%s&lastFileID=%s&rowNumber=%s&deviceID=%s&uid=%s&source=%s&sign=%s"
                , sid, id, maxSegmentID, rowNumber, deviceID, uid, source, sign);
    }

    /**
     * %s formats the int and boolean arguments through String.valueOf. For example, id 12 and
     * isRec true give "cid=12" and "isRec=true".
     */
    public static String getArticlesRecUrl(String sid, int id, int maxSegmentID, int rowNumber, String deviceID, String version, int adLastID, String uid, boolean isRec, String source, String sign) {

        return String.format("https://h5.backend.example/api/getArticlesDy?&sid=%s&cid=%s&lastFileID=%s&rowNumber=%s&deviceID=%s&version=%s&adLastID=%s&uid=%s&isRec=%s&source=%s&sign=%s"
                , sid, id, maxSegmentID, rowNumber, deviceID, version, adLastID, uid, isRec, source, sign);
    }

    public static String getColumnUrl(String sid, int cid, String uid) {

        return String.format("https://h5.backend.example/api/getColumnDy?&sid=%s&cid=%s&uid=%s", sid, cid, uid);
    }

    public static String getPoliticalListUrl(String sid, int cid, String uid, String type) {

        return String.format("https://h5.backend.example/api/getPoliticalListDy?&sid=%s&cid=%s&uid=%s&type=%s", sid, cid, uid, type);
    }

    /**
     * VersionColumnID is sent as the version parameter. Without it, the request is the same as
     * getColumnsUrl.
     */
    public static String getColumnsVersionUrl(String sid, String id, String deviceID, String VersionColumnID, String uid, String xcx, String sign) {

        return String.format("https://h5.backend.example/api/getColumnsDy?&sid=%s&cid=%s&deviceID=%s&version=%s&uid=%s&source=%s&sign=%s"
                , sid, id, deviceID, VersionColumnID, uid, xcx, sign);
    }

    public static String getColumnsUrl(String sid, String id, String deviceID, String uid, String xcx, String sign) {

        return String.format("https://h5.backend.example/api/getColumnsDy?&sid=%s&cid=%s&deviceID=%s&uid=%s&source=%s&sign=%s"
                , sid, id, deviceID, uid, xcx, sign);
    }

    /**
     * Unlike the other builders, this URL starts its query directly with sid, with no "&" after
     * the "?".
     */
    public static String getMyTipOffsUrl(String sid, String uid, int maxSegmentID, int rowNumber, String deviceID, String source, String sign) {

        return String.format("https://h5.backend.example/api/getMyTipOffsDy?sid=%s&uid=%s&lastFileID=%s&rowNumber=%s&deviceID=%s&source=%s&sign=%s"
                , sid, uid, maxSegmentID, rowNumber, deviceID, source, sign);
    }

    /**
     * tenantCode is sent as linkId and ua as source.
     */
    public static String getSvaListUrl(String sid, String tenantCode, String deviceID, String uid, String ua, String sign) {
        return String.format("https://h5.backend.example/api/getSvaListDy?&sid=%s&linkId=%s&deviceID=%s&uid=%s&source=%s&sign=%s"
                , sid, tenantCode, deviceID, uid, ua, sign);

    }
}
