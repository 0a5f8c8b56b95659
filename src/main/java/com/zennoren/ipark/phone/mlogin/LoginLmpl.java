/*
 * Issues the two login-stage requests through RequestManager. One fetches a URL list from
 * rest/index.php, and one sends account credentials to index.php. Neither adds a token, unlike the
 * leave and profile models.
 */
package com.zennoren.ipark.phone.mlogin;

import android.app.Activity;

import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.network.RequestManager;

import java.util.HashMap;

public class LoginLmpl implements LoginModel {
    @Override
    public void get_list_url(Activity context, String method, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", method);
        RequestManager.getmInstance(context).requestAsyn("rest/index.php", 1, paramsMap, callback, context, "urllist");
    }

    @Override
    public void Login(Activity context, String method, String markurl, String accounts, String passwords, DataCallBack callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", method);
        // markurl is sent under the key emark, beside name and password.
        paramsMap.put("emark", markurl);
        paramsMap.put("name", accounts);
        paramsMap.put("password", passwords);
        RequestManager.getmInstance(context).requestAsyn("index.php", 1, paramsMap, callback, context, "login");
    }
}
