/*
 * Sends the avatar upload request. It adds the token cached at construction to the caller's
 * method, user id and Base64 image, then hands the map to RequestManager.
 */
package com.zennoren.ipark.phone.mprofile;

import android.app.Activity;

import com.zennoren.ipark.Common;
import com.zennoren.ipark.phone.callback.DataCallBack;
import com.zennoren.ipark.phone.network.RequestManager;
import com.zennoren.vipapps.CONFIG;

import java.util.HashMap;

public class MProfileController implements ProfileModel {

    /**
     * Read once when the controller is created, so MyProfileActivity gets the token stored at that
     * moment.
     */
    String token = (String) CONFIG.get(Common.CONFIG_TOKEN);

    @Override
    public void update_user_img(Activity activity, String method, String id, String head, DataCallBack<String> callback, String name) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("method", method);
        paramsMap.put("id", id);
        paramsMap.put("head", head);
        paramsMap.put("token", token);
        RequestManager.getmInstance(activity).requestAsyn("index.php", 1, paramsMap, callback, activity, "update");
    }
}
