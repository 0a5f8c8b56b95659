// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
    // 不是 JSON 对象时返回 null
    public static JSONObject parse(Object value) {
        try {
            return new JSONObject(String.valueOf(value));
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }
}
