// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.zennoren.vipapps.android.ACTIVITY;

public class DIALOG {
    static ProgressDialog busyDialog;

    public static void alert(String message) {
        new AlertDialog.Builder(ACTIVITY.context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void alert(String message, final CALLBACK<Object> callback) {
        new AlertDialog.Builder(ACTIVITY.context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.run(false, null);
                    }
                })
                .show();
    }

    public static void confirm(String message, final CALLBACK<Object> ok, final CALLBACK<Object> cancel) {
        new AlertDialog.Builder(ACTIVITY.context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ok.run(false, null);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel.run(false, null);
                    }
                })
                .show();
    }

    public static void toast(String message) {
        Toast.makeText(ACTIVITY.context, message, Toast.LENGTH_SHORT).show();
    }

    // 忙碌提示，done() 关闭
    public static void busy() {
        if (!(ACTIVITY.context instanceof Activity)) {
            return;
        }
        done();
        busyDialog = ProgressDialog.show(ACTIVITY.context, null, "加载中...");
    }

    public static void done() {
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
        busyDialog = null;
    }

    // 列表选择，回报所选序号
    public static void pickerView(Context context, int color, String[] items, final CALLBACK<Integer> callback) {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.run(false, which);
                    }
                })
                .show();
    }
}
