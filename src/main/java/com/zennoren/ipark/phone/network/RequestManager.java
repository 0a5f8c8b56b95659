/*
 * Sends form posts on one background thread and hands the reply text, or a fixed error message, to
 * a callback on the main thread. requestAsyn queues the work, post does the blocking HTTP
 * exchange, and a main-thread Handler delivers the outcome.
 */
package com.zennoren.ipark.phone.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.phone.callback.DataCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新接口的请求：表单 POST 到 Common.URL_BASE + "/" + 相对路径，回复原文在主线程交给回调。
 */
public class RequestManager {

    private static RequestManager mInstance;
    // 请求依次在一个线程上发出，回复按发出的顺序交回
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /**
     * Creates the shared instance on first use; synchronized so that two threads calling at once
     * cannot create two.
     */
    public static synchronized RequestManager getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager();
        }
        return mInstance;
    }

    /**
     * requestType 1 = 表单 POST（唯一用到的方式）；tag 原样交回 onReqSuccess
     */
    public void requestAsyn(final String actionUrl, int requestType, final HashMap<String, String> paramsMap,
                            final DataCallBack<String> callBack, Activity activity, final String tag) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    // The path is joined with one slash, so "a/b" becomes URL_BASE + "/a/b"; a
                    // path that already starts with a slash ends up with two.
                    body = post(Common.URL_BASE + "/" + actionUrl, paramsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = "网络错误";
                }
                final String result = body;
                final String errorMsg = error;
                // Posting to the main looper lets the callback touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMsg == null) {
                            callBack.onReqSuccess(tag, result);
                        } else {
                            callBack.onReqFailed(errorMsg);
                        }
                    }
                });
            }
        });
    }

    /**
     * 表单 POST（params 为 null 时 GET），返回回复原文；值为 null 的参数不发送
     */
    public static String post(String url, Map<String, ?> params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        // With a null map the request stays a GET; an empty map still sends a POST with an empty
        // body.
        if (params != null) {
            StringBuilder body = new StringBuilder();
            // Null values are skipped and pairs are joined with '&', in the map's own iteration
            // order; for example a="1", b=null, c="x y" gives a=1&c=x+y.
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
        }
        // The whole body is read into memory and decoded as UTF-8, whatever charset the server
        // declares.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        conn.disconnect();
        return buf.toString("UTF-8");
    }
}
