/*
 * Sends the contact-list request: it packs method, gid, the stored token and key into a parameter
 * map and hands it to RequestManager together with the callback, so the reply reaches that
 * callback tagged "contacts".
 */
package com.zennoren.ipark.phone.contacts;

import android.app.Activity;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.network.RequestManager;
import com.zennoren.vipapps.CONFIG;

import java.util.HashMap;

/**
 * 接口实现类
 */

public class ContactsLmpl implements ContactModel {

    /**
     * The token is read once when this object is built, so every request from the same instance
     * sends that value.
     */
    String token = (String) CONFIG.get(Common.CONFIG_TOKEN);

    @Override
    public void get_mail_list(Activity activity,String method, String gid,String key, DataCallBack<String> dataCallBack) {
        // A search for "Ann" sends method=get_mail_list_new, gid=0, the token and key=Ann.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", method);
        paramsMap.put("gid", gid);
        paramsMap.put("token", token);
        paramsMap.put("key",key);
        // The response is tagged "contacts", and the three contact activities switch on that tag
        // in onReqSuccess.
        RequestManager.getmInstance(activity).requestAsyn("index.php", 1, paramsMap, dataCallBack, activity, "contacts");
    }

}
