/*
 * Declares the login-stage requests that LoginLmpl sends, each answered through the supplied
 * DataCallBack.
 */
package com.zennoren.ipark.phone.mlogin;

import android.app.Activity;

import com.zennoren.ipark.phone.callback.DataCallBack;

public interface LoginModel {
    void get_list_url(Activity context, String method, DataCallBack callback);

    void Login(Activity context, String method, String markurl, String accounts, String passwords, DataCallBack callback);

}
