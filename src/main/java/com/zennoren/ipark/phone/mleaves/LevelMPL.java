/*
 * Sends the leave feature's server requests. Each method builds a fresh parameter map holding the
 * cached token and the caller's method name, adds its own fields, and hands the map to the shared
 * RequestManager for an asynchronous request to index.php. Results come back only through the
 * DataCallBack passed in, together with a fixed label string for each method, such as "type",
 * "add_leave" or "delete". Apart from the token, the class keeps no state, so its calls may be
 * made in any order.
 */
package com.zennoren.ipark.phone.mleaves;

import android.app.Activity;
import android.util.Log;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.network.RequestManager;
import com.zennoren.vipapps.CONFIG;

import java.util.HashMap;

public class LevelMPL implements LevelsModel {
    /**
     * Read from CONFIG once, when the instance is built, so a token stored afterwards is not seen
     * by this object. If the entry is missing, null is put under "token" in every request. A
     * non-String value makes the cast throw a ClassCastException at construction.
     */
    String token = (String) CONFIG.get(Common.CONFIG_TOKEN);

    /**
     * This is the simplest request shape, with only token and method. The last argument to
     * requestAsyn is the label string that is passed along with the callback.
     */
    @Override
    public void get_leaves_types(Activity context, String method, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "type");
    }

    /**
     * Same two-field request as get_leaves_types, differing only in the label "stratelist".
     */
    @Override
    public void get_leaves_strate_list(Activity context, String method, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "stratelist");
    }

    /**
     * Adds the caller's id unchanged; no format check is made here.
     */
    @Override
    public void get_leaves_strate_info(Activity context, String method, String id, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        paramsMap.put("id", id);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "strateinfo");
    }

    @Override
    public void get_mygroup_admins(Activity context, String method, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "mygroup_admins");
    }

    @Override
    public void get_group_tree(Activity context, String method, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "group_tree");
    }

    /**
     * Parameter names differ from the keys actually sent. bodycontent goes out as content,
     * totaltime as hday, myboss as specify_user, approvelvel as localstrates, cc as admin, canbdel
     * as candel, matter_depts as group and jupdgeid as id.
     */
    @Override
    public void add_leaves(Activity context, String method, String bodycontent, String leavestype, String startime, String endtime, String totaltime, String myboss, String approvelvel, String cc, String canbdel, String matter_depts, String jupdgeid, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        paramsMap.put("content", bodycontent);  // 请假内容
        paramsMap.put("type", leavestype);  // 请假类型
        paramsMap.put("start", startime);   // 开始时间
        paramsMap.put("end", endtime);   // 结束时间
        paramsMap.put("hday", totaltime);  // 请假天数
        paramsMap.put("specify_user", myboss);  // 指定上级
        paramsMap.put("localstrates", approvelvel);  // 审批策略 Id
        paramsMap.put("admin", cc);  // 抄送
        paramsMap.put("candel", canbdel);
        paramsMap.put("group", matter_depts);  // 组别
        paramsMap.put("id", jupdgeid);

        // Logs every sent field except token and id, at error level under the tag "pragrams".
        Log.e("pragrams", "\nmethod==>" + method + "\ncontent==>" + bodycontent + "\ntype==>" + leavestype + "\nstart==>" + startime + "\nend==>" + endtime + "\nhday==>" + totaltime + "\nspecify_user==>" + myboss + "\nlocalstrates==>" + approvelvel + "\nadmin==>" + cc + "\n candel==>" + canbdel + "\n group==>" + matter_depts);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "add_leave");
    }

    /**
     * leavesid is sent under the generic key id.
     */
    @Override
    public void get_leaves_info(Activity context, String method, String leavesid, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        paramsMap.put("id", leavesid);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "get_leaves_info");
    }

    /**
     * The activity serves both to reach the RequestManager instance and as its context argument,
     * as in the other methods.
     */
    @Override
    public void delete_leaves(Activity activity, String method, String id, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        paramsMap.put("id", id);  // 请假Id
        RequestManager.getmInstance(activity).requestAsyn("index.php", 1, paramsMap, callback, activity, "delete");
    }

    /**
     * remark and status go out verbatim, next to the leave id under id.
     */
    @Override
    public void check_leaves(Activity activity, String method, String id, String remark, String status, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        paramsMap.put("id", id);  // 请假Id
        paramsMap.put("remark", remark);   // 审批备注
        paramsMap.put("status", status);
        RequestManager.getmInstance(activity).requestAsyn("index.php", 1, paramsMap, callback, activity, "check_leaves");
    }

    /**
     * Sends both the computed start offset and the page size itself, so the server gets the same
     * Common.PAGESIZE that produced the offset.
     */
    @Override
    public void get_leaves_list(Activity activity, String method, String page, String status, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("method", method);
        // page is zero-based: page 0 gives start 0, and page 2 gives start 40. Integer.valueOf
        // throws NumberFormatException when page is null or not a decimal integer.
        paramsMap.put("start", String.valueOf((Integer.valueOf(page) * Common.PAGESIZE)));  // 页码换算为偏移量
        paramsMap.put("status", status);
        paramsMap.put("pagesize", String.valueOf(Common.PAGESIZE));
        RequestManager.getmInstance(activity).requestAsyn("index.php", 1, paramsMap, callback, activity, "get_leaves_list");
    }
}
