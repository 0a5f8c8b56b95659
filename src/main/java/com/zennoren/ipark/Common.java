/*
 * Shared constants (server URLs, stored-config keys, message names, page size, API name lists) and
 * static helpers for the app. The helpers read stored values through CONFIG: a stored token
 * decides guest status, and the stored profile JSON decides the user-management permission. The
 * rest are standalone conversions: a GMT+8 timestamp for image file names, numeric code strings
 * mapped to Chinese labels, and "yyyy-MM-dd HH:mm" strings parsed and compared. compareStringDate
 * chains stringToDate and compareDate and turns a parse failure into false.
 */
package com.zennoren.ipark;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Common
{
    /**
     * Read once, when the class loads, from the ipark.url system property, falling back to the
     * default; URL_BASE_LIST below is built from whichever value wins.
     */
    public static final String URL_BASE = System.getProperty("ipark.url", "http://api.example");

    //服务器列表路径
    public static final String URL_BASE_LIST = URL_BASE + "/download/server.txt";

    /**
     * Keys under which values are stored and read through CONFIG.
     */
    public static final String CONFIG_TOKEN = "TOKEN";
    public static final String CONFIG_PROFILE = "PROFILE";
    public static final String CONFIG_DEVICE_SN = "DEVICE_SN";
    public static final String CONFIG_PUSH_EXTRA = "PUSH_EXTRA";
    public static final String CONFIG_PUSH_MESSAGE = "PUSH_MESSAGE";

    /**
     * Message names passed to MESSAGE.send; for example, Company_Organization_Activity sends
     * MSG_CHANGEBAR from onStart.
     */
    public static final String MSG_LOGIN = "LOGIN";
    public static final String MSG_CHANGEBAR = "CHANGEBAR";
    public static final String MSG_LEAVELIST = "LEAVELIST";
    public static final String MSG_CLEARIMG = "CLEARIMG";
    public static final String MSG_LEAVEADDREFESH = "LEAVEADDREFESH";
    public static final String MSG_MESSAGEREFESH = "MESSAGEREFESH";

    //分页大小
    public static final int PAGESIZE = 20;

    //不需要登录的接口
    public static final String[] APIS_GUEST = {"login"};

    //需要设置token的接口
    public static String[] APIS_TOKEN = {"login" };

    public static String CONFIG_QRCODE = "QRCODE";
    public static String CONFIG_EQUIPMENT = "EQUIPMENT";
    public static String CONFIG_USER = "USER";

    /**
     * Returns 0 when the app's own package cannot be found, because the exception is swallowed and
     * the initial value is kept.
     */
    public static int getVersionCode(Context ctx)
    {
        int versionCode = 0;

        try
        {

            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {

        }

        return versionCode;
    }


    public static boolean isGuest()
    {
        // A user counts as a guest exactly when no token is stored.
        return CONFIG.get(Common.CONFIG_TOKEN) == null;
    }

    // 是否拥有用户管理权限
    public static boolean hasUsers()
    {
    	JSONObject profile = JSON.parse(CONFIG.get(Common.CONFIG_PROFILE));
    	// The key is read with the spelling "permissons"; optJSONArray returns null when that key
    	// is missing or is not an array.
    	JSONArray permissons = profile.optJSONArray("permissons");
    	return JSON.contains(permissons, "users");
    }

    //故障
    public static String MSG_FAULTREFESH = "FAULTREFESH";
    //维修
    public static String MSG_REPAIRREFESH = "REPAIRREFESH";
    //返回上一页通知刷新
    public static String MSG_NOTIFICATION = "NOTIFICATION";

    /**
     * 图片文件名用的时间字符串（GMT+8）
     */
    public static String getDateImgString()
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Fixing the formatter's zone makes the 14-digit year-to-second string independent of the
        // device's own time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"))  ;
        String rt = sdf.format(calendar.getTime());
        return rt;
    }

    public static String leaveType(String num){
        String type = "";
        // A null code throws NullPointerException, because a switch on a String dereferences it;
        // codes "1" to "8" get a label and any other string falls to 不详.
        switch (num){
            case "1":
                type = "病假";
                break;
            case "2":
                type = "事假";
                break;
            case "3":
                type = "婚假";
                break;
            case "4":
                type = "丧假";
                break;
            case "5":
                type = "产假";
                break;
            case "6":
                type = "年假";
                break;
            case "7":
                type = "工伤假";
                break;
            case "8":
                type = "公出假";
                break;
            default:
                //默认为不详
                type = "不详";
                break;
        }
        return type;
    }

    public static String approvalStatus(String approval){
        String status = "";
        // The match is on the whole string, so "10" maps to 审核中 and "01" falls to the default;
        // unknown codes give an empty string rather than a label.
        switch (approval){
            case "0":
                status = "待审批";
                break;
            case "1":
                status = "审核已通过";
                break;
            case "2":
                status = "审核已拒绝";
                break;
            case "3":
                status = "假条已取消";
                break;
            case "10":
                status = "审核中";
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    /**
     * 比较前面日期是否大于等于后面日期
     */
    public static boolean compareDate(Date current,Date begin){
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(current);
        cal2.setTime(begin);
        // Calendar.compareTo compares millisecond instants, so equal times give 0 and therefore
        // true.
        int result=cal1.compareTo(cal2);
        if(result>=0){
            return true;
        }
        return false;//cal1时间早
    }

    /**
     * 转化字符为日期
     * @param strTime
     * @return
     */
    public static Date stringToDate(String strTime){
        // The pattern has no zone, so the text is read in the device's default time zone; on
        // failure the stack trace is printed and null is returned, and parse(String) ignores extra
        // characters after a matching prefix.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 比较日期
     * @param current
     * @param begin
     * @return
     */
    public static boolean compareStringDate(String current,String begin){
        // Both strings must match stringToDate's pattern. An unparseable one, e.g. an empty start,
        // gives false.
        Date currentDate = stringToDate(current);
        Date beginDate = stringToDate(begin);
        if (currentDate == null || beginDate == null) {
            return false;
        }
        return compareDate(currentDate,beginDate);
    }

}
