// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MESSAGE {
    static Map<String, List<CALLBACK>> receivers = new HashMap<>();

    // 在调用线程上依次通知该名称的所有接收者
    public static void send(String name, Object payload) {
        List<CALLBACK> list = receivers.get(name);
        if (list == null) {
            return;
        }
        for (CALLBACK callback : list) {
            callback.run(false, payload);
        }
    }

    public static void receive(String name, CALLBACK callback) {
        List<CALLBACK> list = receivers.get(name);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(name, list);
        }
        list.add(callback);
    }
}
