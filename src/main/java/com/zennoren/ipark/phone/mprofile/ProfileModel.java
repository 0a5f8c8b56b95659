/*
 * Declares the avatar upload call that MProfileController implements and MyProfileActivity uses.
 */
package com.zennoren.ipark.phone.mprofile;

import android.app.Activity;

import com.zennoren.ipark.phone.callback.DataCallBack;

public interface ProfileModel {
    void update_user_img(Activity activity, String method, String id, String head, DataCallBack<String> callback,String name);
}
