/*
 * Wraps the leave type list: code and msg describe the outcome, and data holds the types, each an
 * id paired with a display name. data stays null when the reply carries no list.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_leaves_types: the leave types.
 */
public class LeavesInfo {

    private String code;
    private String msg;
    private List<LeavesType> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LeavesType> getData() {
        return data;
    }

    public static class LeavesType {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
