/*
 * Sends requests to the legacy endpoint on a background thread and hands the parsed reply back on
 * the main thread. The public entry points build a form, or none for GET, and call request. That
 * shows a busy dialog unless silent, runs send off the UI thread, then posts to the main looper,
 * where the dialog is closed and handle dispatches on the reply code. The token is read from
 * CONFIG for most calls and written back after successful calls listed in Common.APIS_TOKEN.
 */
package com.zennoren.ipark;

import android.os.Handler;
import android.os.Looper;

import com.zennoren.ipark.phone.network.RequestManager;
import com.zennoren.vipapps.AJAX;
import com.zennoren.vipapps.CALLBACK;
import com.zennoren.vipapps.CONFIG;
import com.zennoren.vipapps.DIALOG;
import com.zennoren.vipapps.MESSAGE;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 旧接口的请求：表单 POST 到 index.php，整份回复交给回调（键都在顶层）。
 * code "0" 成功；"10000" 登录失效；其他 code 弹出 msg；无回复弹出"网络错误"。
 */
public class PGAJAX {

    public static void getJSON(String method, Map<String, Object> params, boolean silence, AJAX.Mode mode, CALLBACK<JSONObject> callback) {
        // Copying params leaves the caller's map unchanged when method and token are added to the
        // form.
        Map<String, Object> form = new HashMap<>(params);
        form.put("method", method);
        // Methods listed in Common.APIS_GUEST are sent without any token field.
        if (!Arrays.asList(Common.APIS_GUEST).contains(method)) {
            form.put("token", CONFIG.get(Common.CONFIG_TOKEN));
        }
        request(Common.URL_BASE + "/index.php", form, method, silence, callback);
    }

    //获取知库网址
    public static void getZhiku(String method, Map<String, Object> params, boolean silence, AJAX.Mode mode, CALLBACK<JSONObject> callback) {
        Map<String, Object> form = new HashMap<>(params);
        // The form's method is always get_zhiku_url; the method argument only decides the token
        // handling in handle.
        form.put("method", "get_zhiku_url");
        form.put("token", CONFIG.get(Common.CONFIG_TOKEN));
        request(Common.URL_BASE + "/index.php", form, method, silence, callback);
    }

    //获取服务器列表（GET）
    public static void getListData(String method, Map<String, Object> params, boolean silence, AJAX.Mode mode, CALLBACK<JSONObject> callback) {
        request(Common.URL_BASE_LIST, null, method, silence, callback);
    }

    // form 为 null 时用 GET
    private static void request(final String url, final Map<String, Object> form, final String method,
                                final boolean silence, final CALLBACK<JSONObject> callback) {
        if (!silence) {
            DIALOG.busy();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = send(url, form);
                // Posting to the main looper makes the dialog and the callback run on the UI
                // thread, whichever thread send finished on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!silence) {
                            DIALOG.done();
                        }
                        handle(method, reply, callback);
                    }
                });
            }
        }).start();
    }

    private static void handle(String method, JSONObject reply, CALLBACK<JSONObject> callback) {
        if (reply == null) {
            DIALOG.alert("网络错误");
            callback.run(true, null);
            return;
        }
        String code = reply.optString("code");
        if (code.equals("0")) {
            if (Arrays.asList(Common.APIS_TOKEN).contains(method)) {
                CONFIG.set(Common.CONFIG_TOKEN, reply.optString("token"));
            }
            callback.run(false, reply);
        } else if (code.equals("10000")) {
            MESSAGE.send(Common.MSG_LOGIN, null);
        } else {
            DIALOG.alert(reply.optString("msg"));
            callback.run(true, reply);
        }
    }

    // 返回解析后的 JSON，失败返回 null
    private static JSONObject send(String url, Map<String, Object> form) {
        try {
            // Any failure, whether in transport or a reply that is not a JSON object, becomes null
            // and so takes the network-error path in handle.
            return new JSONObject(RequestManager.post(url, form));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
