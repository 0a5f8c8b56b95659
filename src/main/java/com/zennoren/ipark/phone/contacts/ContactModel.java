package com.zennoren.ipark.phone.contacts;

import android.app.Activity;

import com.zennoren.ipark.phone.callback.DataCallBack;

/**
 * 接口
 */

public interface ContactModel {

    /**
     * The result arrives on dataCallBack, and method is sent as the method parameter.
     */
    void get_mail_list(Activity activity, String method, String gid, String key, DataCallBack<String> dataCallBack);
}
