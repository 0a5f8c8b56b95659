// Stand-in for the maker's unpublished library com.zennoren.vipapps, written from the project's callers.
package com.zennoren.vipapps;

import java.util.HashMap;
import java.util.Map;

public class MESSAGE {
    // 每个名称一个接收者：后注册的（在前台的界面）替换先前的
    static Map<String, CALLBACK> receivers = new HashMap<>();

    // 在调用线程上通知该名称的接收者
    public static void send(String name, Object payload) {
        CALLBACK callback = receivers.get(name);
        if (callback != null) {
            callback.run(false, payload);
        }
    }

    public static void receive(String name, CALLBACK callback) {
        receivers.put(name, callback);
    }
}
