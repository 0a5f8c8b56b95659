/*
 * Declares the asynchronous leave and approval requests that LevelMPL implements. Each method
 * takes the calling Activity, a server method name and a DataCallBack that receives the result,
 * plus request-specific string fields.
 */
package com.zennoren.ipark.phone.mleaves;

import android.app.Activity;

import com.zennoren.ipark.phone.callback.DataCallBack;

public interface LevelsModel {

    void get_leaves_types(Activity context, String method, DataCallBack callback);

    void get_leaves_strate_list(Activity context, String method, DataCallBack callback);

    void get_leaves_strate_info(Activity context, String method, String id, DataCallBack callback);

    void get_mygroup_admins(Activity context, String method, DataCallBack callback);

    void get_group_tree(Activity context, String method, DataCallBack callback);

    /**
     * Every field is a String, so the caller formats times, day counts and flags before calling.
     */
    void add_leaves(Activity context, String method, String bodycontent, String leavestype, String startime, String endtime, String totaltime, String myboss, String approvelvel, String cc, String canbdel, String matter_depts, String jupdgeid, DataCallBack callback);

    void get_leaves_info(Activity activity, String method, String leavesid, DataCallBack callback);

    void delete_leaves(Activity activity, String method, String id, DataCallBack callback);

    void check_leaves(Activity activity, String method, String id, String remark, String status, DataCallBack callback);

    /**
     * page is a page index written as decimal text; LevelMPL turns it into a start offset.
     */
    void get_leaves_list(Activity activity, String method, String page, String status, DataCallBack callback);
}
