/*
 * Wraps each server method the app uses in a static call that checks required input first where
 * the method needs it, builds a parameter map and posts it through PGAJAX in POST mode. Each
 * response is unwrapped before the caller sees it: some methods pass the whole object on, others
 * pull out one array or object under a fixed key, and two map it into a Gson bean. Some calls also
 * share session state through CONFIG. login stores the user, zhiku and roles entries, and logout
 * clears the token, equipment, qrcode and user entries. set_work_record stores the qrcode that
 * device_data_upload later reads, so that upload only works after a work record opened by qrcode.
 * Paged list calls take a page index and turn it into a row offset with Common.PAGESIZE.
 */
package com.zennoren.ipark;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennoren.ipark.phone.bean.ListInfo;
import com.zennoren.ipark.phone.bean.StaffListBean;
import com.zennoren.vipapps.AJAX;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.MESSAGE;
import com.zennoren.vipapps.STRING;
import com.zennoren.vipapps.android.ACTIVITY;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static wrappers, one per server method, each posting through PGAJAX in POST mode. Every callback
 * but set_user_register_info's is invoked only on success, with false as its first argument. On
 * error nothing else is called back, so callers must not wait on a callback to clear busy state.
 */
public class RestBLL {

    //用户登录
    public static void login(final String emark, final String name, final String password, boolean slience, final CALLBACK<JSONObject> callback) {
        Log.e("ooc ", "ooc4  = " + emark + " " + name);
        // The password goes into the request map exactly as the caller passed it; nothing is
        // hashed or trimmed here.
        final Map<String, Object> params = new HashMap<>();
        params.put("emark", emark);
        params.put("name", name);
        params.put("password", password);
        // Login is the only wrapper that takes its third PGAJAX argument from the caller, through
        // the slience parameter; every other method here fixes that flag itself.
        PGAJAX.getJSON("login", params, slience, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, final JSONObject result) {
                // On error nothing is stored in CONFIG and callback never runs.
                if (!isError) {
                    Log.e("========", "result====" + result);
                    JSONObject user = result.optJSONObject("user_info");
                    // Only a missing or non-array roles entry is refused; an empty roles array
                    // passes this null test. On refusal an alert is shown, nothing is stored and
                    // callback is not run.
                    if (result.optJSONArray("roles") == null) {
                        DIALOG.alert("对不起，您的权限不足！");
                    } else {
                        // user_info, zhiku and roles are saved before the push registration
                        // request starts, so they are already in CONFIG when callback finally
                        // fires.
                        CONFIG.setJSON(Common.CONFIG_USER, user);
                        CONFIG.setString("zhiku", result.optString("zhiku"));
                        CONFIG.setJSONs("roles", result.optJSONArray("roles"));
                        // The JPush registration ID is read with ACTIVITY.context and sent as
                        // returned, without an emptiness check.
                        String register_id = JPushInterface.getRegistrationID(ACTIVITY.context);
                        Log.e("register_id  ", "register_id  " + register_id);
                        String client_type = "Android";
                        // The caller is answered only after this second request returns, so a
                        // successful login takes two round trips before callback runs.
                        set_user_register_info(register_id, client_type, new CALLBACK<JSONObject>() {
                            @Override
                            public void run(boolean isError, JSONObject message) {
                                Log.e("rid", "rid " + message);
                                // The caller receives the login response, not the registration
                                // reply, also when set_user_register_info fails.
                                callback.run(false, result);
                                Log.e("rid", "rid " + message);
                            }
                        });
                    }
                }
            }
        });
    }

    //用户退出
    public static void logout(final CALLBACK<JSONObject> callback) {
        final Map<String, Object> param = new HashMap<>();
        // Logout posts an empty parameter map; the server identifies the session on its own side.
        PGAJAX.getJSON("logout", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    // Local session entries are cleared only after the server confirms, so a
                    // failed logout leaves them in place. CONFIG_DEVICE_SN and the zhiku and roles
                    // entries are not touched here.
                    CONFIG.set(Common.CONFIG_TOKEN, null);
                    CONFIG.set(Common.CONFIG_EQUIPMENT, null);
                    CONFIG.set(Common.CONFIG_QRCODE, null);
                    CONFIG.setJSON(Common.CONFIG_USER, null);
                    // MSG_LOGIN is sent after the entries are cleared, so listeners already see
                    // the logged-out CONFIG. The caller's callback runs last.
                    MESSAGE.send(Common.MSG_LOGIN, null);

                    callback.run(false, result);
                }
            }
        });
    }


    //获取用户信息
    public static void get_user_info(final CALLBACK<JSONObject> callback) {
        // No parameters are sent, and the whole response object is passed on unchanged.
        final Map<String, Object> param = new HashMap<>();
        PGAJAX.getJSON("get_user_info", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    callback.run(false, result);
                }
            }
        });
    }

    //修改用户密码
    public static void mod_user_password(final String old_pass, final String new_pass, String new_pass2, final CALLBACK<JSONObject> callback) {
        // Checks run in order: old password, new password, confirmation, then equality. The first
        // failing check shows its alert and returns without a request or callback.
        if (STRING.empty(old_pass)) {
            DIALOG.alert("请输入旧密码！");
        } else if (STRING.empty(new_pass)) {
            DIALOG.alert("请输入新密码！");
        } else if (STRING.empty(new_pass2)) {
            DIALOG.alert("请再次输入新密码！");
        } else if (!new_pass.equals(new_pass2)) {
            DIALOG.alert("两次密码不同！");
        } else {
            // Only old_pass and new_pass are sent; new_pass2 is used solely for the local match
            // check above.
            final Map<String, Object> param = new HashMap<>();
            param.put("old_pass", old_pass);
            param.put("new_pass", new_pass);
            PGAJAX.getJSON("mod_user_password", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //获取消息通知列表
    public static void get_msg_list(final int start, final int type, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // start is a page index, not a row offset. With a PAGESIZE of 10, page 3 sends start 30
        // and pagesize 10.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);
        params.put("type", type);
        PGAJAX.getJSON("get_msg_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("code_getmsglist", "code  ====== \n start == " + start + "\n pagesize  ==  20\n type == "
                        + type + " method  == get_msg_list");
                Log.e("=======msglist", "result222=" + result);
                if (!isError) {
                    // optJSONArray yields null when data is absent or not an array, so callers can
                    // receive null even on success.
                    callback.run(false, result.optJSONArray("data"));
                }
            }
        });
    }

    //获取员工列表
    public static void get_staff_list(final CALLBACK<StaffListBean> callback) {
        final Map<String, Object> params = new HashMap<>();
        PGAJAX.getJSON("get_staff_list", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("run: get_staff_list", "" + result);
                if (!isError) {
                    final StaffListBean staffListBean;
                    try {
                        // A new Gson is built for each response with
                        // NullStringToEmptyAdapterFactory registered, so the bean is mapped
                        // through that factory.
                        Gson gson =new GsonBuilder()
                                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory())
                                .create();
                        // The JSONObject is turned back into text and parsed again, this time into
                        // StaffListBean.
                        staffListBean = gson.fromJson(String.valueOf(result), StaffListBean.class);
                    } catch (Exception e) {
                        // If mapping throws, the method returns quietly and callback never runs.
                        return;
                    }
                    Log.e("run: get_staff_list", "staffListBean" + staffListBean.getStaff_list().size());

                    callback.run(false, staffListBean);
                }
            }
        });
    }

    //获取员工信息
    public static void get_staff_info(final String id, final CALLBACK<JSONObject> callback) {
        // The date sent is today's date on the device clock in local time, formatted as a
        // four-digit year, month and day joined by hyphens.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("date", dateFormat.format(date));
        PGAJAX.getJSON("get_staff_info", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    // Callers get only the staff_info object, which is null when that key is
                    // missing or is not an object.
                    callback.run(false, result.optJSONObject("staff_info"));
                }
            }
        });
    }

    //上报员工位置
    public static void set_staff_position(final String content, final CALLBACK<JSONObject> callback) {
        final Map<String, Object> params = new HashMap<>();
        // content is forwarded unchanged; its format is left to the caller and the server.
        params.put("content", content);
        PGAJAX.getJSON("set_staff_position", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    Log.e("ruset_staff_positionn: ", "" + result);
                    callback.run(false, result);
                }
            }
        });
    }

    //员工轨迹数据
    public static void get_staff_position(final String start, final String end, final String id, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // start and end are sent as the caller's strings, with no parsing or ordering check here.
        params.put("start", start);
        params.put("end", end);
        params.put("id", id);
        Log.e("get_staff_position: ", "" + start + "  " + end + "   " + id);
        PGAJAX.getJSON("get_staff_position", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    Log.e("r_get_staff_positionn: ", "" + result);
                    // Only the list array is passed on, and it is null if the key is missing.
                    callback.run(false, result.optJSONArray("list"));
                }
            }
        });
    }

    //获取员工请假列表
    public static void get_staff_leaves(final int start, final int status, final String id, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Same page-to-offset conversion as get_msg_list, with status and staff id added as
        // filters.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);
        params.put("status", status);
        params.put("id", id);
        PGAJAX.getJSON("get_staff_leaves", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("run: get_staff_leaves", "" + result);
                if (!isError) {
                    callback.run(false, result.optJSONArray("data"));
                }
            }
        });
    }


    //获取设备信息
    public static void get_device_info(final String qrcode, final CALLBACK<JSONObject> callback) {
        // An empty qrcode shows an alert and stops here; no request is made and callback is not
        // run.
        if (STRING.empty(qrcode)) {
            DIALOG.alert("请扫描二维码！");
        } else {
            final Map<String, Object> param = new HashMap<>();
            param.put("qrcode", qrcode);
            PGAJAX.getJSON("get_device_info", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        // The result is logged after callback returns, so anything the callback
                        // changes in it shows up in the log.
                        callback.run(false, result);
                        Log.e("get_device_info: ", "" + result);
                    }
                }
            });
        }
    }


    //获取设备信息
    public static void get_device_info2(final String id, final CALLBACK<JSONObject> callback) {
        if (STRING.empty(id)) {
            // Unlike the qrcode lookup, an empty id gives a toast instead of an alert; there is
            // still no request and no callback.
            DIALOG.toast("请输入正确的设备ID！");
        } else {
            final Map<String, Object> param = new HashMap<>();
            param.put("id", id);
            PGAJAX.getJSON("get_device_info2", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                        Log.e("get_device_info2: ", "" + result);
                    }
                }
            });
        }
    }

    //生成工单
    public static void set_work_record(final String qrcode, final String device_sn, final CALLBACK<JSONObject> callback) {
        // The request goes ahead when at least one of qrcode and device_sn is non-empty. Both keys
        // are always sent, even when one of them is empty.
        if (STRING.empty(qrcode) && STRING.empty(device_sn)) {
            DIALOG.alert("请扫描二维码或输入设备ID！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("qrcode", qrcode);
            params.put("device_sn", device_sn);
            PGAJAX.getJSON("set_work_record", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        // Only one value is kept, and a non-empty qrcode wins; otherwise the
                        // typed device_sn is kept.
                        if (!STRING.empty(qrcode)) {
                            // CONFIG_QRCODE is what device_data_upload reads, so only a work
                            // record opened by qrcode enables that upload.
                            CONFIG.set(Common.CONFIG_QRCODE, qrcode);
                        } else if (!STRING.empty(device_sn)) {
                            // A record opened by device_sn alone stores CONFIG_DEVICE_SN and
                            // leaves any earlier CONFIG_QRCODE as it was.
                            CONFIG.set(Common.CONFIG_DEVICE_SN, device_sn);
                        }
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //获取巡检设备故障点列表
    public static void get_self_breakdown_list(final int start, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Same page-to-offset conversion as the other paged lists; no other filters are sent.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);

        PGAJAX.getJSON("get_self_breakdown_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("get_self_breakdown_list", "" + result);
                if (!isError) {
                    callback.run(false, result.optJSONArray("data"));
                }
            }
        });
    }

    //添加巡检故障点
    public static void add_breakdown(final String qrcode, final String type, final String id, final String content, final CALLBACK<JSONObject> callback) {
        // Uses the same either-or rule as set_work_record: qrcode or id must be non-empty. type
        // and content are not checked before sending.
        if (STRING.empty(qrcode) && STRING.empty(id)) {
            DIALOG.alert("请扫描二维码或输入设备ID！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("qrcode", qrcode);
            params.put("content", content);
            params.put("type", type);
            params.put("id", id);
            Log.e("add_breakdown: ", "" + params);
            PGAJAX.getJSON("add_breakdown", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //更新巡检故障点
    public static void update_breakdown(final String Id, final String content, final CALLBACK<JSONObject> callback) {
        // The alert text asks for a scan or a device ID, but the value checked and sent is the
        // breakdown record's Id.
        if (STRING.empty(Id)) {
            DIALOG.alert("请扫描二维码或输入设备ID！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            // The key is sent as a capitalised Id, unlike the lower-case id used by
            // delete_breakdown and add_breakdown.
            params.put("Id", Id);
            params.put("content", content);
            PGAJAX.getJSON("update_breakdown", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //删除巡检故障点
    public static void delete_breakdown(final String id, final CALLBACK<JSONObject> callback) {
        // An empty id stops with an alert; otherwise the delete request is sent with no
        // confirmation step here.
        if (STRING.empty(id)) {
            DIALOG.alert("请选择设备！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            PGAJAX.getJSON("delete_breakdown", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //获取检修设备故障点列表
    public static void get_device_mod_list(final int start, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Paged like the other list calls: a page index times PAGESIZE gives the row offset.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);
        Log.e("get_device_mod_list", "params  \n" +
                "start ==" + start * Common.PAGESIZE + " \n" +
                "pagesize  ==" + Common.PAGESIZE + "\n" +
                "method == get_device_mod_list");
        PGAJAX.getJSON("get_device_mod_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("get_device_mod_list", "" + result);
                if (!isError) {
                    callback.run(false, result.optJSONArray("data"));

                }
            }
        });
    }

    //更新检修故障点
    public static void mod_breakdown(final String id, final String remark, final String assets_id, final int number, final CALLBACK<JSONObject> callback) {
        // No local checks are made here; number goes into the map as an int and assets_id as a
        // string.
        final Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("remark", remark);
        params.put("assets_id", assets_id);
        params.put("number", number);
        Log.e("mod_breakdown: ", "" + params);
        PGAJAX.getJSON("mod_breakdown", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {

                if (!isError) {
                    callback.run(false, result);
                }
            }
        });
    }

    //添加检修故障点
    public static void add_breakdown2(final String type, final String qrcode, final String id, final String content, final String content2, final String assets_id, final int number, final CALLBACK<JSONObject> callback) {
        // The device comes first (id or qrcode must be non-empty), then assets_id. content,
        // content2 and number are not checked.
        if (STRING.empty(id) && STRING.empty(qrcode)) {
            DIALOG.alert("请扫描二维码或输入设备ID！");
        } else if (STRING.empty(assets_id)) {
            DIALOG.alert("请选择配件！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            params.put("content", content);
            // content2 is sent under the key remark, while content keeps its own name.
            params.put("remark", content2);
            params.put("assets_id", assets_id);
            params.put("number", number);
            params.put("type", type);
            params.put("qrcode", qrcode);
            Log.e("add_breakdown2: ", "" + params);
            PGAJAX.getJSON("add_breakdown2", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //获取设备配件列表
    public static void get_assets_list(final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        PGAJAX.getJSON("get_assets_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    // Only the assets_list array is passed on, and it is null when the key is
                    // absent.
                    callback.run(false, result.optJSONArray("assets_list"));
                }
            }
        });
    }


    //上报时段排队人数
    public static void device_data_upload(final String time_line, final String count, final CALLBACK<JSONObject> callback) {
        // qrcode is not a parameter here. It is read from CONFIG_QRCODE, which a qrcode-based
        // set_work_record stores and logout clears, and it is empty until then.
        String qrcode = CONFIG.getString(Common.CONFIG_QRCODE);
        if (STRING.empty(qrcode)) {
            DIALOG.alert("请先上岗！");
        } else if (STRING.empty(time_line)) {
            DIALOG.alert("请选择上报时段！");
        } else if (STRING.empty(count)) {
            DIALOG.alert("请选择排队人数！");
        } else {
            final Map<String, Object> param = new HashMap<>();
            param.put("time_line", time_line);
            param.put("count", count);
            param.put("qrcode", qrcode);
            PGAJAX.getJSON("device_data_upload", param, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //获取待审核请假列表
    public static void get_check_leaves_list(final int start, final int status, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Paged by page index times PAGESIZE and filtered by status; only the data array is passed
        // on.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);
        params.put("status", status);
        PGAJAX.getJSON("get_check_leaves_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {

                Log.e("get_check_leaves_list", "" + result);
                if (!isError) {
                    callback.run(false, result.optJSONArray("data"));
                }
            }
        });
    }

    //审核请假
    public static void check_leaves(final String id, final String remark, final int status, final CALLBACK<JSONObject> callback) {
        // No local checks are made; status is sent as an int, and remark and id go as the caller
        // gave them.
        final Map<String, Object> params = new HashMap<>();
        params.put("remark", remark);
        params.put("id", id);
        params.put("status", status);
        Log.e("check_leaves: ", "" + params);
        PGAJAX.getJSON("check_leaves", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    callback.run(false, result);
                }
            }
        });
    }

    //获取请假信息
    public static void get_leaves_info(final String id, final CALLBACK<JSONObject> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        PGAJAX.getJSON("get_leaves_info", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    // Callers receive the leaves_info object, or null if the response lacks it.
                    callback.run(false, result.optJSONObject("leaves_info"));
                }
            }
        });
    }

    //添加请假
    public static void add_leaves(final String content, final String start, final String end,
                                  final int type, int adminId, String adminName,
                                  final CALLBACK<JSONObject> callback) {
        Log.e("adminId", "adminId  =="+adminId);
        Log.e("adminId", "adminName  =="+adminName);
        // Checks run in order: start, end, type, content, date order, then adminId. The first
        // failure shows an alert and returns with no request.
        if (STRING.empty(start)) {
            DIALOG.alert("请选择开始时间！");
        } else if (STRING.empty(end)) {
            DIALOG.alert("请选择结束时间！");
        } else if (type == 0) {
            DIALOG.alert("请选择请假类型！");
        } else if (STRING.empty(content)) {
            DIALOG.alert("请输入请假原因！");
        } else if (Common.compareStringDate(start, end)) {
            DIALOG.alert("结束时间小于开始时间！");
        } else if (adminId == -1){
            DIALOG.alert("请选择审核人！");
        } else if (adminId == -2){
            DIALOG.alert("当前无审核人或者检查系统配置！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("content", content);
            params.put("start", start);
            params.put("end", end);
            // type is sent as a string here, and adminId goes under specify_user_id. adminName is
            // only logged and never sent.
            params.put("type", type + "");
            params.put("specify_user_id", adminId);
            Log.e("add_leaves: ", "" + params);
            PGAJAX.getJSON("add_leaves", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //删除请假
    public static void delete_leaves(final String id, final CALLBACK<JSONObject> callback) {
        // An empty id stops with an alert, so the delete request only goes out for a chosen leave
        // record.
        if (STRING.empty(id)) {
            DIALOG.alert("请选择假条！");
        } else {
            final Map<String, Object> params = new HashMap<>();
            params.put("id", id);
            PGAJAX.getJSON("delete_leaves", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
                @Override
                public void run(boolean isError, JSONObject result) {
                    if (!isError) {
                        Log.e("delete_leaves", "delete_leaves  " + result);
                        callback.run(false, result);
                    }
                }
            });
        }
    }

    //用户注册信息
    public static void set_user_register_info(String register_id, String client_type, final CALLBACK<JSONObject> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("register_id", register_id);
        params.put("client_type", client_type);
        // This is called from login with a client type of "Android". Its callback runs on
        // success and on failure, and login depends on that to finish.
        PGAJAX.getJSON("set_user_register_info", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    Log.e("rid", "rid " + result);
                    callback.run(false, result);
                } else {
                    // On error callback receives true along with whatever result PGAJAX supplied.
                    // login only logs that result and still answers its own caller.
                    callback.run(true, result);
                }

            }
        });
    }

    //获取请假列表
    public static void get_leaves_list(int start, final int status, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // start is a page index multiplied by PAGESIZE; status filters the list and only the data
        // array is passed on.
        params.put("start", start * Common.PAGESIZE);
        params.put("pagesize", Common.PAGESIZE);
        params.put("status", status);
        PGAJAX.getJSON("get_leaves_list", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("get_leaves_list", "" + result);
                if (!isError) {
                    callback.run(false, result.optJSONArray("data"));
                }
            }
        });
    }

    //获取所有可选审核人
    public static void get_specify_user_list(final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        PGAJAX.getJSON("get_specify_user_list", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (!isError) {
                    // The admin_list array is passed on; it can be null if the server omits it.
                    callback.run(false, result.optJSONArray("admin_list"));
                }
            }
        });
    }

    //获取知库网站
    public static void get_zhiku_url(final CALLBACK<JSONObject> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Goes through PGAJAX.getZhiku with an empty method name and no parameters, and passes the
        // whole response on.
        PGAJAX.getZhiku("", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                Log.e("result_zk", "result_zk  " + result);
                if (!isError) {
                    callback.run(false, result);
                }
            }
        });
    }

    //获取列表数据
    public static void getListDataString(final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        // Goes through PGAJAX.getListData with an empty method name; only the list array is passed
        // on and it may be null.
        PGAJAX.getListData("", params, true, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {

                if (!isError) {
                    Log.e("xxxxx", "xxxx =" + result.optJSONArray("list"));
                    callback.run(false, result.optJSONArray("list"));
                }
            }
        });
    }

    /**
     * Fetches the mail_list array for the given type and gid. On error the failure is only logged
     * and callback never runs.
     */
    public static void get_mail_list(String type, String gid, final CALLBACK<JSONArray> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("gid", gid);
        PGAJAX.getJSON("get_mail_list", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (isError) {
                    Log.e("get_mail_list", "get_mail_list -----> error");

                } else {
                    Log.e("get_mail_list", "get_mail_list -----> " + result);
                    callback.run(false, result.optJSONArray("mail_list"));
                }

            }
        });
    }

    /**
     * Sends the same get_mail_list request, but maps the whole response into ListInfo with a plain
     * Gson instead of taking the mail_list key. Unlike get_staff_list, it registers no null-string
     * adapter and catches no mapping exception.
     */
    public static void get_mail_list_in(final String type, final String gid, final CALLBACK<ListInfo> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("gid", gid);
        PGAJAX.getJSON("get_mail_list", params, false, AJAX.Mode.POST, new CALLBACK<JSONObject>() {
            @Override
            public void run(boolean isError, JSONObject result) {
                if (isError) {
                    Log.e("get_mail_list", "get_mail_list -----> error");

                } else {
                    Log.e("get_mail_list", "get_mail_list -----> " + result);
                    ListInfo beanList = new Gson().fromJson(String.valueOf(result), ListInfo.class);
                    callback.run(false, beanList);
                }

            }
        });
    }
}
