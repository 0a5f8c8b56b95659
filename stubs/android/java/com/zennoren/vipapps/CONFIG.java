// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG {
    static SharedPreferences prefs() {
        return APP.instance.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
    }

    // 没有时返回 null
    public static Object get(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    // null 删除该键
    public static void set(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public static void setString(String key, String value) {
        set(key, value);
    }

    public static void setJSON(String key, JSONObject value) {
        set(key, value);
    }

    public static JSONObject getJSON(String key) {
        return JSON.parse(getString(key));
    }

    public static void setJSONs(String key, JSONArray value) {
        set(key, value);
    }

    public static JSONArray getJSONs(String key) {
        String text = getString(key);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
